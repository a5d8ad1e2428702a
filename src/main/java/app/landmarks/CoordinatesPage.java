/*
 * Builds a page that lists one location in several coordinate formats, with a clipboard button on
 * each row, and offers static copy helpers for the same formats. The constructor appends rows to
 * content in a fixed order, with spacers between them, and calls initLayout only after every row
 * is in place. The optional formats (secondary, Geo URI, Geohash, Maidenhead, OLC) appear only
 * when they are not disabled and PreferenceRegistry returns a coordinate system for their key.
 * onMenuAction maps menu ids to the static copy methods, which format the map position, copy it
 * under a label and show a short message.
 */
package app.landmarks;

import android.content.Context;
import android.widget.LinearLayout;

public class CoordinatesPage extends BaseSettingsPage
    implements MapOpenWithIds
    {
    public CoordinatesPage (final Context context, final GeoPoint target, final MapController mapOptions)
        {
        // Call base class
        super (context, ResourceIds.atk_metadata_location_coordinates);

        // Setup
        addRow (PreferenceRegistry.getLabel (AppServices.coordinates.getKey(), Resources.getString (ResourceIds.settings_display_location_title)), AppServices.coordinates.getPrimaryFormatter().format (target));

        // The secondary row appears only when a secondary format is switched on, and its spacer is
        // added with it, so no extra gap is left when it is off.
        if (AppServices.coordinates.isSecondaryEnabled())
            {
            content.addSpacer();
            addRow (PreferenceRegistry.getLabel (AppServices.coordinates.getSecondaryKey(), Resources.getString (ResourceIds.settings_display_location_secondary_title)), AppServices.coordinates.getSecondaryFormatter().format (target));
            }

        content.addSpacer();
        // The WGS84 row's title joins the latitude and longitude labels with the coordinate
        // separator, and its value is the point's own degree string.
        addRow (Resources.getString (ResourceIds.atk_metadata_location_latitude) + StringUtils.COORDINATE_SEPARATOR + Resources.getString (ResourceIds.atk_metadata_location_longitude), target.toDegreeString());
        addLocationEntry ("geouri", "Geo URI", target);

        // The point is wrapped in a cache entry so it can go through the same template expansion
        // the open-with menu uses; the preview row shows LANDMARKS_TEMPLATE expanded, with the
        // zoom taken from mapOptions.
        CacheEntry entry = new CacheEntry (new GeoFix (target));
        addRow (Resources.getString (ResourceIds.core_explorer_context_group_display_mode_preview), OpenWithMenu.expandTemplate (entry, LANDMARKS_TEMPLATE, mapOptions));

        // Geohash
        if (!AppServices.coordinates.isDisabled ("geohash"))
            {
            // Geohash takes two steps: the registered system formats the point, then
            // GeohashEncoder.encode turns that text into the shown value. When no system is
            // registered, the row is left out.
            CoordinateSystem system = PreferenceRegistry.getValue ("geohash", false);

            if (system != null)
                {
                content.addSpacer();
                addRow ("Geohash", GeohashEncoder.encode (system.format (target)));
                }
            }

        // Other formats
        addLocationEntry ("maidenhead", "Maidenhead Locator (QTH)", target);
        addLocationEntry ("olc", "Open Location Code (OLC)", target);

        // Build layout
        initLayout();
        }

    /**
     * Adds an optional format row under key; it is skipped when the format is disabled or the
     * registry has no system for key, and the spacer is added only with the row.
     */
    private void addLocationEntry (final String key, final String name, final GeoPoint target)
        {
        // Format
        if (!AppServices.coordinates.isDisabled (key))
            {
            CoordinateSystem system = PreferenceRegistry.getValue (key, false);

            if (system != null)
                {
                content.addSpacer();
                addRow (name, system.format (target));
                }
            }
        }

    /**
     * Each row holds the value view and a copy icon button; when clicked, the button's listener
     * reads the text back from that view rather than using the value passed here.
     */
    private void addRow (final CharSequence title, final String value)
        {
        // Create row
        TextRow button = new TextRow (context, title, value);

        // Create layout
        LinearLayout rowBar = StyleProvider.get().createLinearLayout (context, 0);
        rowBar.addView (button, LayoutConstants.FILL);

        // Copy action
        CopyClickListener clipboard = new CopyClickListener (this, button, title);
        rowBar.addView (StyleProvider.get().createIconButton (context, DrawableIds.app_action_clipboard_24, ResourceDrawables.getDrawable (DrawableIds.app_action_clipboard_24), ResourceIds.core_button_copy, 6, clipboard), LayoutConstants.BUTTON_PARAMS);

        // Add
        content.addView (rowBar);
        }

    /**
     * Sends a menu id to the matching copy helper using the map's current position, and an id that
     * matches none of the seven constants does nothing. Maidenhead, OLC and Geo URI share
     * copyFormattedValue, with the registry key also used as the clipboard label.
     */
    public static void onMenuAction (final Context context, final MapController mapController, final int id)
        {
        // Copy value
        if (id == PRIMARY_ID)
            copyPrimaryCoordinates (context, mapController.getPosition());
        else if (id == SECONDARY_ID)
            copySecondaryCoordinates (context, mapController.getPosition());
        else if (id == WGS84_ID)
            copyWgs84Coordinates (context, mapController.getPosition());
        else if (id == MAIDENHEAD_ID)
            copyFormattedValue (context, mapController.getPosition(), "maidenhead", "maidenhead");
        else if (id == OLC_ID)
            copyFormattedValue (context, mapController.getPosition(), "olc", "olc");
        else if (id == GEOHASH_ID)
            copyGeohash (context, mapController.getPosition());
        else if (id == GEO_URI_ID)
            copyFormattedValue (context, mapController.getPosition(), "geouri", "geouri");
        }

    static public void copyPrimaryCoordinates (final Context context, final GeoPoint point)
        {
        String value = AppServices.coordinates.getPrimaryFormatter().format (point);
        GraphicsCompat.copyLabeledText (context, PreferenceRegistry.getLabel (AppServices.coordinates.getPrimaryFormatter().getId(), Resources.getString (ResourceIds.settings_display_location_title)), value);
        Messages.show (new ActivityContext (context), Resources.getString (ResourceIds.core_button_copy) + StringUtils.VALUE_SEPARATOR + value);
        }

    /**
     * When no secondary format is enabled, this copies the primary format instead.
     */
    static public void copySecondaryCoordinates (final Context context, final GeoPoint point)
        {
        if (AppServices.coordinates.isSecondaryEnabled())
            {
            String value = AppServices.coordinates.getSecondaryFormatter().format (point);
            GraphicsCompat.copyLabeledText (context, PreferenceRegistry.getLabel (AppServices.coordinates.getSecondaryKey(), Resources.getString (ResourceIds.settings_display_location_secondary_title)), value);
            Messages.show (new ActivityContext (context), Resources.getString (ResourceIds.core_button_copy) + StringUtils.VALUE_SEPARATOR + value);
            }
        else
            copyPrimaryCoordinates (context, point);
        }

    static public void copyWgs84Coordinates (final Context context, final GeoPoint point)
        {
        String value = point.toDegreeString();
        GraphicsCompat.copyLabeledText (context, Resources.getString (ResourceIds.settings_display_location_wgs84_degree), value);
        Messages.show (new ActivityContext (context), Resources.getString (ResourceIds.core_button_copy) + StringUtils.VALUE_SEPARATOR + value);
        }

    /**
     * Looks up the coordinate system for key when called and shows an error message instead of
     * copying when none is registered; isDisabled is not checked here.
     */
    static public void copyFormattedValue (final Context context, final GeoPoint point, final String key, final String title)
        {
        CoordinateSystem system = PreferenceRegistry.getValue (key, false);

        if (system != null)
            {
            String value = system.format (point);
            GraphicsCompat.copyLabeledText (context,  title, value);
            Messages.show (new ActivityContext (context), Resources.getString (ResourceIds.core_button_copy) + StringUtils.VALUE_SEPARATOR + value);
            }
        else
            Messages.showError (new ActivityContext (context), ResourceIds.core_toolkit_error_occured_s);
        }

    /**
     * Uses the same lookup and error path as copyFormattedValue, but passes the formatted text
     * through GeohashEncoder.encode and always labels it Geohash.
     */
    static public void copyGeohash (final Context context, final GeoPoint point)
        {
        CoordinateSystem system = PreferenceRegistry.getValue ("geohash", false);

        if (system != null)
            {
            String value = GeohashEncoder.encode (system.format (point));
            GraphicsCompat.copyLabeledText (context,  "Geohash", value);
            Messages.show (new ActivityContext (context), Resources.getString (ResourceIds.core_button_copy) + StringUtils.VALUE_SEPARATOR + value);
            }
        else
            Messages.showError (new ActivityContext (context), ResourceIds.core_toolkit_error_occured_s);
        }
    }
