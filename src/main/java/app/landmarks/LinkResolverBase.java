package app.landmarks;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the link resolvers, and the registry of those in use: a link is the first answer of
 * the registered resolvers, objects before places.
 */
public abstract class LinkResolverBase implements LinkResolver {

	private static final CopyOnWriteArrayList<LinkResolver> resolvers = new CopyOnWriteArrayList<>();

	public static void register(LinkResolver resolver) {
		resolvers.add(resolver);
	}

	public static void unregister(LinkResolver resolver) {
		resolvers.remove(resolver);
	}

	/** The link text of the item, null when no resolver knows it. */
	public static String encode(Place item) {
		for (LinkResolver resolver : resolvers) {
			final String link = resolver.encodeObject(item);
			if (link != null) {
				return link;
			}
			final String place = resolver.encodeLink(item);
			if (place != null) {
				return place;
			}
		}
		return null;
	}

	/** The item of a link text, null when no resolver knows it. */
	public static Place decode(String link, GeocodeQuery ui) {
		final int space = link.indexOf(' ');
		final String code = space < 0 ? link : link.substring(0, space);
		final String id = space < 0 ? "" : link.substring(space + 1);
		for (LinkResolver resolver : resolvers) {
			final Place object = resolver.decodeObject(code, id, ui);
			if (object != null) {
				return object;
			}
			final Place place = resolver.decodeLink(code, id, ui);
			if (place != null) {
				return place;
			}
		}
		return null;
	}
}
