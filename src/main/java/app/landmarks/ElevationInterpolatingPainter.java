/*
 * Abstract painter that resamples rows of an elevation buffer when it interpolates.
 */
package app.landmarks;

import android.graphics.Bitmap;

public abstract class ElevationInterpolatingPainter extends InterpolatingPainterBase {
	public ElevationInterpolatingPainter(DemInstance info,ElevationMapLayer item,int projection,int width,int height,int tileSize,Quad rect,PainterFormat format,Bitmap.Config config) {
		super(info,item,projection,width,height,tileSize,rect,format,config);
	}

	@Override
	protected int[] interpolateRow(int[][] buffer,int val) {
		// prop is val divided by the buffer's last row index. At 1 or below, nearestRow picks a
		// row directly. Above 1, the buffer is first downsampled by ceil(prop) in both dimensions:
		// for example, val 10 on 6 rows gives prop 2.
		float prop = val / ((float)buffer.length - 1);
		return prop <= 1 ? nearestRow(buffer,val) 
			: interpolateRow(
				downsample(buffer, (int)Math.ceil(prop), (int)Math.ceil(prop)), 
				val
			);   
	}
}
