/*
 * Inserts or replaces one private waypoint row (type 31) and serializes the same waypoint as a
 * pipe-separated line. One constructor reads the fields from a token stream. The other takes them
 * from a node, with the parent key from its sync range and sanitized text.
 */
package app.landmarks;

public class WaypointSaveCommand extends SyncCommand {

	protected final long id;

	protected final long ownerId;

	protected final long parentId;

	protected final long parentOwnerId;

	protected final int longitude;

	protected final int latitude;

	protected final String name;

	protected final String comment;

	protected final String desc;

	protected final String keywords;

	protected final String cat;

	protected final String catSub;

	/**
	 * Tokens come in this order: id, owner id, parent id, parent owner id, longitude, latitude,
	 * name, comment, desc, keywords, cat, cat sub.
	 */
	public WaypointSaveCommand(TokenReader r) {
		super(31);
		id = r.nextLong();
		ownerId = r.nextLong();
		parentId = r.nextLong();
		parentOwnerId = r.nextLong();
		longitude = r.nextInt();
		latitude = r.nextInt();
		name = r.nextString();
		comment = r.nextString();
		desc = r.nextString();
		keywords = r.nextString();
		cat = r.nextString();
		catSub = r.nextString();
	}

	public WaypointSaveCommand(AccessNode node) {
		super(31);
		id = node.getRangeStart();
		ownerId = node.getRangeEnd();
		parentId = node.getSyncStart();
		parentOwnerId = node.getSyncEnd();
		longitude = node.getLocation().getLongitude();
		latitude = node.getLocation().getLatitude();
		name = sanitize(node.getName());
		comment = sanitize(node.getAttributes().getValue("comment"));
		desc = sanitize(node.getAttributes().getValue("desc"));
		keywords = sanitize(node.getAttributes().getValue("keywords"));
		// Node-built waypoints always carry "0" in both category fields.
		cat = "0";
		catSub = "0";
	}

	@Override
	public String payload() {
		// The owner id is not written: id 7, parent 1 and 2, position 100 and 200, name "A" and
		// empty texts give "31|7|1|2|100|200|A||||0|0".
		final StringBuilder buff = new StringBuilder(Integer.toString(type));
		buff.append('|').append(id);
		buff.append('|').append(parentId);
		buff.append('|').append(parentOwnerId);
		buff.append('|').append(longitude);
		buff.append('|').append(latitude);
		buff.append('|').append(name);
		buff.append('|').append(comment);
		buff.append('|').append(desc);
		buff.append('|').append(keywords);
		buff.append('|').append(cat);
		buff.append('|').append(catSub);
		return buff.toString();
	}

	@Override
	public String[] statements() {
		// Ids and coordinates go in bare and the four texts are always quoted; cat and cat sub go
		// through bindString, so "0" stays a number and other text is quoted.
		return new String[] {
				bindString(
						bindString(
								bindQuoted(
										bindQuoted(
												bindQuoted(
														bindQuoted(
																bindLong(
																		bindLong(
																				bindLong(
																						bindLong(
																								bindLong(
																										bindLong(
																												"INSERT OR REPLACE INTO ldks_waypoints_priv ( wpt_id, wpt_owner_id, wpt_parent_id, wpt_parent_owner_id, wpt_long, wpt_lat, wpt_name, wpt_comment, wpt_desc, wpt_keywords, wpt_cat, wpt_cat_sub ) VALUES ( %wpt_id%, %wpt_owner_id%, %wpt_parent_id%, %wpt_parent_owner_id%, %wpt_long%, %wpt_lat%, %wpt_name%, %wpt_comment%, %wpt_desc%, %wpt_keywords%, %wpt_cat%, %wpt_cat_sub% )",
																												"wpt_id",
																												id),
																										"wpt_owner_id",
																										ownerId),
																								"wpt_parent_id",
																								parentId),
																						"wpt_parent_owner_id",
																						parentOwnerId),
																				"wpt_long", longitude),
																		"wpt_lat", latitude), "wpt_name",
																name), "wpt_comment", comment),
														"wpt_desc", desc), "wpt_keywords", keywords),
												"wpt_cat", cat), "wpt_cat_sub", catSub) };
	}

}
