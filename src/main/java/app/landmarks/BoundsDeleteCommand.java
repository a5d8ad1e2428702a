/*
 * Reads four coordinates from a token stream and yields one statement that deletes the public
 * waypoints inside that box. It has no payload, so it only acts on the local database.
 */
package app.landmarks;

public class BoundsDeleteCommand extends SyncCommand {

    protected final String left;

    protected final String top;

    protected final String right;

    protected final String bottom;

    public BoundsDeleteCommand(TokenReader r) {
        super(55);
        left = formatCoordinate(r.nextString());
        top = formatCoordinate(r.nextString());
        right = formatCoordinate(r.nextString());
        bottom = formatCoordinate(r.nextString());
    }

    private String formatCoordinate(String value) {
        // Throws NumberFormatException if the token is not a decimal number; the degrees go
        // through LatLon.toInternal before being formatted as text.
        return StringUtils.format(LatLon.toInternal(Double.parseDouble(value)));
    }

    @Override
    public String payload() {
        return null;
    }

    @Override
    public String[] statements() {
        // Left and bottom edges are inclusive and right and top exclusive; bindString writes a
        // numeric formatted coordinate unquoted.
        return new String[] { bindString(
                bindString(
                        bindString(
                                bindString(
                                        "DELETE FROM ldks_waypoints_pub WHERE ( wpt_long>=%left% AND wpt_lat<%top% AND wpt_long<%right% AND wpt_lat>=%bottom% )",
                                        "left", left), "top", top), "right", right), "bottom", bottom) };
    }

}
