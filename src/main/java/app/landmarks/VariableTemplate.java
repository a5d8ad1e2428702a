/*
 * Fills {$name} fields with the values of variables defined in a shared expression context, after
 * the inner template has run. The tile's x, y and z are stored as context variables and the
 * context is refreshed before the values are read, so variables defined from them follow the tile.
 */
package app.landmarks;

import java.util.ArrayList;

/**
 *  Template fields: {$varName1}, {$varName2}, etc.
 *  Those variables must be defined in the expression context.
 */
public class VariableTemplate implements UrlTemplate
{
	private final UrlTemplate inner;
    private final ExpressionContext context;

    public VariableTemplate(UrlTemplate inner, ExpressionContext context)
    {
        this.inner = inner;
        this.context = context;
    }

    /**
     * {@inheritDoc}
     */
	@Override
	public String render(String url, int xtile, int ytile, int zoom)
	{
        url = inner.render(url, xtile, ytile, zoom);
        if (url != null)
		{
            // The context is shared, so setting x, y and z, refreshing, and reading the values
            // must happen as one step. Without the lock, another tile could change x, y and z
            // partway through.
            synchronized(context)
            {
                context.getVariables().set("x", xtile);
                context.getVariables().set("y", ytile);
                context.getVariables().set("z", zoom);
                try {
                    // A refresh failure is only logged, and the variables keep whatever values
                    // they hold.
                    context.refresh();
                } catch(Throwable t1) {
                    Log.error(this, t1, "getTileUrl");
                }

                for(Variable variable : (ArrayList<Variable>) context.getVariableList())
                {
                    // Strings are used as they are, null values become empty, longs are written in
                    // decimal, and other values go through StringUtils.format.
                    final String value = variable.isString()
                            ? variable.getString()
                            : (variable.isNull() ? "" : (variable.isLong()
                            ? Long.toString(variable.getLong())
                            : StringUtils.format(variable.getValue())));
                    url = url.replace("{$" + variable.getName() + "}", value);
                }
            }
		}
		return url;
	}

}
