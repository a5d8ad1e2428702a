/*
 * Writes or removes one public waypoint's attribute row (type 51). The token constructor reads a
 * full row, and the node constructor builds one from a map node, its location and the attributes
 * held for the given owner, packed with AttributeCodec. statements picks a delete or an insert
 * from category and rating. payload serializes the fields without the attribute owner or the
 * timestamp.
 */
package app.landmarks;

public class PublicWaypointCommand extends SyncCommand {

    protected final long id;

    protected final long ownerId;

    protected final long attrOwnerId;

    protected final long lastModified;

    protected final int longitude;

    protected final int latitude;

    protected final String ele;

    protected final int cat;

    protected final String catAlt;

    protected final String rating;

    protected final String data;

    /**
     * Tokens come in this order: id, owner id, attribute owner id, last modified, longitude,
     * latitude, elevation, category, alternate category, rating, data.
     */
    public PublicWaypointCommand(TokenReader r) {
        super(51);
        id = r.nextLong();
        ownerId = r.nextLong();
        attrOwnerId = r.nextLong();
        lastModified = r.nextLong();
        longitude = r.nextInt();
        latitude = r.nextInt();
        ele = r.nextString();
        cat = r.nextInt();
        catAlt = r.nextString();
        rating = r.nextString();
        data = r.nextString();
    }

    public PublicWaypointCommand(long ownerId, ElectionNode node) {
        super(51);
        // getOrCreateChild is called with this owner id and true before any field is set; the
        // attributes it returns feed cat, catAlt and data.
        BackupMetadata attrs = node.getOrCreateChild(ownerId, true);
        MapLocation position = node.getLocation();

        id = node.getRangeStart();
        this.ownerId = node.getRangeEnd();
        attrOwnerId = ownerId;
        // Whole seconds since the Unix epoch.
        lastModified = System.currentTimeMillis() / 1000;
        longitude = position.getLongitude();
        latitude = position.getLatitude();

        if (position.hasAltitude()) {
            // Altitude is rounded to the nearest whole number, so 12.6 becomes "13"; with no
            // altitude the elevation stays empty and later binds as SQL NULL.
            ele = Integer.toString(Math.round(position.getAltitude()));

        } else {
            ele = "";
        }

        // A missing "ldks_cat" counts as "0"; a value that is not an integer makes parseInt throw
        // NumberFormatException.
        cat = Integer.parseInt(attrs.getOrDefault("ldks_cat", "0"));
        catAlt = attrs.getOrDefault("ldks_cat_alt", "");
        // The rating is always empty on this path.
        rating = "";
        data = AttributeCodec.encode(attrs);
    }

    @Override
    public String payload() {
        // Gives "51|id|ownerId|long|lat|ele|cat|catAlt|rating|data", with each empty string left
        // as an empty field between pipes.
        return joinStrings(Long.toString(id), Long.toString(ownerId), Integer.toString(longitude),
                Integer.toString(latitude), ele, Integer.toString(cat), catAlt, rating, data);
    }

    @Override
    public String[] statements() {
        // With category 0 and an empty rating, the row for this id, owner and attribute owner is
        // deleted rather than written; every node-built command with category 0 takes this path.
        if ((cat == 0) && (rating.length() == 0)) {
            return new String[] { bindLong(
                    bindLong(
                            bindLong(
                                    "DELETE FROM ldks_waypoints_pub WHERE ( wpt_id=%wpt_id% AND wpt_owner_id=%wpt_owner_id% AND wpt_attr_owner_id=%wpt_attr_owner_id% )",
                                    "wpt_id", id), "wpt_owner_id", ownerId), "wpt_attr_owner_id",
                    attrOwnerId) };
        }

        // The attribute owner id fills the %wpt_attr_id% placeholder in the wpt_attr_owner_id
        // position. Empty ele, catAlt and rating are passed as "NULL", which bindString writes
        // unquoted. A numeric elevation such as "13" also goes in bare.
        return new String[] { bindQuoted(
                bindString(
                        bindString(
                                bindLong(
                                        bindString(
                                                bindLong(
                                                        bindLong(
                                                                bindLong(
                                                                        bindLong(
                                                                                bindLong(
                                                                                        bindLong(
                                                                                                "INSERT OR REPLACE INTO ldks_waypoints_pub ( wpt_id, wpt_owner_id, wpt_attr_owner_id, wpt_attr_last_modified, wpt_long, wpt_lat, wpt_ele, wpt_attr_cat, wpt_attr_cat_alt, wpt_attr_rating, wpt_attr_data ) VALUES ( %wpt_id%, %wpt_owner_id%, %wpt_attr_id%, %wpt_attr_last_modified%, %wpt_long%, %wpt_lat%, %wpt_ele%, %wpt_attr_cat%, %wpt_attr_cat_alt%, %wpt_attr_rating%, %wpt_attr_data% )",
                                                                                                "wpt_id",
                                                                                                id),
                                                                                        "wpt_owner_id",
                                                                                        ownerId),
                                                                                "wpt_attr_id",
                                                                                attrOwnerId),
                                                                        "wpt_attr_last_modified",
                                                                        lastModified),
                                                                "wpt_long", longitude),
                                                        "wpt_lat", latitude), "wpt_ele",
                                                ele.length() == 0 ? "NULL" : ele), "wpt_attr_cat",
                                        cat),

                                "wpt_attr_cat_alt", catAlt.length() == 0 ? "NULL" : catAlt),
                        "wpt_attr_rating", rating.length() == 0 ? "NULL" : rating), "wpt_attr_data",
                data) };
    }
}
