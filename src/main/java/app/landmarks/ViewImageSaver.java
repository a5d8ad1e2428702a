/*
 * Renders a View into an ARGB_8888 bitmap at its measured size, writes it as a quality-95 JPEG
 * into a file whose parent directories are prepared first, and asks the platform to scan the file.
 * The width variants first measure the view at an exact width with unconstrained height and lay it
 * out at the origin, then call requestLayout so the view is laid out again for its normal place.
 * saveAndDisplayConfirm also shows a dialog with the image and reports errors instead of throwing.
 */
package app.landmarks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class ViewImageSaver {

    public boolean saveAndDisplayWithWidth(View view, File file, CharSequence title, int targetWidth, ArrayList captionLines) {
        boolean success = false;
        try {
            final int widthSpec = View.MeasureSpec.makeMeasureSpec(targetWidth, View.MeasureSpec.EXACTLY);
            final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // Height is left unspecified so the view takes as much height as it needs at this
            // width.
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            success = saveAndDisplayConfirm(view, file, title, captionLines);
            view.requestLayout();
        } catch (Throwable ex) {
            // saveAndDisplayConfirm catches its own errors, so this catch sees failures in
            // measure, layout and requestLayout.
            Log.warning(this, ex, "doSaveAndDisplayConfirm_UIT");
            success = false;
        }
        return success;
    }

    public boolean saveViewAsJpeg(View chartView, File imageFile, CharSequence title) {
        return saveAndDisplayConfirm(chartView, imageFile, title, null);
    }

    public boolean saveAndDisplayConfirm(View chartView, File file, CharSequence title, ArrayList captionLines) {
        boolean success;
        try {
            saveViewBitmap(chartView, file, title);
            // saveViewBitmap has already written and recycled its own bitmap, so a second render
            // is made to hand to the dialog; it is not recycled here.
            Bitmap bitmap = renderViewToBitmap(chartView);
            writeJpeg(FileUtils.withParentDirs(file), bitmap);
            Platform.scanFile(chartView.getContext(), file.getAbsolutePath());
            SaveDialogs.show(new ActivityContext(chartView.getContext()), file, bitmap, title, captionLines);
            success = true;
        } catch (Throwable ex) {
            final ActivityContext act = new ActivityContext(chartView.getContext());
            ErrorHandler.report(act, this, ex, "doSaveAndDisplayConfirm_UIT");
            success = false;
        }
        return success;
    }

    public void saveViewWithWidth(View chartView, File file, CharSequence title, int targetWidth) throws IOException {
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(targetWidth, View.MeasureSpec.EXACTLY);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        chartView.measure(widthSpec, heightSpec);
        chartView.layout(0, 0, chartView.getMeasuredWidth(), chartView.getMeasuredHeight());
        saveViewBitmap(chartView, file, title);
        chartView.requestLayout();
    }

    public void saveViewBitmap(View chartView, File file, CharSequence title) throws IOException {
        Bitmap bitmap = renderViewToBitmap(chartView);
        writeJpeg(FileUtils.withParentDirs(file), bitmap);
        Platform.scanFile(chartView.getContext(), file.getAbsolutePath());
        ResourceDrawables.recycle(bitmap);
    }

    protected Bitmap renderViewToBitmap(View chartView) {
        // createBitmap throws on a zero width or height, so the view must be measured and laid out
        // first.
        Bitmap bitmap = Bitmap.createBitmap(chartView.getMeasuredWidth(), chartView
                .getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        chartView.draw(c);
        return bitmap;
    }

    protected void writeJpeg(File file, Bitmap bitmap) throws IOException {
        OutputStream os = FileUtils.openOutputStream(file);
        boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, os);
        os.close();
        if (!compressed) {
            ResourceDrawables.recycle(bitmap);
            throw new IOException("Failed to compress image to '" + file + "'");
        }
    }

}
