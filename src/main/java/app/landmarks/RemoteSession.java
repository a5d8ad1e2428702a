/*
 * Sends one command string, query-encoded, in a request URL built from an entry's id and owner id;
 * authenticate clears earlier results first and sends nothing for a null entry.
 */
package app.landmarks;

public class RemoteSession extends ServerSession {

    private final String endpoint;

    public RemoteSession(OnlineSession app, String endpoint) {
        super(app);
        this.endpoint = endpoint;
    }

    @Override
    public void authenticate(SyncEntry entry) {
        reset();
        if (entry != null) {
            String req = CommunityUrls.urls.ldksGetUrl(entry.getId(), entry.getOwnerId(), NameFormatter.encodeQuery(endpoint));
            processRequest(new HttpRequest(req));
        }
    }

}
