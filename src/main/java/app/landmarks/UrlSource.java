/*
 * Builds the service URLs the app requests. The settings, maps, suggest, map, preview, resolve,
 * search and errors URLs start from base(). Most of them append product id (p), install id (i),
 * app version (a) and language (hl). The DEM and ldks URLs use fixed hosts instead of base().
 * UnsecuredUrlSource overrides each of these builders to change the scheme.
 */
package app.landmarks;

public class UrlSource {

    /** The services' own address. */
    public static final String SERVICES = "https://srv.mapsapp.example/";

    /** The services' address, ending "/": the setting services.server (CommunityUrls) puts a stand-in on this machine in its place. */
    protected String base() {
        // Re-read on every call, so a change to CommunityUrls.services applies to the next URL
        // built.
        return CommunityUrls.services != null ? CommunityUrls.services : SERVICES;
    }

    /**
     * Overridden by UnsecuredUrlSource, which returns "http(unsecured)".
     */
    public String protocolName() {
        return "https(secured)";
    }

    public boolean isSecure() {
        return true;
    }

    /** How the services are reached, for the info page. */
    public String getSummary() {
        return protocolName();
    }

    // settings service
    public String settingsUrl( final int version ) {
        // Example: version 3 gives base() + "settings-v4/?v=3&p=" followed by the product,
        // install, app-version and language values.
        return base() + "settings-v4/" +
        "?v=" + StringUtils.toText( version ) + "&p=" + AppSettings.product.getId() + "&i=" + AppSettings.getInstallId() + "&a=" + AppInfo.getVersion() + "&hl=" + AppSettings.getLanguage();
    }

    // map download service
    public String mapsUrl( boolean test ) {
        // A test request adds "&r=1", and a debug build adds "&d=1".
        return base() + "maps-v8/" +
        "?p=" + AppSettings.product.getId() + "&i=" + AppSettings.getInstallId() + "&a=" + AppInfo.getVersion() + "&hl=" + AppSettings.getLanguage() + ( test ? "&r=1" : "" ) + ( Log.DEBUG ? "&d=1" : "" );
    }

    // map search service
    public String suggestUrl() {
        return base() + "maps-v8/suggest/" +
        "?p=" + AppSettings.product.getId() + "&i=" + AppSettings.getInstallId() + "&a=" + AppInfo.getVersion() + "&hl=" + AppSettings.getLanguage();
    }

    public String mapUrl( int mapId ) {
        return base() + "maps-v8/get/" +
                "?id=" + StringUtils.toText( mapId )
                + "&p=" + AppSettings.product.getId() + "&i=" + AppSettings.getInstallId() + "&a=" + AppInfo.getVersion() + "&hl=" + AppSettings.getLanguage();
    }

    public String previewUrl( String name ) {
        // The name is inserted without encoding. For example, "alps" gives base() +
        // "maps-v8/preview/alps.PREVIEW".
        return base() + "maps-v8/preview/" + name + ".PREVIEW";
    }

    public String resolveUrl( final String url ) {
        // Example: "{$srv}get/?id=5" becomes base() + "maps-v8/get/?id=5". A URL without the
        // placeholder is returned as given.
        return StringUtils.replace( url, "{$srv}", base() + "maps-v8/" );
    }

    public String searchUrl( final String query ) {

        // Only the query is encoded, through NameFormatter.encodeQuery; the other values are
        // appended as they are.
        final String fetchUrl = base() + "cs-v1/"
            + "?q=" + NameFormatter.encodeQuery( query )
            + "&p=" + AppSettings.product.getId() + "&i=" + AppSettings.getInstallId() + "&a=" + AppInfo.getVersion() + "&hl=" + AppSettings.getLanguage();

        return fetchUrl;
    }

    public String errorsUrl() {
        return base() + "errors-v2/" + "?p=" + AppSettings.product.getId() + "&i=" + AppSettings.getInstallId() + "&a=" + AppInfo.getVersion() + "&hl=" + AppSettings.getLanguage();
    }

    public String demUrl( final int tile_x, final int tile_y ) {

        // Fixed host, not base(). Here p carries the tile key, built with a random number from
        // RandomUtils.randomInt(1, 9), and c carries the product id. No install id is sent.
        final String fetchUrl = "http://dem.mapsapp.example/"
                + "?p=" + DemTiles.tileKey( tile_x, tile_y, RandomUtils.randomInt( 1, 9 ) )
                + "&c=" + AppSettings.product.getId() + "&a=" + AppInfo.getVersion() + "&hl=" + AppSettings.getLanguage();
        return fetchUrl;
    }

    public String ldksGetUrl( final long mapUid, final long sessionUid, final String linkName ) {

        // The link name is appended unencoded, and unlike the base() URLs no product, install,
        // version or language parameters are added.
        final String fetchUrl = "https://ldks.mapsapp.example/ldks-v3/get/"
            + "?uid=" + StringUtils.toText( mapUid )
            + "&sid=" + StringUtils.toText( sessionUid )
            + "&q=" + linkName ;

        return fetchUrl;
    }

    public String ldksPostUrl( final long mapUid, final long sessionUid ) {

        final String fetchUrl = "https://ldks.mapsapp.example/ldks-v3/post/"
            + "?uid=" + StringUtils.toText( mapUid )
            + "&sid=" + StringUtils.toText( sessionUid );

        return fetchUrl;
    }

    public String ldksSecUrl( final long mapUid, final long sessionUid ) {

        final String fetchUrl = "https://ldks.mapsapp.example/ldks-v3/sec/"
            + "?uid=" + StringUtils.toText( mapUid )
            + "&sid=" + StringUtils.toText( sessionUid );

        return fetchUrl;
    }

    public String ldksSecBaseUrl() {

        // The sec path without a query, i.e. the prefix that ldksSecUrl extends with uid and sid.
        final String baseUrl = "https://ldks.mapsapp.example/ldks-v3/sec/";

        return baseUrl;
    }

}
