/*
 * Sends a POST to the access entry's post URL. The body is one or more strings, each prefixed by
 * its length and a space.
 */
package app.landmarks;

public class LdksBodyRequest extends ServerSession {
	protected final String body;

	public LdksBodyRequest(OnlineSession client, SyncCommand command) {
		super(client);
		body = lengthPrefix(command.serialize());
	}

	public LdksBodyRequest(OnlineSession client, String[] data) {
		super(client);
		body = joinLengthPrefixed(data);
	}
	
	private String lengthPrefix(String data) {
		return Integer.toString(data.length()) + " " + data;
	}
	
	/**
	 * Entries are joined with no separator and the length prefixes mark the boundaries, e.g.
	 * {"ab","xyz"} gives "2 ab3 xyz".
	 */
	private String joinLengthPrefixed(String[] data) {
		String result = "";
		for (String s : data)
			result += Integer.toString(s.length()) + " " + s;
		return result;
	}
	
	@Override
	public void authenticate(SyncEntry access) {
    	// reset runs even when access is null, and in that case nothing is sent.
    	reset();
		if (access != null) {
			String url = CommunityUrls.urls.ldksPostUrl(access.getId(), access.getOwnerId());

			// initialize request
			HttpRequest request = new HttpRequest(url);
	
			request.setBody(body.getBytes());
	
			// process request
	    	processRequest(request);
		}
	}
}
