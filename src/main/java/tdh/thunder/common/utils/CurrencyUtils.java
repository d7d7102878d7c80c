package tdh.thunder.common.utils;

import java.math.BigDecimal;

/**
 * Money is kept in fen (1/100 yuan) as a long; these turn it into yuan text and back.
 */
public class CurrencyUtils {

	/**
	 * Fen as yuan with two decimals, e.g. 1250 gives "12.50"; null gives "0.00".
	 */
	public static String getCurrency(Long fen) {
		long value = fen == null ? 0L : fen.longValue();
		// setScale(2) never has to round here, since movePointLeft(2) on a whole number already
		// gives scale 2.
		return BigDecimal.valueOf(value).movePointLeft(2).setScale(2).toPlainString();
	}

	/**
	 * Yuan text as fen, e.g. "12.34" gives 1234; fractions of a fen are rounded half up. Throws
	 * NumberFormatException for text that is no number.
	 */
	public static long changeToFen(String yuan) {
		// Null input throws NullPointerException. Halves round away from zero, so "-0.005" gives
		// -1.
		return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
	}
}
