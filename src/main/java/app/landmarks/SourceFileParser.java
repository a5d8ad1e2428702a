/*
 * Reads a map configuration XML stream into a MapConfig through XmlHandler callbacks.
 * startElement, setValue and endElement share mutable state: the config being filled, the current
 * layer, a pending composite, a delegated TileSourceHandler and the param or CRS name captured
 * from a start tag. Each source or composite-source builds a layer whose level blocks are handed
 * to a TileSourceHandler, and finishSource registers the layer when the source closes. Composite
 * members are collected only as ids and are resolved against the registered layers when the root
 * aqx element ends. With sourceOnly set, parsing stops at the first source, so only header values
 * are read.
 */
package app.landmarks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class SourceFileParser implements ConfigSource, XmlHandler {
    
    public static boolean debug = false;
    
    private final File file;
    private final InputStream input;
    /**
     * When true, startElement ends the parse at the first source and setValue skips params and CRS
     * imports.
     */
    private boolean sourceOnly = false;
    /**
     * Target of the current parse; set by parseFile and read by every callback.
     */
    private MapConfig config = null;
    /**
     * Layer of the open source or composite-source; null between sources, which routes name and
     * description values to the config instead.
     */
    private ConfigNode currentLayer = null;
    /**
     * While set, it receives every element callback of a level or zoom-values block; cleared at
     * the end of a level or a source.
     */
    private TileSourceHandler subHandler = null;
    /**
     * Captured from a start tag and consumed, then cleared, by the following setValue.
     */
    private String paramName = null;
    private String crsName = null;
    /**
     * Composites with at least one member id, kept until the aqx end tag; created lazily, so null
     * means there are none.
     */
    private ArrayList compositeLayers = null;
    /**
     * Collects member ids between a composite-source start tag and its end tag.
     */
    private CompositeLayerEntry pendingComposite = null;
    private final TileDecoratorFactory decorators;
    
    public SourceFileParser(File f, InputStream input, TileDecoratorFactory decorators) {
        this.decorators = decorators;
        this.file = f;
        this.input = input;}
    
    public SourceFileParser(File f, TileDecoratorFactory decorators) throws FileNotFoundException {
        // A FileNotFoundException from opening the stream propagates to the caller.
        this(f, FileUtils.openStream(f), decorators);}
    
    @Override
    public MapConfig loadWithComposites() throws ConfigException, IOException {
        // Header-only pass: a new MapConfig is filled up to the first source, and the
        // SkipSourceException thrown there is swallowed in parseFile.
        sourceOnly = true;
        MapConfig config = new MapConfig(file);
        this.parseFile(config);
        return config;}
    
    @Override
    public MapConfig loadSimple() throws ConfigException, IOException {
        // Full pass that reads every source, level, param, CRS import and composite.
        sourceOnly = false;
        MapConfig config = new MapConfig(file);
        this.parseFile(config);
        return config;}
    
    @Override
    public void reload(MapConfig config) throws ConfigException, IOException {
        // Only a config that is not yet loaded is parsed again, in full mode, into the same object
        // after a reset.
        if (!config.isLoaded()) {
            sourceOnly = false;
            this.parseFile(config);}
    }
    
    /**
     * The loading flag is set false before parsing and true only after the parse completes; when a
     * SkipSourceException ends the parse early, the flag stays false. Any other exception
     * propagates.
     */
    private void parseFile(MapConfig targetConfig) throws ConfigException, IOException {
        try {
            config = targetConfig;
            config.reset();
            config.setLoading(false);
            XmlReader source = new XmlReader(this);
            source.parse(input, "UTF-8", true);
            config.setLoading(true);}
        catch (SkipSourceException ex) {
            // thrown to stop parsing at the first source when only the header is read
        }}
    
    @Override
    public void startElement(String nm, XmlAttributes attrs) throws SkipSourceException, VersionException {
        // The root element is read in both modes. A version above 12 is rejected, so version="13"
        // throws VersionException carrying the found and the supported number. Revision is parsed
        // with a fallback of 0.
        if (nm.equals("aqx")) {
            String version = attrs.getValue("version");
            if (version != null) {
                int v = NumberParser.parseInt(version);
                if (v > 12) {
                    throw new VersionException(file.getAbsolutePath(), v, 12);}
                config.setVersion(v);}
            String revision = attrs.getValue("revision");
            if (revision != null) config.setRevision(NumberParser.parseInt(revision, 0));}
        // In header mode no element other than aqx is handled before the skip.
        if (sourceOnly) {
            if (nm.equals("source") || nm.equals("composite-source")) {
                throw new SkipSourceException();}}
        else if (subHandler != null) {
            subHandler.startElement(nm, attrs);}
        else if (nm.equals("level") || nm.equals("zoom-level") || nm.equals("zoom-levels")) {
            // A level block inside a composite-source gets no handler, so its child values reach
            // setValue's layer branch, where unmatched names are dropped.
            if (currentLayer instanceof TileLayer) {
                subHandler = new TileSourceHandler((TileLayer) currentLayer, decorators);
                subHandler.startElement(nm, attrs);}}
        else if (nm.equals("zoom-values")) {
            // A handler opened by zoom-values is not cleared at that element's end; it stays open
            // until the source ends, and that end tag makes it create its levels.
            if (currentLayer instanceof TileLayer) {
                subHandler = new TileSourceHandler((TileLayer) currentLayer, decorators);
                subHandler.startElement(nm, attrs);}}
        else if (nm.equals("source")) {
            String sourceName = attrs.getValue("id");
            if (sourceName != null) this.startSource(sourceName, attrs);}
        else if (nm.equals("composite-source")) {
            String sourceName = attrs.getValue("id");
            if (sourceName != null) this.startComposite(sourceName, attrs);}
        else if (nm.equals("param")) {
            paramName = attrs.getValue("name");}
        else if (nm.equals("import-crs-txt-def") || nm.equals("import-ogc-wkt-def")) {
            crsName = attrs.getValue("code");}
        else if (pendingComposite != null && nm.equals("layer")) {
            String layerId = attrs.getValue("id");
            if (layerId != null) pendingComposite.layerIds.add(layerId);}}
        
    @Override
    public void setValue(String nm, String v) throws ConfigException {
        if (subHandler != null) {
            subHandler.setValue(nm, v);}
        else if (currentLayer != null) {
            if (nm.equals("name")) {
                currentLayer.setName(Html2.parse(v));}
            else if (nm.equals("description")) {
                currentLayer.setDescription(Html2.parse(v));}
            else if (nm.equals("copyright")) {
                currentLayer.setCopyright(Html2.parse(v));}
            else if (nm.equals("data-source")) {
                currentLayer.setDataSource(v);}
            else if (nm.equals("type")) {
                // A type element arrives after the start tag, so it overrides the type attribute
                // read in readLayerAttributes.
                currentLayer.setType(LayerType.typeFromName(v));}
            else if (nm.equals("outline")) {
                currentLayer.setOutline(OutlineType.parse(v));}
            else if (nm.equals("default-location")) {
                currentLayer.getNode().setDefaultLocation(GeodesicPoint.parse(v));}
            else if (nm.equals("allow-export")) {
                // Boolean.parseBoolean accepts only "true" (any case), so a value of "1" gives
                // false here, unlike the same setting given as an attribute.
                boolean allowed = Boolean.parseBoolean(v);
                currentLayer.setAllowExport(allowed);}
            else if (nm.equals("allow-bulk-download")) {
                boolean allowed = Boolean.parseBoolean(v);
                currentLayer.setAllowBulkDownload(allowed);}
            else if (nm.equals("preview-location")) {
                currentLayer.setPreviewLocation(v);}
            else if (nm.equals("preview-url")) {
                currentLayer.setPreviewUrl(v);}}
        else if (config != null) {
            if (nm.equals("name")) {
                config.setName(v);}
            else if (nm.equals("description")) {
                config.setDescription(v);}
            else if (!sourceOnly) {
                // A param without a name attribute has its value discarded; paramName is cleared
                // either way.
                if (nm.equals("param")) {
                    if (paramName != null) {
                        ParamTemplate.setParam(paramName, v, false);
                        config.addParam(paramName);}
                    paramName = null;}
                else if (nm.equals("import-crs-txt-def") || nm.equals("import-ogc-wkt-def")) {
                    if (crsName != null) {
                        Log.info(this, "importing CRS TXT definition '" + crsName + "'...");
                        // Registers the CRS definition text under the code attribute captured at
                        // the start tag.
                        CrsFactory.define(crsName, v);}
                    crsName = null;}}}}
    
    @Override
    public void endElement(String nm) {
        // The sub handler sees the end tag before being cleared, so it can create its levels
        // first.
        if (subHandler != null) {
            subHandler.endElement(nm);}
        if (nm.equals("level") || nm.equals("zoom-level") || nm.equals("zoom-levels")) {
            subHandler = null;}
        else if (nm.equals("source")) {
            // Source end closes any open handler and registers the finished layer.
            subHandler = null;
            this.finishSource();}
        else if (nm.equals("composite-source")) {
            // No handler is opened for a composite-source, so only the layer needs finishing.
            this.finishSource();}
        else if (nm.equals("aqx")) {
            // Runs after every source has been registered, so a composite may list members
            // declared after it.
            this.resolveComposites();}
        else if (nm.equals("param")) {
            paramName = null;}
        else if (nm.equals("import-ogc-wkt-def") || nm.equals("import-ogc-wkt-def")) {
            crsName = null;}}
    
    private void startSource(String sourceName, XmlAttributes attrs) {
        currentLayer = new TileLayer(config, sourceName);
        this.readLayerAttributes(attrs);}
    
    private void startComposite(String sourceName, XmlAttributes attrs) {
        CompositeLayer compositeLayer = new CompositeLayer(config, sourceName);
        currentLayer = compositeLayer;
        // The entry gathers member ids until finishSource decides whether the composite is kept.
        pendingComposite = new CompositeLayerEntry(compositeLayer);
        this.readLayerAttributes(attrs);}
    
    /**
     * A flag attribute that is present with no value, "true" or "1" (ignoring case) counts as set.
     * The mark calls can only turn a flag on, while the allow and fill settings are written either
     * way: allow-export="no" sets false, but deprecated="no" leaves the layer unchanged.
     */
    private void readLayerAttributes(XmlAttributes attrs) {
        XmlAttribute layer = attrs.getAttribute("layer");
        if (layer != null) {
            if ((layer.getValue() == null) || StringUtils.equalsIgnoreCase(layer.getValue(), "true") || StringUtils.equalsIgnoreCase(layer.getValue(), "1")) {
                currentLayer.markAsLayer();}}
        layer = attrs.getAttribute("islayer");
        if (layer != null) {
            if ((layer.getValue() == null) || StringUtils.equalsIgnoreCase(layer.getValue(), "true") || StringUtils.equalsIgnoreCase(layer.getValue(), "1")) {
                currentLayer.markAsLayer();}}
        layer = attrs.getAttribute("hd");
        if (layer != null) {
            if ((layer.getValue() == null) || StringUtils.equalsIgnoreCase(layer.getValue(), "true") || StringUtils.equalsIgnoreCase(layer.getValue(), "1")) {
                currentLayer.markHd();}}
        layer = attrs.getAttribute("deprecated");
        if (layer != null) {
            if ((layer.getValue() == null) || StringUtils.equalsIgnoreCase(layer.getValue(), "true") || StringUtils.equalsIgnoreCase(layer.getValue(), "1")) {
                currentLayer.markDeprecated();}}
        layer = attrs.getAttribute("allow-export");
        if (layer != null) {
            boolean allow = (layer.getValue() == null) || StringUtils.equalsIgnoreCase(layer.getValue(), "true") || StringUtils.equalsIgnoreCase(layer.getValue(), "1");
            currentLayer.setAllowExport(allow);}
        layer = attrs.getAttribute("allow-bulk-download");
        if (layer != null) {
            boolean allow = (layer.getValue() == null) || StringUtils.equalsIgnoreCase(layer.getValue(), "true") || StringUtils.equalsIgnoreCase(layer.getValue(), "1");
            currentLayer.setAllowBulkDownload(allow);}
        layer = attrs.getAttribute("fill-with-previous-levels");
        if (layer != null) {
            boolean fill = (layer.getValue() == null) || StringUtils.equalsIgnoreCase(layer.getValue(), "true") || StringUtils.equalsIgnoreCase(layer.getValue(), "1");
            currentLayer.setFillWithPreviousLevels(fill);}
        String iv = attrs.getValue("opacity");
        if (iv != null) {
            try {
                int value = NumberParser.parseInt(iv);
                // from file version 9 on the opacity is given in percent
                if (config.getVersion() >= 9) {
                    currentLayer.setOpacity(MathUtil.clampByte(MathUtil.roundToInt((float) value * 2.55f)));}
                else {
                    currentLayer.setOpacity(MathUtil.clampByte(value));}}
            catch (Throwable t) {
                Log.error(this, "setInitialOpacity", Log.stackTrace(t));}}
        String blending = attrs.getValue("blending");
        if (blending != null) {
            currentLayer.setBlending(blending);}
        // Only this one logo value is recognised; it sets logo code 1.
        if (StringUtils.equalsIgnoreCase(attrs.getValue("logo"), "google")) {
            currentLayer.setLogo(1);}
        String value = attrs.getValue("type");
        if (value != null) {
            currentLayer.setType(LayerType.typeFromName(value));}
        value = attrs.getValue("underscales");
        if (value != null) {
            // An unparsable underscales or overscales value is stored as -1.
            currentLayer.setUnderscales(NumberParser.parseInt(value, -1));}
        value = attrs.getValue("overscales");
        if (value != null) {
            currentLayer.setOverscales(NumberParser.parseInt(value, -1));}}
    
    /**
     * A tile layer without any levels is dropped, and so is a composite without member ids. Both
     * currentLayer and pendingComposite are cleared whatever happened, so later values go to the
     * config until the next source starts.
     */
    private void finishSource() {
        if (config != null && currentLayer != null) {
            if (currentLayer instanceof TileLayer) {
                TileLayer tileLayer = (TileLayer) currentLayer;
                if (tileLayer.getLevelCount() > 0) {
                    config.addLayer(tileLayer);}}
            else if (currentLayer instanceof CompositeLayer) {
                if (pendingComposite != null && pendingComposite.layerIds.size() > 0) {
                    if (compositeLayers == null) compositeLayers = new ArrayList();
                    config.addLayer(currentLayer);
                    compositeLayers.add(pendingComposite);}}}
        currentLayer = null;
        pendingComposite = null;}
    
    /**
     * Each kept composite is filled with the tile layers its ids name.
     */
    private void resolveComposites() {
        if ((config != null) && (compositeLayers != null)) {
            for (Iterator entryIt = compositeLayers.iterator(); entryIt.hasNext();) {
                CompositeLayerEntry entry = (CompositeLayerEntry) entryIt.next();
                CompositeLayer layer = entry.layer;
                for (Iterator idIt = entry.layerIds.iterator(); idIt.hasNext();) {
                    String id = (String) idIt.next();
                    // An id equal, ignoring case, to the composite's current name is skipped, so
                    // the composite never lists itself.
                    if (!StringUtils.equalsIgnoreCase(layer.getName(), id)) {
                        ConfigNode stl = config.getLayer(id);
                        // Unknown ids and layers that are not tile layers are ignored.
                        if (stl instanceof TileLayer) {
                            layer.addLayer((TileLayer) stl);}}}
                // The composite was already added as a layer in finishSource; it is registered as
                // a composite only if at least one member resolved.
                if (!layer.isEmpty()) {
                    config.addComposite(layer);}}}}

}
