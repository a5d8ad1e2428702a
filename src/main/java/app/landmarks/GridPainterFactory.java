package app.landmarks;

public class GridPainterFactory {

	/**
	 * cree un painter pour la coordinate system donné.
	 * Null si indisponible pour le moment ou non géré par cette version
	 * @return null si indisponible ou non disponible pour les grilles
	 */
	public static MapPainter createGridPainter(MapController host, CoordinateSystem cs, int color) {

		//nothing
		if (cs == null) return null;

		//wrap everything in a try : may be some projections not available (warnings should have been encountered)
		try {

			// Returns null for a null system, for a non-geographic system that is neither a grid
			// nor a multi-grid, or when creation fails (the failure is logged).
			if (!(cs instanceof GeoCoordinateSystem)) {
				
				//we try to use the grid, if any
				if (!(cs instanceof MultiGridSystem)) {
					
					if (!(cs instanceof GridSystem)) return null;
					
					//grid definition
					GridDefinition def = ((GridSystem)cs).getDefinition();

					//cas ig
					if (def instanceof IgGridDefinition) {
						return new IgGridPainter(cs.getCode(), host, color, def);
					}
					
					//cas d : grille de latlon à 1°
					if (def instanceof DegreeGridDefinition) {
						// Degree grid bounds stop at ±85° latitude. The minute and second variants
						// use the same box in minutes (×60) and seconds (×3600), e.g. 180° =
						// 10800' = 648000''.
						return new GeoGridPainter("d_" + cs.getCode(), host, color, def, ((GridSystem)cs).getCrs(), new GeoBounds(-180, +85, 180, -85));
					}
					
					//dm : grille de latlon à 1'
					if (def instanceof MinuteGridDefinition) {
						return new MinuteGridPainter("dm_" + cs.getCode(), host, color, def, ((GridSystem)cs).getCrs(), new GeoBounds(-180 * 60, +85 * 60, 180 * 60, -85 * 60));
					}
					
					//ds : grille de latlon à 1''
					if (def instanceof SecondGridDefinition) {
						return new SecondGridPainter("ds_" + cs.getCode(), host, color, def, ((GridSystem)cs).getCrs(), new GeoBounds(-180 * 3600, +85 * 3600, 180 * 3600, -85 * 3600));
					}

					//on renvoit la grille générique : points projetés reliés par des segments
					GridSystem grid = (GridSystem)cs;
					// Any other grid definition: a geographic CRS gets the lat/lon painter and a
					// projected one gets the segment painter. Both are bounded by the definition.
					if (!grid.getCrs().isProjected()) {
						return new GeoGridPainter("geo_" + cs.getCode(), host, color, def, grid.getCrs(), def.getBounds());
					}
					return new ProjectedGridPainter("proj_" + cs.getCode(), host, color, def, grid.getCrs(), def.getBounds());
				}
				
				//get it
				MultiGridSystem multi = (MultiGridSystem)cs;
				// The painter id uses the main system's code.
				return new MultiGridPainter("multi_" + multi.getMainSystem().getCode(), host, color, multi);
			}

			if (cs instanceof ProjectedCoordinateSystem) {

				//mgrs
				if (cs instanceof MgrsCoordinateSystem) {

					// A datum transform is wrapped around the transverse Mercator zone so the
					// lines follow the CRS datum.
					Crs crs = ((MgrsCoordinateSystem)cs).getMgrsCrs();
					Datum datum = crs.getDatum();
					DatumTransform cal = (new DatumTransformFactory()).create(crs.getTransformParameters(), datum);
					TransverseMercatorProjection zone = GridHelper.createProjection(datum);
					TransformedProjection tmc = new TransformedProjection(zone, cal);

					return new MgrsGridPainter("mgrs_" + crs.getId(), host, color, zone, new MgrsFormat(), tmc, crs, null);
				}

				//unkhow : defaut WGS84
				TransverseMercatorProjection zone = GridHelper.createProjection(Datums.WGS84);
				// A projected system other than MGRS falls back to an MGRS grid on WGS84 with no
				// datum transform.
				return new MgrsGridPainter("mgrs_wgs84", host, color, zone, new MgrsFormat(), zone, null, null);
			}

			//Sk : surement le plus immédiat...
			if (cs instanceof SkCoordinateSystem) {

				Crs crs = ((SkCoordinateSystem)cs).getBaseCrs();
				Datum datum = crs.getDatum();
				DatumTransform cal = (new DatumTransformFactory()).create(crs.getTransformParameters(), datum);
				TransverseMercatorProjection zone = SkProjectionFactory.create(datum);
				TransformedProjection tmc = new TransformedProjection(zone, cal);

				return new SkGridPainter("sk_" + crs.getId(), host, color, zone, zone.getFormat(), tmc, crs, null);
			}

			//utm
			if (cs instanceof UtmCoordinateSystem) {

				Crs crs = ((UtmCoordinateSystem)cs).getBaseCrs();
				Datum datum = crs.getDatum();
				DatumTransform cal = (new DatumTransformFactory()).create(crs.getTransformParameters(), datum);
				TransverseMercatorProjection zone = GridHelper.createProjection(datum);
				TransformedProjection tmc = new TransformedProjection(zone, cal);

				// The UTM id uses the zone id rather than the CRS id used by the other branches.
				return new UtmGridPainter("utm_" + zone.getId(), host, color, zone, zone.getFormat(), tmc, crs, null);
			}

			//unknown : defaut WGS84
			TransverseMercatorProjection zone = GridHelper.createProjection(Datums.WGS84);
			// Any other system reaching this point gets a WGS84 UTM grid with no datum transform.
			return new UtmGridPainter("utm_wgs84", host, color, zone, zone.getFormat(), zone, null, null);
		}
		catch (Throwable t) {
			// Catches Throwable so a projection that cannot be built yields no grid rather than a
			// crash.
			Log.warning(GridPainterFactory.class, "getGridPainterOpt", "Failed to allocate grid painter: " + Log.describe(t));
		}

		//nothing : may be we should capture any "problematic" grid before ...
		return null;
	}
}
