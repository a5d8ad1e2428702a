package app.landmarks;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AppResources {

    /**
     * Must be called before any other method here. Until then appContext is null and every lookup
     * throws.
     */
    public static void setAppContext(Context appContext_) {
        appContext = appContext_;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getResourceName(int res) {
        return appContext.getResources().getResourceEntryName(res);
    }

    public static InputStream openRawResource2(int resId) {
        return appContext.getResources().openRawResource(resId);
    }


    /**
     * The array is sized by dataSize, not by the resource, and is filled whole (the stream may give
     * its bytes in several reads).
     */
    public static byte[] readRawResource(int resId, int dataSize) throws IOException {
        InputStream is = appContext.getResources().openRawResource(resId);
        try {
            byte[] data = new byte[dataSize];
            IOUtils.readFully(is, data);
            return data;
        } finally {
            is.close();
        }
    }

    private static Context appContext = null;
}
