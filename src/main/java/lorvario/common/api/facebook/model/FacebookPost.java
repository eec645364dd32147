/*
 * A post record whose non-null public fields become request parameters when it is published
 * through FacebookApiAbstractImpl.query.
 */
package lorvario.common.api.facebook.model;

import java.util.Date;

import lorvario.util.lang.AbstractEntity;

public class FacebookPost extends AbstractEntity {

	private static final long serialVersionUID = 7629848392594533786L;

	public String id;
	public String message;
	public String picture;
	public String link;
	public String name;
	public String caption;
	public String description;
	public String source;
	public String icon;
	public String place;
	public Integer shares;
	/**
	 * Dates are sent as their String.valueOf text when published.
	 */
	public Date updated_time;
	public String type;
	public String object_id;
	public String application;
	public Date created_time;

}
