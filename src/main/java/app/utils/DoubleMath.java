/*
 * Adds and divides doubles through BigDecimal.valueOf. Division rounds half-up to two places, so 1
 * / 3 gives 0.33.
 */
package app.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DoubleMath {

	public static double add2(double v1, double v2) {
		return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2))
				.doubleValue();
	}

	public static double divide2(double v1, double v2) {
		if (v2 != 0) {
			return BigDecimal.valueOf(v1)
					.divide(BigDecimal.valueOf(v2), 2, RoundingMode.HALF_UP)
					.doubleValue();
		}
		// A zero divisor returns 0 instead of throwing.
		return 0d;
	}
}
