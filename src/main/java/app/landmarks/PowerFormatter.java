package app.landmarks;

import java.util.Locale;

/**
 * Calories (kcal), the energy they make (kJ) and the mean power over a moving time (W).
 */
public class PowerFormatter {

	public static final PowerFormatter instance = new PowerFormatter();

	public String formatCalories(double kcal) {
		return Math.round(kcal) + " kcal";
	}

	public String formatEnergy(double kcal) {
		return Math.round(kcal * 4.184) + " kJ";
	}

	public String formatPower(double kcal, long movingMs) {
		return movingMs > 0 ? String.format(Locale.getDefault(), "%d W", Math.round(kcal * 4184.0 / (movingMs / 1000.0))) : "-";
	}
}
