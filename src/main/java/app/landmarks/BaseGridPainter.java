package app.landmarks;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Shared paints, labels and density for grid layers, drawn at z-order 100.
 */
public abstract class BaseGridPainter implements MapPainter {

	/**
	 * Settings are read once at class load. The shadow color defaults to white at alpha 0xC0.
	 */
	protected static final int labelShadowColor = ColorUtil.parse(AppServices.settings.getString("map.grids.labels_shadow_color", null), ColorUtil.withAlpha(0xFFFFFFFF, 0xC0));

	protected static final float majorLineWidth = AppServices.settings.getFloat("map.grids.lines_width_major_dp", 2f);

	protected static final float minorLineWidth = AppServices.settings.getFloat("map.grids.lines_width_minor_dp", 1f);

	protected static final float defaultLineWidth = minorLineWidth;
	
	private final String name;
	
	protected final MapController host;

	protected final Labeller xLabeller;

	protected final Labeller yLabeller;

	protected final int alpha;

	protected final int halfAlpha;

	protected final Paint linePaint;

	protected final Paint secondaryPaint;

	protected final Paint labelPaint;

	protected int minDensity = 0;

	protected int maxDensity = 0;

	protected boolean visible = true;

	public BaseGridPainter(String name, MapController mapView, int color, ValueFormat project) {

		//host
		this.name = name;
		this.host = mapView;
		this.xLabeller = new XAxisLabeller(project);
		this.yLabeller = new YAxisLabeller(project);

		//alpha only for low transparency
		alpha = ColorUtil.getAlpha(color) / 2;
		halfAlpha = alpha / 2;

		//paints
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setColor(color);
		// Main lines use the major width. Secondary lines use the minor width at half alpha.
		linePaint.setStrokeWidth(majorLineWidth);

		//secondary paint
		secondaryPaint = new Paint();
		secondaryPaint.setAntiAlias(true);
		secondaryPaint.setStyle(Paint.Style.FILL);
		secondaryPaint.setColor(color);
		secondaryPaint.setStrokeWidth(defaultLineWidth);
		secondaryPaint.setAlpha(alpha);

		labelPaint = new Paint();
		labelPaint.setAntiAlias(true);
		labelPaint.setStyle(Paint.Style.FILL);
		labelPaint.setColor(color);
		labelPaint.setStrokeWidth(2.5f);
		labelPaint.setTextSize(12);
		labelPaint.setTextAlign(Paint.Align.CENTER);

		//default density
		setDensity(2);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void refresh() {
		host.invalidatePainter(this);
	}

	@Override
	public void dispose() {
		host.removePainter(this);
	}

	@Override
	public boolean isVisibleOnMap() {
		return true;
	}

	@Override
	public int getZOrder() {
		return 100;
	}

	@Override
	public void setVisible(boolean g) {
		visible = g;
	}

	/**
	 * Also called from the constructor, so an override runs before subclass fields are set. A
	 * positive map.grids.max_density overrides the factor: min = setting and max = 4 × setting,
	 * e.g. 6 gives 6..24. Factor 1 gives 5..10, 3 gives 20..50, and anything else (2 from the
	 * constructor) gives 10..25.
	 */
	@Override
	public void setDensity(int factor) {

		//on check d'abord le réglage, qui prime sur le facteur demandé
		int z = AppServices.settings.getInt("map.grids.max_density", 0);

		//option custom
		if (z > 0) {
			minDensity = z;
			maxDensity = minDensity * 4;
		}

		//options standards
		else if (factor == 1) {
			minDensity = 5;
			maxDensity = 10;
		}
		else if (factor == 3) {
			minDensity = 20;
			maxDensity = 50;
		}
		else {
			minDensity = 10;
			maxDensity = 25;
		}
	}

	/**
	 * methode a appeler pour dessiner un label de grille, en plus grand si demandé.
	 * Ce label sera centre à l'endroit indique, dessinera le texte de l'etiquette, et applique la rotation donnee
	 */
	protected void drawLabel(Canvas g, Point location, float rotation, boolean grand, Labeller labeller, double number) {

		//etiquette concernee
		String text = labeller.format(number);

		//On délègue
		drawLabelText(g, location, rotation, text, grand);
	}

	/**
	 * autre methode a appeler, qui dessine directement un texte fourni en label
	 * Ce label sera centre à l'endroit indique.
	 * Applique la rotation.
	 * @param grand on active un rendu plus grand
	 */
	protected void drawLabelText(Canvas g, Point location, float rotation, String text, boolean grand) {
		//rotate canvas if needed
		final boolean rotating = (Math.abs(rotation) > 1f);
		// Rotations within 1 degree are drawn unrotated, which skips the save and restore.
		if (rotating) {
			g.save();
			g.rotate(rotation, location.floatX(), location.floatY());
		}

		//dessin d'abord du contour puis du texte
		labelPaint.setTextAlign(Paint.Align.CENTER);
		// Align, size and color are set on every call because labelPaint is shared with
		// drawTwoLabels. The shadow stroke is drawn first and the fill on top.
		labelPaint.setTextSize(grand ? 17.5f : 12f);
		labelPaint.setStyle(Paint.Style.STROKE);
		labelPaint.setColor(labelShadowColor);
		// The 3.5 px downward shift roughly centres the text on the point vertically.
		g.drawText(text, location.floatX(), location.floatY() + 3.5f, labelPaint);

		labelPaint.setStyle(Paint.Style.FILL);
		// The fill takes the line color, so labels follow the color given to the constructor.
		labelPaint.setColor(linePaint.getColor());
		g.drawText(text, location.floatX(), location.floatY() + 3.5f, labelPaint);

		// This restore pairs with the save only when the canvas was rotated.
		if (rotating) {
			g.restore();
		}
	}

	/**
	 * The large text is right-aligned to end 3 px left of the point, and the small text starts at
	 * the point, each with its shadow. Leaves labelPaint left-aligned at size 12.
	 */
	protected void drawTwoLabels(Canvas g, Point location, float rotation, String large, String small) {

		//rotate canvas if needed
		boolean rotating = (Math.abs(rotation) > 1f);
		if (rotating) {
			g.save();
			g.rotate(rotation, location.floatX(), location.floatY());
		}

		//en tant que tel on fait tout à la main
		labelPaint.setTextAlign(Paint.Align.RIGHT);
		labelPaint.setTextSize(17.5f);
		labelPaint.setStyle(Paint.Style.STROKE);
		labelPaint.setColor(labelShadowColor);
		g.drawText(large, location.floatX() - 3, location.floatY() + 5f, labelPaint);

		labelPaint.setStyle(Paint.Style.FILL);
		labelPaint.setColor(linePaint.getColor());
		g.drawText(large, location.floatX() - 3, location.floatY() + 5f, labelPaint);

		labelPaint.setTextAlign(Paint.Align.LEFT);
		labelPaint.setTextSize(12);
		labelPaint.setStyle(Paint.Style.STROKE);
		labelPaint.setColor(labelShadowColor);
		g.drawText(small, location.floatX(), location.floatY() + 4f, labelPaint);

		labelPaint.setStyle(Paint.Style.FILL);
		labelPaint.setColor(linePaint.getColor());
		g.drawText(small, location.floatX(), location.floatY() + 4f, labelPaint);

		if (rotating) {
			g.restore();
		}
	}

	/**
	 * fonction d'aide qui permet d'effectuer automatiquement sur les quatre sommets d'un rectangle ou d'un quadrilatere le passage à une autre Crs
	 */
	protected Quad projectCorners(Crs on, Quad in, Quad out) {

		//new visitor
		final Point dp = new Point();

		//conversion à chaque fois 
		on.transform(in.topLeft, dp);
		// One Point is reused. Each corner is read before it is written, so in and out may be the
		// same Quad.
		out.topLeft.set(dp.x, dp.y);

		on.transform(in.topRight, dp);
		out.topRight.set(dp.x, dp.y);

		on.transform(in.bottomRight, dp);
		out.bottomRight.set(dp.x, dp.y);

		on.transform(in.bottomLeft, dp);
		out.bottomLeft.set(dp.x, dp.y);

		return out;
	}

	/**
	 * variante de la methode précédente : conversion à partir de geo
	 */
	protected Quad projectCornersLatLon(Crs on, Quad geoQuad, Quad projectedQuad) {

		//conversion à chaque fois 
		on.transformGeo(geoQuad.topLeft.getLongitude(), geoQuad.topLeft.getLatitude(), projectedQuad.topLeft);
		// Each corner's longitude and latitude are read before it is overwritten, so the same Quad
		// may be passed twice, as CellGridPainter does.
		on.transformGeo(geoQuad.topRight.getLongitude(), geoQuad.topRight.getLatitude(), projectedQuad.topRight);
		on.transformGeo(geoQuad.bottomRight.getLongitude(), geoQuad.bottomRight.getLatitude(), projectedQuad.bottomRight);
		on.transformGeo(geoQuad.bottomLeft.getLongitude(), geoQuad.bottomLeft.getLatitude(), projectedQuad.bottomLeft);

		return projectedQuad;

	}

	/**
	 * fonction d'aide : à partir d'une bb, on calcule des corners pour un dessin à l'écran
	 */
	protected Corners convertCorners(DrawEvent emap, Quad in, Corners out) {

		// Corner order matches the other helpers: topLeft, topRight, bottomRight, bottomLeft.
		emap.toScreen(in.topLeft, out.topLeft);
		emap.toScreen(in.topRight, out.topRight);
		emap.toScreen(in.bottomRight, out.bottomRight);
		emap.toScreen(in.bottomLeft, out.bottomLeft);

		return out;
	}
}
