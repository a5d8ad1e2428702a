/*
 * Reads an integer system property by loading android.os.SystemProperties through reflection and
 * calling its static getInt; any failure is logged and the default returned.
 */
package app.landmarks;

import android.content.Context;

import java.lang.reflect.Method;

public class SystemPropertyReader {

    public static int getSystemPropertyInt(Context ctx, String propertyName, int defaultValue) {
        try {
            Class<?> cls = ctx.getClassLoader().loadClass("android.os.SystemProperties");
            Method method = ReflectionUtils.getMethod(cls, "getInt", String.class, int.class);
            // The receiver argument is ignored for a static method, so passing cls works.
            Integer value = (Integer)method.invoke(cls, propertyName, defaultValue);
            if (value!=null) defaultValue = value;
        } catch (Throwable t) {
            Log.error(SystemPropertyReader.class, t, "getInt("+propertyName+")");
        }
        return defaultValue;
    }
}
