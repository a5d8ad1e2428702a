package app.landmarks;

import java.lang.reflect.Method;

/**
 * Reflection helpers, for platform methods that not every level has.
 */
public final class ReflectionUtils {

	private ReflectionUtils() {
	}

	/** The public method, or null when the class has none of that name and parameters. */
	public static Method findMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
		try {
			return cls.getMethod(name, parameterTypes);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	public static Method getMethod(Class<?> cls, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
		return cls.getMethod(name, parameterTypes);
	}
}
