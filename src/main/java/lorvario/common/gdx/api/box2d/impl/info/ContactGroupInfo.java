/*
 * Named collision group whose category and mask bits are ORed into fixture filters.
 */
package lorvario.common.gdx.api.box2d.impl.info;

import lorvario.util.lang.AbstractIdEntity;

public class ContactGroupInfo extends AbstractIdEntity {

	public int index;
	
	public short categoryBits;
	
	public short maskBits;
	
}
