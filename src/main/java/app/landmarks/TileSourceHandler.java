/*
 * Collects the settings of one tile source's level block from XML callbacks into a LayerConfig,
 * then turns them into per-zoom TileLayerBuilder objects added to the TileLayer. startElement
 * reads attribute settings (level ids, flags, edit and erase colors, proxy), setValue reads text
 * settings (projection, tile size, servers, headers, expressions), and the end of a level or
 * source element triggers createLevels. For each zoom, addLevel compiles map parameters with the
 * TileParamParser, builds the CRS and a chain of URL templates, and copies the collected settings
 * into the builder. Plain fields are overwritten by later values, while header, server and
 * layer-name lists accumulate.
 */
package app.landmarks;

import java.util.ArrayList;

public class TileSourceHandler implements XmlHandler {
    
    /**
     * Set by an expression start tag, used by the following expression text and cleared at its end
     * tag.
     */
    private String expressionSet = null;
    private String expressionType = null;
    /**
     * CRS of bbox placeholders, replaced by a bbox-crs-code value and read in buildTileSource.
     */
    private String bboxCrs = "EPSG:3857";
    
    private final TileParamParser paramParser;
    private final TileLayer tileLayer;
    private final LayerConfig config;
    private final TileDecoratorFactory decoratorFactory;
    
    
    public TileSourceHandler(TileLayer layer, TileDecoratorFactory fact) {
        decoratorFactory = fact;
        tileLayer = layer;
        config = new LayerConfig();
        paramParser = new TileParamParser();
        // By default the next zoom is the current level count: for a layer that already has 2
        // levels this is "2", so a level block without z or id adds zoom 2.
        config.levels = Integer.toString(tileLayer.getLevelCount());}
    
    public void setLevels(String levels) {
        config.levels = levels;}
    
    @Override
    public void startElement(String nm, XmlAttributes attrs) {
        if (nm.equals("expression")) {
            // An expression is evaluated only when its start tag gave a set attribute.
            expressionSet = attrs.getValue("set");
            expressionType = attrs.getValue("type");}
        else if (nm.equals("edit-color")) {
            // Holds five raw values; when t is absent, h is used in its place.
            if (config.editColors == null) config.editColors = new String[5];
            config.editColors[0] = attrs.getValue("s");
            config.editColors[1] = attrs.getValue("c");
            config.editColors[2] = attrs.getValue("b");
            config.editColors[3] = attrs.getValue("t");
            config.editColors[4] = attrs.getValue("i");
            if (config.editColors[3] == null) config.editColors[3] = attrs.getValue("h");}
        else if (nm.equals("erase-color") || nm.equals("clear-color")) {
            // Each of r, g and b holds either one value or a range, split later by
            // parseEraseColor.
            if (config.eraseColors == null) config.eraseColors = new String[3];
            config.eraseColors[0] = attrs.getValue("r");
            config.eraseColors[1] = attrs.getValue("g");
            config.eraseColors[2] = attrs.getValue("b");}
        else if (nm.equals("proxy")) {
            config.proxy = ProxyFactory.create(attrs.getValue("type"), attrs.getValue("addr"), attrs.getValue("port"));}
        else if (nm.equals("level") || nm.equals("zoom-level") || nm.equals("zoom-levels")) {
            String z = attrs.getValue("z");
            // When both are present, id is applied after z and wins.
            if (z != null) setLevels(z);
            z = attrs.getValue("id");
            if (z != null) setLevels(z);
            XmlAttribute offset = attrs.getAttribute("china-offset");
            if (offset != null) config.chinaOffset = (offset.getValue() == null) || StringUtils.equalsIgnoreCase(offset.getValue(), "true") || StringUtils.equalsIgnoreCase(offset.getValue(), "1");
            offset = attrs.getAttribute("insecure");
            if (offset != null) config.insecure = (offset.getValue() == null) || StringUtils.equalsIgnoreCase(offset.getValue(), "true") || StringUtils.equalsIgnoreCase(offset.getValue(), "1");
            offset = attrs.getAttribute("has-blank-tiles");
            if (offset != null) config.hasBlankTiles = (offset.getValue() == null) || StringUtils.equalsIgnoreCase(offset.getValue(), "true") || StringUtils.equalsIgnoreCase(offset.getValue(), "1");
            offset = attrs.getAttribute("ignore-missing-tiles");
            // Sets ignoreErrors to "*"; an ignore-errors value read later replaces it.
            if (offset != null && ((offset.getValue() == null) || StringUtils.equalsIgnoreCase(offset.getValue(), "true") || StringUtils.equalsIgnoreCase(offset.getValue(), "1"))) config.ignoreErrors = "*";}
        else if (nm.equals("bbox-crs-code")) {
            XmlAttribute ignore = attrs.getAttribute("ignore-axis-orientation");
            // This attribute can only turn axis-orientation ignoring on.
            if (ignore != null && ((ignore.getValue() == null) || StringUtils.equalsIgnoreCase(ignore.getValue(), "true") || StringUtils.equalsIgnoreCase(ignore.getValue(), "1"))) {
                config.ignoreAxisOrientation = true;}}}

    @Override
    public void setValue(String nm, String v) throws ConfigException {
        if (nm.equals("projection-code")) {
            config.projectionCode = StringUtils.trimToNull(v);}
        else if (nm.equals("projection-wkt")) {
            config.projectionDef = v;}
        else if (nm.equals("projection-def")) {
            config.projectionDef = v;}
        else if (nm.equals("projection-name")) {
            config.projectionName = StringUtils.trimToNull(v);}
        else if (nm.equals("projection-geoid")) {
            config.projectionGeoid = StringUtils.trimToNull(v);}
        else if (nm.equals("projection-resolution")) {
            // Resolution, scale denominator and factors mark the projection as set; origins and
            // offsets do not.
            config.resolution = v;
            config.projectionSet = true;}
        else if (nm.equals("projection-scale-denominator")) {
            config.scaleDenominator = v;
            config.projectionSet = true;}
        else if (nm.equals("projection-factor")) {
            // Sets both axes; a later -x or -y value overrides one of them.
            config.factorX = v;
            config.factorY = v;
            config.projectionSet = true;}
        else if (nm.equals("projection-factor-x")) {
            config.factorX = v;
            config.projectionSet = true;}
        else if (nm.equals("projection-factor-y")) {
            config.factorY = v;
            config.projectionSet = true;}
        else if (nm.equals("projection-true-origin")) {
            config.trueOriginX = v;
            config.trueOriginY = v;}
        else if (nm.equals("projection-true-origin-x")) {
            config.trueOriginX = v;}
        else if (nm.equals("projection-true-origin-y")) {
            config.trueOriginY = v;}
        else if (nm.equals("projection-false-origin")) {
            config.falseOriginX = v;
            config.falseOriginY = v;}
        else if (nm.equals("projection-false-origin-x")) {
            config.falseOriginX = v;}
        else if (nm.equals("projection-false-origin-y")) {
            config.falseOriginY = v;}
        else if (nm.equals("projection-offset")) {
            config.offsetX = v;
            config.offsetY = v;}
        else if (nm.equals("projection-offset-x")) {
            config.offsetX = v;}
        else if (nm.equals("projection-offset-y")) {
            config.offsetY = v;}
        else if (nm.equals("bbox-crs-code")) {
            // Normalized here before buildTileSource creates the CRS from it.
            bboxCrs = CrsFactory.normalize(v);}
        else if (nm.equals("tiles-bounds")) {
            config.tilesBounds = v;}
        else if (nm.equals("tiles-size") || nm.equals("tile-size")) {
            config.tileSizeX = v;
            config.tileSizeY = v;}
        else if (nm.equals("tiles-size-x")) {
            config.tileSizeX = v;}
        else if (nm.equals("tiles-size-y")) {
            config.tileSizeY = v;}
        else if (nm.equals("max-threads")) {
            config.maxThreads = v;}
        else if (nm.equals("update-delay")) {
            config.updateDelay = v;}
        else if (nm.equals("key-url")) {
            config.keyUrl = v;}
        else if (nm.equals("user-agent")) {
            config.userAgent = v;}
        else if (nm.equals("referer")) {
            // Referer and cookie values become header lines, so cookie "a=1" adds "Cookie: a=1".
            config.headers().add("Referer: " + v);}
        else if (nm.equals("cookie")) {
            config.headers().add("Cookie: " + v);}
        else if (nm.equals("header")) {
            config.headers().add(v);}
        else if (nm.equals("server")) {
            // Server urls are rewritten to the internal placeholder form before being stored.
            config.servers().add(this.expandTileUrl(v));}
        else if (nm.equals("zoom-values") || nm.equals("zoom-value") || nm.equals("zoom-id")) {
            // Replaces the comma list of zooms that createLevels reads.
            config.levels = v;}
        else if (nm.equals("ignore-errors")) {
            config.ignoreErrors = v;}
        else if (nm.equals("ignore-tile-size") || nm.equals("ignore-tile-sizes") || nm.equals("ignore-tiles-size") || nm.equals("ignore-tiles-sizes")) {
            this.addLayerNames(v);}
        else if (nm.equals("expression")) {
            this.evaluateExpression(v);}}
        
    @Override
    public void endElement(String nm) {
        if (nm.equals("expression")) {
            expressionSet = null;
            expressionType = null;}
        else if (nm.equals("level") || nm.equals("zoom-level") || nm.equals("zoom-levels") || nm.equals("source")) {
            this.createLevels();}}
    
    // rewrites the usual placeholder spellings into the internal {$...} form
    private String expandTileUrl(String url) {
        String result = url;
        if (!StringUtils.isBlank(url)) {
            result = StringUtils.replace(result, "{x}", "{$x}");
            result = StringUtils.replace(result, "{y}", "{$y}");
            result = StringUtils.replace(result, "{z}", "{$z}");
            result = StringUtils.replace(result, "{zoom}", "{$z}");
            result = StringUtils.replace(result, "{u}", "{$q}");
            result = StringUtils.replace(result, "{q}", "{$q}");
            result = StringUtils.replace(result, "{-y}", "{$y!}");
            result = StringUtils.replace(result, "{ty}", "{$y!}");
            result = StringUtils.replace(result, "{$-y}", "{$y!}");
            result = StringUtils.replace(result, "{-$y}", "{$y!}");
            result = StringUtils.replace(result, "{$!y}", "{$y!}");
            result = StringUtils.replace(result, "{!$y}", "{$y!}");}
        return result;}
    
    /**
     * Without a set attribute from the start tag the expression text is ignored.
     */
    private void evaluateExpression(String expression) throws ConfigException {
        if (expressionSet != null) {
            paramParser.parseLine(expression, expressionSet, expressionType);}}

    /**
     * Text without a comma is added as one name; otherwise each non-blank piece is added.
     */
    private void addLayerNames(String names) {
        if (!StringUtils.isBlank(names)) {
            if (names.indexOf(',') >= 0) {
                String[] split = StringUtils.split(names, ',');
                for (String name : split) {
                    if (!StringUtils.isBlank(name)) {
                        config.layerNames().add(name);}}}
            else {
                config.layerNames().add(names);}}}
    
    // levels are given as a comma separated list of single zooms or "from-to" ranges
    private void createLevels() {
        if (!StringUtils.isBlank(config.levels)) {
            String[] parts = config.levels.split(",");
            for (String part : parts) {
                try {
                    int dash = part.indexOf('-');
                    if (dash > 0) {
                        int startZ = NumberParser.parseInt(StringUtils.trim(part.substring(0, dash)));
                        int endZ = NumberParser.parseInt(StringUtils.trim(part.substring(dash + 1)));
                        for (int z = startZ; z <= endZ; z++) {
                            this.addLevel(z);}}
                    else {
                        this.addLevel(NumberParser.parseInt(StringUtils.trim(part)));}}
                catch (Throwable t) {
                    Log.warn(this, "_doCreateLevels", "Failed to parse map level '" + tileLayer.getName() + "@" + part + "': " + Log.stackTrace(t));}}}}

    /**
     * The three parser calls run in this order because the URL template needs both the CRS and the
     * expression context from the parser.
     */
    private void addLevel(int z) throws CrsException, ConfigException {
        MapParams mapParams = paramParser.compile(config, z);
        Crs crs = paramParser.buildLayer(config, mapParams, z);
        UrlTemplate builder = this.buildTileSource(config, mapParams, z, crs, paramParser.getContext());
        TileLayerBuilder levelBuilder = new TileLayerBuilder(z, builder);
        levelBuilder.setCrs(crs);
        levelBuilder.setIgnoreErrors(config.ignoreErrors);
        levelBuilder.setTileSize(mapParams.tileSize.width, mapParams.tileSize.height);
        levelBuilder.setClipRect(mapParams.clipRect.left, mapParams.clipRect.top, mapParams.clipRect.right, mapParams.clipRect.bottom);
        levelBuilder.setPrecision(mapParams.precision);
        levelBuilder.setProxy(config.proxy);
        levelBuilder.setKeyUrl(config.keyUrl);
        levelBuilder.setInsecure(config.insecure);
        levelBuilder.setHasBlankTiles(config.hasBlankTiles);
        levelBuilder.setUserAgent(config.userAgent);
        levelBuilder.setUpdateDelay(config.updateDelay);
        // Only when china-offset was set, the distance from a fixed point is measured with a step
        // of one over the tile width, and the builder flag is turned on only above
        // CHINA_OFFSET_SCALE.
        if (config.chinaOffset) {
            GeodesicPoint center = new GeodesicPoint(35.844694, 103.452083);
            double distance = GeodesicUtil.distanceTo(crs, center, 1.0 / mapParams.tileSize.width);
            if (distance > CHINA_OFFSET_SCALE) {
                levelBuilder.setChinaOffset(true);}}
        // Edit colors need all five entries and erase colors all three; a parse failure hands null
        // to the builder.
        if (ArrayTools.length(config.editColors) >= 5) {
            levelBuilder.setEditColor(this.parseEditColor(config.editColors));}
        if (ArrayTools.length(config.eraseColors) >= 3) {
            levelBuilder.setEraseColor(this.parseEraseColor(config.eraseColors));}
        if (config.urlPatterns != null) {
            for (String pattern : (ArrayList<String>) config.urlPatterns) {
                levelBuilder.addUrlPattern(pattern);}}
        if (config.headers != null) levelBuilder.addHeaders(config.headers);
        if (config.serverUrls != null) {
            for (String server : (ArrayList<String>) config.serverUrls) {
                levelBuilder.addServer(server);}}
        // The first entry of the userAgents list overrides the single user agent set above.
        if (config.userAgents != null) {
            String arr[] = (String[]) config.userAgents.toArray(new String[config.userAgents.size()]);
            String userAgent = ArrayTools.elementAt(arr, 0);
            levelBuilder.setUserAgent(userAgent);}
        tileLayer.addLevel(levelBuilder);}
        
    /**
     * Without URL patterns the plain IdentityTemplate is returned and no decoration happens.
     */
    private UrlTemplate buildTileSource(LayerConfig config, MapParams mapParams, int zoom, Crs crs, ExpressionContext ec) throws CrsException {
        if (config.urlPatterns != null) {
            for (String pattern : (ArrayList<String>) config.urlPatterns) {
                String url = StringUtils.trimToNull(pattern);
                // Flags from all patterns accumulate on mapParams, so a placeholder in any one
                // pattern turns on its wrapper for the whole level.
                this.detectFlags(url, mapParams);}
            UrlTemplate template;
            // Base template by priority: {$y!} gives InvertedYTemplate, else {$x}, {$y} or {$z}
            // gives XyzTemplate, else IdentityTemplate; a pattern using both {$x} and {$y!} gets
            // InvertedYTemplate.
            if (mapParams.isVisible) {
                template = new InvertedYTemplate(zoom);}
            else if (mapParams.isLocked) {
                template = new XyzTemplate();}
            else {
                template = new IdentityTemplate();}
            if (mapParams.isDirty) {
                CrsTransform crs3857 = CrsFactory.createCrs(bboxCrs);
                // The bbox CRS is created from bboxCrs; when it is geographic or axis orientation
                // is ignored, the plain bbox variant is used, otherwise the swapped one.
                if (crs3857.isGeographic() || config.ignoreAxisOrientation) {
                    template = new BboxTemplate(template, crs, crs3857);}
                else {
                    template = new SwappedBboxTemplate(template, crs, crs3857);}}
            if (mapParams.isTiled) {
                CrsTransform crs3857 = CrsFactory.createCrs(bboxCrs);
                if (crs3857.isGeographic() || config.ignoreAxisOrientation) {
                    template = new IntBboxTemplate(template, crs, crs3857);}
                else {
                    template = new IntSwappedBboxTemplate(template, crs, crs3857);}}
            // Wrappers are applied in this fixed order, so each later one encloses the earlier
            // chain, with VariableTemplate outermost before decoration.
            if (mapParams.isCached) {
                template = new QuadKeyTemplate(template);}
            if (mapParams.isTransparent) {
                template = new VersionTemplate(template);}
            if (mapParams.isFixed) {
                template = new ServerKeyTemplate(template);}
            if (mapParams.isInverted) {
                template = new SessionTemplate(template);}
            if (mapParams.isFlipped) {
                template = new ParamTemplate(template, config.urlPatterns);}
            if (ec != null) {
                template = new VariableTemplate(template, ec);}
            return decoratorFactory.decorate(template, config.urlPatterns);}
        return new IdentityTemplate();}
    
    // marks which placeholder kinds the url pattern uses
    private void detectFlags(String pattern, MapParams mapParams) {
        if ((pattern.indexOf("{$x}") >= 0) || (pattern.indexOf("{$y}") >= 0) || (pattern.indexOf("{$z}") >= 0)) {
            mapParams.isLocked = true;}
        if (pattern.indexOf("{$y!}") >= 0) {
            mapParams.isVisible = true;}
        if (pattern.indexOf("{$q}") >= 0) {
            mapParams.isCached = true;}
        if (pattern.indexOf("{$bbox}") >= 0) {
            mapParams.isDirty = true;}
        if (pattern.indexOf("{$ibbox}") >= 0) {
            mapParams.isTiled = true;}
        if ((pattern.indexOf("{$s}") >= 0) || (pattern.indexOf("{$ms}") >= 0)) {
            mapParams.isInverted = true;}
        if ((pattern.indexOf("{$gmv}") >= 0) || (pattern.indexOf("{$gtv}") >= 0) || (pattern.indexOf("{$gev}") >= 0)) {
            mapParams.isTransparent = true;}
        if ((pattern.indexOf("{$og}") >= 0) || (pattern.indexOf("{$g}") >= 0)) {
            mapParams.isFixed = true;}
        if (pattern.indexOf("{$param:") >= 0) {
            mapParams.isFlipped = true;}}
    
    /**
     * The first three values are clamped to 0..200 and shifted by -100, so "150" gives 50 and
     * "250" gives 100. The fourth is clamped to -100..100 and the fifth to 0..1. Any failure is
     * logged and null returned.
     */
    private int[] parseEditColor(String[] editColors) {
        try {
            int[] array = new int[5];
            array[0] = MathUtil.clamp(NumberParser.parseInt(editColors[0], 0), 0, 200) - 100;
            array[1] = MathUtil.clamp(NumberParser.parseInt(editColors[1], 0), 0, 200) - 100;
            array[2] = MathUtil.clamp(NumberParser.parseInt(editColors[2], 0), 0, 200) - 100;
            array[3] = MathUtil.clamp(NumberParser.parseInt(editColors[3], 0), -100, 100);
            array[4] = MathUtil.clamp(NumberParser.parseInt(editColors[4], 0), 0, 1);
            return array;}
        catch (Throwable t) {
            Log.error(this, "_doParseEditColorSpec", "failed to parse edit color spec data '" + ArrayTools.toString(editColors) + "'!");}
        return null;}
    
    /**
     * Each channel yields a low and high pair in the six-slot array. Commas, semicolons and spaces
     * become dashes, so "10,40" gives 10 and 40, while "30" gives 30 twice. A missing channel is
     * null, which makes replace throw; the catch logs it and returns null.
     */
    private int[] parseEraseColor(String[] editColors) {
        try {
            int[] array = new int[6];
            for (int ix = 0; ix < 3; ix++) {
                String s = editColors[ix];
                String t = s.replace(',', '-').replace(';', '-').replace(' ', '-');
                int dash = t.indexOf('-');
                if (dash > 0) {
                    int v1 = MathUtil.clampByte(NumberParser.parseInt(t.substring(0, dash)));
                    int v2 = MathUtil.clampByte(NumberParser.parseInt(t.substring(dash + 1)));
                    array[ix*2+0] = v1;
                    array[ix*2+1] = v2;}
                else {
                    int value = MathUtil.clampByte(NumberParser.parseInt(t));
                    array[ix*2+0] = value;
                    array[ix*2+1] = value;}}
            return array;}
        catch (Throwable t) {
            Log.error(this, "_doParseEraseColorSpec", "failed to parse erase color spec data '" + ArrayTools.toString(editColors) + "'!");}
        return null;}
    
    /**
     * Distance threshold that addLevel compares against before enabling the china offset.
     */
    public static final double CHINA_OFFSET_SCALE = Defaults.DISTANCE_THRESHOLD;

}
