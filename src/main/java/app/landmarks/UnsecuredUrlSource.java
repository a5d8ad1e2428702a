/*
 * A URL source that reports itself as "http(unsecured)", answers false to isSecure, and passes
 * every URL built by the parent through toHttp. getSummary is inherited but calls the overridden
 * protocolName, so it also reports "http(unsecured)".
 */
package app.landmarks;

public class UnsecuredUrlSource extends UrlSource {

    @Override
    public String protocolName() {
        return "http(unsecured)";
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    private String toHttp( final String url ) {
        return url.replace( "https://", "http://" );
    }

    @Override
    public String settingsUrl( final int version ) {
        return toHttp( super.settingsUrl( version ) );
    }

    @Override
    public String mapsUrl( boolean test ) {
        return toHttp( super.mapsUrl( test ) );
    }

    @Override
    public String suggestUrl() {
        return toHttp( super.suggestUrl() );
    }

    @Override
    public String mapUrl( int id ) {
        return toHttp( super.mapUrl( id ) );
    }

    @Override
    public String previewUrl( String name ) {
        return toHttp( super.previewUrl( name ) );
    }

    @Override
    public String resolveUrl( String url ) {
        // Resolves the {$srv} placeholder first, then rewrites the scheme of the whole result.
        return toHttp( super.resolveUrl( url ) );
    }

    @Override
    public String searchUrl( String text ) {
        return toHttp( super.searchUrl( text ) );
    }

    @Override
    public String errorsUrl() {
        return toHttp( super.errorsUrl() );
    }

    @Override
    public String demUrl( int lat, int lon ) {
        return toHttp( super.demUrl( lat, lon ) );
    }

    @Override
    public String ldksGetUrl( long uid, long sid, String name ) {
        // The parent's ldks URLs use a fixed https host, so each of them is rewritten here as
        // well.
        return toHttp( super.ldksGetUrl( uid, sid, name ) );
    }

    @Override
    public String ldksPostUrl( long uid, long sid ) {
        return toHttp( super.ldksPostUrl( uid, sid ) );
    }

    @Override
    public String ldksSecUrl( long uid, long sid ) {
        return toHttp( super.ldksSecUrl( uid, sid ) );
    }

    @Override
    public String ldksSecBaseUrl() {
        // The rewritten base is used as a prefix for sec requests.
        return toHttp( super.ldksSecBaseUrl() );
    }
}
