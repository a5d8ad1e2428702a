package app.landmarks;

/**
 * Parses the tile parameters of a custom map layer.
 * The parameter values may be expressions using the variables x, y and z.
 */
public class TileParamParser
{

	/**
	 * Both stay null until the first parseLine call; compile treats a null context as "no
	 * variables defined" and parses constants instead.
	 */
	private ExpressionEngine engine = null;
	private ExpressionContext context = null;


    /*
     Parsing
     */

	/**
	 Computes the map parameters for the given zoom level.
	 The values are evaluated as expressions once a variable definition has been parsed,
	 else they are parsed as constants.
	 */
	public MapParams compile(LayerConfig config, int z) throws ConfigException
	{
	    return context != null
                ? compileExpressions(config, context, z)
                : parseConstants(config);
	}

	/**
	 Evaluates the map parameters as expressions.
	 @param context a context containing the variables and parameters used by the expressions
	 @param zoom the current zoom level
	 */
	private MapParams compileExpressions(LayerConfig config, ExpressionContext context, int zoom) throws ConfigException
	{
	    final MapParams params = new MapParams();
		if(SourceFileParser.debug) Log.debug("**CUSTOM_MAP_DEBUG**", "compiling zoom level " + zoom);
        // Layer-wide values are evaluated at tile 0,0 of the requested zoom, so expressions using
        // x or y see zero here.
        context.getVariables().set("x", 0L);
        context.getVariables().set("y", 0L);
        context.getVariables().set("z", zoom);
		// The refresh must follow the three assignments; running it first would compute with the
		// previous x, y and z.
		context.refresh();

		if (config.tilesBounds != null)
		{
			// Needs at least four comma-separated values, left,top,right,bottom; fewer throws
			// ArrayIndexOutOfBoundsException.
			final String[] bounds = config.tilesBounds.split(",");
			params.clipRect.left = evalInt(bounds[0]);
			params.clipRect.top = evalInt(bounds[1]);
			params.clipRect.right = evalInt(bounds[2]);
			params.clipRect.bottom = evalInt(bounds[3]);
		}

		if (config.tileSizeX != null)
			params.tileSize.width = evalInt(config.tileSizeX);

		if (config.tileSizeY != null)
			params.tileSize.height = evalInt(config.tileSizeY);

		if (config.precision != null) {
            params.precision = evalInt(config.precision);
        }

		// These are exclusive: a rotation hides scale, and a scale hides scaleX and scaleY.
		if (config.projectionSet)
		{
			if (config.resolution != null)
				params.rotation = evalDouble(config.resolution);
			else if (config.scaleDenominator != null)
				params.scale = evalDouble(config.scaleDenominator);
			else {
                if (config.factorX != null) params.scaleFactor.x = evalDouble(config.factorX);
                if (config.factorY != null) params.scaleFactor.y = evalDouble(config.factorY);
            }
		}

		if (config.trueOriginX != null) params.origin.x = evalDouble(config.trueOriginX);
		if (config.trueOriginY != null) params.origin.y = evalDouble(config.trueOriginY);

		if (config.offsetX != null) params.offset.x = evalDouble(config.offsetX);
		if (config.offsetY != null) params.offset.y = evalDouble(config.offsetY);

		if (config.trueOriginY != null)
			params.origin.y = evalDouble(config.trueOriginY);

		if (config.falseOriginX != null) params.extent.x = evalDouble(config.falseOriginX);
		if (config.falseOriginY != null) params.extent.y = evalDouble(config.falseOriginY);

		return params;
	}

	/**
	 Creates the map parameters from constant values.
	 */
	private MapParams parseConstants(LayerConfig config)
	{
	    // Values go through Integer.parseInt and Double.parseDouble, so a malformed value throws
	    // NumberFormatException, not ConfigException.
	    final MapParams params = new MapParams();
		if (config.tilesBounds != null)
		{
			// Same four-value rule as above; Integer.parseInt rejects surrounding spaces, so "0,
			// 0, 256, 256" fails.
			final String[] bounds = config.tilesBounds.split(",");
			params.clipRect.left = Integer.parseInt(bounds[0]);
			params.clipRect.top = Integer.parseInt(bounds[1]);
			params.clipRect.right = Integer.parseInt(bounds[2]);
			params.clipRect.bottom = Integer.parseInt(bounds[3]);
		}
		if (config.tileSizeX != null)
			params.tileSize.width = Integer.parseInt(config.tileSizeX);
		if (config.tileSizeY != null)
			params.tileSize.height = Integer.parseInt(config.tileSizeY);
		if (config.precision != null)
		    params.precision = Integer.parseInt(config.precision);
		if (config.projectionSet)
		{
			if (config.resolution != null)
				params.rotation = Double.parseDouble(config.resolution);
			else if (config.scaleDenominator != null)
				params.scale = Double.parseDouble(config.scaleDenominator);
			else {
                if (config.factorX != null) params.scaleFactor.x = Double.parseDouble(config.factorX);
                if (config.factorY != null) params.scaleFactor.y = Double.parseDouble(config.factorY);
            }
		}

		if (config.trueOriginX != null) params.origin.x = Double.parseDouble(config.trueOriginX);
		if (config.trueOriginY != null) params.origin.y = Double.parseDouble(config.trueOriginY);

		if (config.offsetX != null) params.offset.x = Double.parseDouble(config.offsetX);
		if (config.offsetY != null) params.offset.y = Double.parseDouble(config.offsetY);

		if (config.falseOriginX != null) params.extent.x = Double.parseDouble(config.falseOriginX);
		if (config.falseOriginY != null) params.extent.y = Double.parseDouble(config.falseOriginY);

		return params;
	}

	/*
		Projection
	 */

	/**
	 Creates the projection of the layer tiles for the given zoom level,
	 and completes the scale, extent and clipping parameters.
	 */
	public Crs buildLayer(LayerConfig config, MapParams params, int z) throws ProjectionException
	{
        // set the image projection
        Crs projected;
        // The projection comes from the first one present: a CRS code, then a CRS definition, then
        // a raster builder from the projection name and parameters.
        if(config.projectionCode != null) {
            projected = CrsRegistry.getCrs(config.projectionCode);
        } else if(config.projectionDef != null) {
            // The definition is registered under a name that carries the zoom level.
            projected = CrsRegistry.getCrs("AQX@" + z, config.projectionDef);
        } else {
            final RasterBuilder builder = CrsRegistry.createRasterBuilder(config.projectionName, config.projectionGeoid);
            projected = builder;
            builder.setOrigin(params.origin.x, params.origin.y);
        }
		if (!projected.isGeographic()) {
		    // A non-geographic projection is wrapped in a ProjectedRaster that keeps its datum and
		    // ellipsoid and applies the configured origin.
		    projected = reproject(config, params, projected);
		    // degrees to radians
		    if(params.rotation != 0) params.rotation = params.rotation * projected.getEllipsoid().getRadius() * 0.017453292519943295;
		}

		// The offset is applied negated, so an offset of 10 shifts by -10; a zero offset adds no
		// transform.
		if(params.offset.x != 0 || params.offset.y != 0)
		    projected = RasterTransform.transform(projected, 1, 1, -params.offset.x, -params.offset.y);

		// set the final projection
        if(config.projectionSet)
		{
			// 0.28 mm per pixel
			if(params.scale != 0) params.rotation = params.scale * 0.00028;
            // A scale overwrites rotation. Example: scale 1000 gives 0.28, and with 256-pixel
            // tiles scaleFactor.x = 1 / 0.28 / 256 ≈ 0.0140.
            if(params.rotation != 0)
            {
                // the tile size is in pixels
                params.scaleFactor.x = 1 / params.rotation / params.tileSize.width;
                params.scaleFactor.y = 1 / params.rotation / params.tileSize.height;
            }
        }
        else
        {
            // the scale factor and extent are computed from the tile size, ellipsoid radius and zoom level
            // radians to degrees, divided by the radius
            final double degreesPerMeter = 57.29577951308232 / projected.getEllipsoid().getRadius();
            // number of tiles along each side of the map
            final double tileCount = 256 * Math.pow(2.0, z) / params.tileSize.width;

            // Example: z = 3 with 256-pixel tiles gives tileCount 8, extents 4 and -4, a clip size
            // of 7, and scaleFactor.x = degreesPerMeter * 8 / 360.
            params.scaleFactor.x = degreesPerMeter * tileCount / 360.0;
            params.scaleFactor.y = params.scaleFactor.x;

            // Configured extents are always replaced here when customScale is off.
            params.extent.x = tileCount / 2.0;
            params.extent.y = -params.extent.x;

            // if needed, create a default clipping rectangle
		    if(config.tilesBounds == null)
		    {
                // The size is the last tile index, the rounded tile count minus one.
                final int size = (int)Math.round(tileCount) - 1;
                params.clipRect.left = 0;
                params.clipRect.top = 0;
                params.clipRect.right = size;
                params.clipRect.bottom = size;
            }
		}
		
		// The MapParams defaults, factor 1 and extent 0, skip this transform; the Y scale and
		// extent are passed negated.
		if (params.scaleFactor.x != 1.0 || params.scaleFactor.y != 1.0  || params.extent.x != 0 || params.extent.y != 0)
		    projected = RasterTransform.transform(projected, params.scaleFactor.x, -params.scaleFactor.y, params.extent.x, -params.extent.y);
		
		return projected;
	}

    /**
     * Keeps the datum and ellipsoid of the given projection and applies the configured origin.
     */
    private static Crs reproject(LayerConfig config, MapParams params, Crs projected) {
        // set the image projection
        final ProjectionRegistry registry = ProjectionRegistry.getInstance();
        final ProjectedRaster projected2 = new ProjectedRaster(config.projectionCode, projected.getDatum(), projected.getEllipsoid(), registry);
        projected2.setOrigin(params.origin.x, params.origin.y);
        return projected2;
    }

    /*
        Expressions
     */

	/**
	 Initializes the expression engine and context.
	 */
	private void initContext()
	{
		// The engine and root context are created once and reused by every later parseLine.
		engine = new ExpressionEngine().withDefaults().build();

		// add the functions
		engine.getRootContext().addFunction(new QuadKeyFunction("quadtree"));

		// add the defaults variables
        engine.getRootContext().set("x", Double.NaN);
        engine.getRootContext().set("y", Double.NaN);
        engine.getRootContext().set("z", Double.NaN);

		// build the context
		context = new ExpressionContext(engine.getRootContext());
		context.setDebug(SourceFileParser.debug, "**CUSTOM_MAP_DEBUG**");
	}

	/**
	 Adds a variable definition.
	 */
	public void parseLine(String source, String name, String type) throws ConfigException
	{
        // Any failure, including unchecked ones, is logged and rethrown as ConfigException naming
        // the variable.
        try {
            // build once
            if (engine == null) initContext();

            // Type codes passed to context.add: int or long gives 2, float or double 1, str or
            // string 3; any other type adds no forced type.
            final Expression expression = engine.parse(source);

            // parse the expression and force its type if required
            if (StringUtils.areEqual(type, "int") || StringUtils.areEqual(type, "long"))
                context.add(name, expression, 2);
            else if (StringUtils.areEqual(type, "float") || StringUtils.areEqual(type, "double"))
                context.add(name, expression, 1);
            else if (StringUtils.areEqual(type, "str") || StringUtils.areEqual(type, "string"))
                context.add(name, expression, 3);
            else
                context.add(name, expression);
            if (SourceFileParser.debug)
                Log.debug("**CUSTOM_MAP_DEBUG**", "(parse) " + name + " => " + expression.toString());

        } catch (Throwable t1) {
            Log.error(this, "parseLine", Log.describe(t1));
            throw new ConfigException("Failed to parse line '" + name + "': " + Log.describe(t1));
        }
	}

	/**
	 * Null until the first parseLine call.
	 */
	public ExpressionContext getContext() {
		return context;
	}

	/**
	 Evaluates the provided expression and returns the result as a double real number.
	 */
	private double evalDouble(String expression) throws ConfigException
	{
        // A null expression yields NaN, which evalInt rounds to 0.
        if(expression == null) return Double.NaN;

		try
		{
			// The text is parsed anew on every call; nothing is cached.
			Expression value = engine.parse(expression);
			value.compute();
			return value.doubleValue();
		}
		catch(Throwable e)
		{
			Log.error(this, "_doComputeExpressionDouble", Log.describe(e));
            throw new ConfigException("Failed to parse value '" + expression + "' as double: " + Log.describe(e));
        }
	}

	/**
	 Evaluates the provided expression and returns the result rounded to an integer number.
	 */
	private int evalInt(String expression) throws ConfigException
	{
        try {
            // A ConfigException from evalDouble is caught again here, so the message nests both
            // descriptions.
            return (int) Math.round(evalDouble(expression));
        } catch(Throwable e) {
            Log.error(this, "_doComputeExpressionInteger", Log.describe(e));
            throw new ConfigException("Failed to parse value '" + expression + "' as integer: " + Log.describe(e));
        }
	}

}
