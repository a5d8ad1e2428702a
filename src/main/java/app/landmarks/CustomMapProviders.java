/*
 * Loads user-defined map URL providers from the map.coordinates.openwith.provider.custom setting
 * once, at construction, and lets callers look them up by menu id. Each stored string is either a
 * url, or a title, a vertical bar and a url.
 */
package app.landmarks;

import java.util.ArrayList;
import java.util.Iterator;

public class CustomMapProviders
    {
    public CustomMapProviders()
        {
        // Load
        this.providers = loadCustomProviders();
        }

    private final ArrayList loadCustomProviders()
        {
        // Create list
        ArrayList list = new ArrayList();

        // Create providers list
        ArrayList customs = AppServices.settings.getList ("map.coordinates.openwith.provider.custom");

        // Create
        if (!Arrays.isEmpty (customs))
            {
            // Only the first ten stored entries are read; any further entries are ignored.
            final int count = Math.min (customs.size(), 10);

            for (int i = 0; i < count; i++)
                {
                String value = (String)customs.get (i);

                if (!StringUtils.isEmpty (value))
                    {
                    // Parse value
                    String title = null;
                    // Only the first bar splits the entry, and both sides are trimmed; for example
                    // "Topo | u" gives the title Topo and the url u.
                    int index = value.indexOf ('|');

                    if (index >= 0)
                        {
                        // Get title
                        title = StringUtils.trim (value.substring (0, index));
                        value = StringUtils.trim (value.substring (index + 1));
                        }

                    if (value != null)
                        {
                        // Create provider
                        if (title == null)
                            title = Resources.getString (ResourceIds.core_toolkit_custom_item) + " " + (i + 1);

                        // The id comes from the stored position, so skipped blank entries leave
                        // gaps and the ids run from CUSTOM_ID_BASE up to CUSTOM_ID_BASE + 9.
                        list.add (new CustomProvider (MapOpenWithIds.CUSTOM_ID_BASE + i, title, value));
                        }
                    }
                }
            }

        // When no provider is found, null is returned instead of an empty list, so callers must
        // check for null.
        return list.size() > 0 ? list : null;
        }

    public final ArrayList getProviders()
        {
        return providers;
        }

    public final CustomProvider findProvider (final int id)
        {
        // Find
        if (providers != null)
            {
            Iterator iterator = providers.iterator();

            while (iterator.hasNext())
                {
                CustomProvider provider = (CustomProvider)iterator.next();

                if (provider.id == id)
                    return provider;
                }
            }

        return null;
        }

    public final String findProviderUrl (final int id)
        {
        // Find
        if (providers != null)
            {
            Iterator iterator = providers.iterator();

            while (iterator.hasNext())
                {
                CustomProvider provider = (CustomProvider)iterator.next();

                if (provider.id == id)
                    return provider.url;
                }
            }

        return null;
        }

    private final ArrayList providers;
    }
