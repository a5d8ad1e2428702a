/*
 * Substitutes {$param:name} fields with values set application-wide through setParam. The
 * constructor scans the layer's tile URLs once to collect the parameter names. render then
 * replaces each collected name after the inner template has run, and names with no value become
 * empty.
 */
package app.landmarks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 *  Template with runtime application configuration fields: {$param:someParam}.
 *  Those param fields are rendered and replaced with the parameters configured by the app.
 */
public class ParamTemplate implements UrlTemplate
{
    /**
     * Static, so every ParamTemplate sees the same values and a later setParam affects URLs
     * rendered afterwards.
     */
    private static final HashMap paramValues = new HashMap();

    private final UrlTemplate inner;
    private final HashSet paramNames = new HashSet();

    public static void setParam(String name, String value, boolean update)
    {
        // With update false, an existing value is kept and only a missing name is added.
        if (update || !paramValues.containsKey(name))
        {
            final String oldValue = (String)(paramValues.put(name, value));
            Log.debug(ParamTemplate.class, "updating param '" + name + "' to value '" + value + "' (old value: '" + oldValue + "')");
        }
    }

    public static String getParam(String name)
    {
        return (String) StringUtils.orDefault((String)(paramValues.get(name)), "");
    }

    public ParamTemplate(UrlTemplate inner, ArrayList tileUrls)
    {
        this.inner = inner;

        for (int index = 0; index < tileUrls.size(); index++)
        {
            String url = (String) tileUrls.get(index);
            int startPos;
            // Each pass skips past the closing brace, so "a{$param:k}b{$param:m}" yields names k
            // and m. A field with an empty name or no closing brace stops scanning that URL.
            while ((startPos = url.indexOf("{$param:")) != -1)
            {
                final String rest = url.substring(startPos + 8);
                int endPos = rest.indexOf("}");
                if (endPos > 0)
                {
                    paramNames.add(rest.substring(0, endPos));
                    url = rest.substring(endPos + 1);
                }
                else break;
            }
        }
    }

    public HashSet getParamNames()
    {
        return paramNames;
    }

    /**
     * {@inheritDoc}
     */
	@Override
	public String render(String url, int x, int y, int z)
	{
	    url = inner.render(url, x, y, z);
		if (url != null)
		{
		    // Only names found at construction are replaced, so a field that appears only in a URL
		    // passed to render stays as written.
		    for (String name : (HashSet<String>)paramNames)
            {
                final String value = (String) paramValues.get(name);
                if (value != null) url = StringUtils.replace(url, "{$param:" + name + "}", value);
                else url = StringUtils.replace(url, "{$param:" + name + "}", "");
            }
		}

		return url;
	}

}
