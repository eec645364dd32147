/*
 * Plain data holder for one offer, filled by position from the binary offer list; imageData keeps
 * raw bytes, and each int stays 0 when its field is empty.
 */
package lorvario.common.gdx.api.moregames.model;

import lorvario.util.lang.AbstractIdEntity;

public class GameOffer extends AbstractIdEntity {

	private static final long serialVersionUID = 6515915504422241915L;

	public String advertisingLink;

	public int condition;

	public int conditionalValue;

	public String description;

	public byte[] imageData;

	public String marketLink;

	public String mode;

	public int prize;

	public String title;
}
