package tdh.ifm.android.common.util;

import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * String checks and conversions used all over the app.
 */
public class StringUtils2 {

	public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * \d matches ASCII 0-9 only, and matches() needs the whole string, so "12a" fails.
	 */
	private static final Pattern NUMERIC = Pattern.compile("\\d+");

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * True for null, "" and text made only of whitespace.
	 */
	public static boolean isBlank(String str) {
		if (str == null) {
			return true;
		}
		for (int i = 0; i < str.length(); i++) {
			// Character.isWhitespace does not count the no-break space, so text of only those is
			// not blank.
			if (!Character.isWhitespace(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}

	/**
	 * True when the text holds at least one non-whitespace character.
	 */
	public static boolean hasText(String str) {
		return isNotBlank(str);
	}

	/**
	 * True for a non-empty run of digits only, e.g. "20"; "", "-1" and "1.5" are not.
	 */
	public static boolean isNumeric(String str) {
		return str != null && NUMERIC.matcher(str).matches();
	}

	/**
	 * The trimmed text of the field, "" for a null field.
	 */
	public static String getText(EditText et) {
		if (et == null || et.getText() == null) {
			return "";
		}
		return et.getText().toString().trim();
	}

	public static String getEditTextValue(EditText et) {
		return getText(et);
	}

	/**
	 * The trimmed text, "" for null.
	 */
	public static String normalize(String str) {
		return str == null ? "" : str.trim();
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss"; null when the text is null or does not match.
	 */
	public static Date parseDate(String str) {
		if (str == null) {
			return null;
		}
		try {
			// A new SimpleDateFormat per call, because instances are not thread-safe. Parsing is
			// lenient and stops at the end of the pattern. Out-of-range fields such as month 13
			// roll over, and trailing text is ignored. It uses the default time zone.
			return new SimpleDateFormat(DATE_TIME_PATTERN).parse(str.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	public static Date toDate(String str) {
		return parseDate(str);
	}
}
