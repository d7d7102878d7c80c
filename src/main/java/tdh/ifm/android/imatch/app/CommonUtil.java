/*
 * Static helpers used across the app: screen metrics, dp conversion, relative date formatting,
 * fen/yuan money strings, a Luhn bank-card check, text tests and analytics calls gated on a
 * release flag. It also keeps one shared toast and one progress dialog reference as static state.
 * The first toast show creates the toast and posts ToastCanceller on the static handler. Later
 * shows cancel any pending post and reuse the toast with new text, and this class never sets the
 * toast back to null.
 */
package tdh.ifm.android.imatch.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.widget.EditText;
import android.widget.Toast;

import com.tendcloud.tenddata.TCAgent;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tdh.ifm.android.common.util.StringUtils2;

public class CommonUtil {

	private static ProgressDialog progressDialog;
	/**
	 * The no-argument Handler binds to the Looper of the thread that first loads this class, so
	 * the delayed cancel runs on that thread.
	 */
	private static Handler handler = new Handler();
	private static Runnable hideToastTask = new ToastCanceller();
	static Toast toast;
	public static boolean flag = false;

	public static int getScreenHeight(Activity activity) {

		DisplayMetrics dm = new DisplayMetrics();

		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		return dm.heightPixels;

	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5
		// px.
		return (int) (dpValue * scale + 0.5f);
	}

	public static String padTwoDigits(int val) {
		// 7 gives "07"; negatives and values of 10 or more are returned as plain text.
		if (val >= 0 && val < 10)
			return "0" + Integer.toString(val);
		else
			return val + "";
	}

	public static String formatDateTimeShort(long ts) {
		return formatRelativeDate(ts, "M-d", "HH:mm");
	}

	public static String formatRelativeDate(long tsUtc, String datePattern,
			String timePattern) {

		// Midnight today in the default time zone; the three prefixed branches test one-day
		// windows counted back from it.
		Calendar now = Calendar.getInstance();
		now.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH),
				now.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		now.set(Calendar.MILLISECOND, 0);
		long todayTs = now.getTimeInMillis();
		Date dt = new Date(tsUtc);

		String sprefix;
		// Times before three days ago, and any time from tomorrow on, fall through to the full
		// date-time pattern.
		if (tsUtc >= todayTs && tsUtc < todayTs + DateUtils.DAY_IN_MILLIS) {
			sprefix = "今天";
		} else if (tsUtc < todayTs && tsUtc >= todayTs - DateUtils.DAY_IN_MILLIS) {
			sprefix = "昨天";
		} else if (tsUtc < todayTs - DateUtils.DAY_IN_MILLIS
				&& tsUtc >= todayTs - 2 * DateUtils.DAY_IN_MILLIS) {
			sprefix = "前天";
		} else {
			// Trimming lets either pattern be empty without leaving a stray space.
			String dateTimePattern = (datePattern + " " + timePattern).trim();
			return new SimpleDateFormat(dateTimePattern, Locale.CHINA)
					.format(dt);
		}

		SimpleDateFormat sformat = new SimpleDateFormat(timePattern,
				Locale.CHINA);
		String time = sformat.format(dt);

		return sprefix + " " + time;
	}

	public static String formatDateOrUnlimited(long tsUtc, String datePattern,
			String timePattern, int unlimitedValue) {
		String dateTimePattern;
		// unlimitedValue 1 skips the relative prefixes: a timestamp of zero or less gives fixed
		// text, any other gets the full pattern. Every other value uses formatRelativeDate.
		if (unlimitedValue != 1) {
			return formatRelativeDate(tsUtc, datePattern, timePattern);
		} else {
			if (tsUtc <= 0) {
				return "时间不限";
			} else {
				Date dt = new Date(tsUtc);
				dateTimePattern = (datePattern + " " + timePattern).trim();
				return new SimpleDateFormat(dateTimePattern, Locale.CHINA)
						.format(dt);
			}
		}
	}

	/** 根据uri获取真实路径 */
	public static String getRealPathFromUri(Activity activity, Uri contentUri) {

		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = activity.managedQuery(contentUri, proj, null, null,
				null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		// Reads the DATA column of the first row only.
		return cursor.getString(column_index);

	}

	public static synchronized void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Cleared even when the dialog was not showing, so a later show starts fresh.
		progressDialog = null;
	}

	/** 拨打电话 */
	public static void callPhone(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ phone));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static String formatFloat(float f, int decimalPlaces) {
		// Rounds half-up in the default locale: 1.236f with 2 places gives "1.24".
		return String.format("%." + decimalPlaces + "f", Float.valueOf(f));
	}

	/** 行为统计 */
	public static void trackEvent(Context context, String eventKey,
			boolean isProductRelease) {
		// Analytics events are sent only for release builds; otherwise the call does nothing.
		if (isProductRelease) {
			TCAgent.onEvent(context, eventKey);
		}
	}

	public static void addTextWatcher(EditText editText) {
		editText.addTextChangedListener(new DecimalInputWatcher(editText));
	}

	/**
	 * 判断gps是否启用
	 */
	public static final boolean isGpsEnabled(Context mContext) {
		LocationManager lm = ((LocationManager) mContext
				.getSystemService(Context.LOCATION_SERVICE));
		boolean isGpsL = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean isNetworkL = lm
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		return isGpsL;
	}

	public static boolean isEmpty(CharSequence str) {
		if (str == null || str.length() == 0)
			return true;
		else
			return false;
	}

	public static boolean isBankCard(String bankcardNo) {
		// Valid only for 15 to 19 characters, with the last character equal to the Luhn digit
		// computed from the others; a null card throws NullPointerException.
		if (bankcardNo.length() >= 15 && bankcardNo.length() <= 19) {
			{// Luhn校验
				String nonCheckCodeCardNo = bankcardNo.substring(0,
						bankcardNo.length() - 1);
				char bit = calcLuhnCheckDigit(nonCheckCodeCardNo);
				// 'N' marks a body with a non-digit, so such input is rejected here.
				if (bit == 'N') {
					return false;
				}
				return bankcardNo.charAt(bankcardNo.length() - 1) == bit;
			}
		} else {
			return false;
		}
	}

	public static boolean matchesRegex(String str, String regex) {
		// matches() requires the whole string to fit the regex, not just a substring.
		boolean matches = Pattern.compile(regex).matcher(str).matches();
		return matches;
	}

	public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream bs = new ByteArrayOutputStream();

		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bs);

		if (recycle) {
			bitmap.recycle();
		}

		byte[] result = bs.toByteArray();
		try {
			bs.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 计算Luhn校验码，输入非法时返回'N'
	 */
	public static char calcLuhnCheckDigit(String cardNo) {
		// The digit test runs on the untrimmed text, so any surrounding space also gives 'N'.
		if (cardNo == null || cardNo.trim().length() == 0
				|| !cardNo.matches("\\d+"))
			return 'N';
		char[] digits = cardNo.trim().toCharArray();
		int sum = 0;// 所有位的总和
		for (int i = digits.length - 1, j = 0; i >= 0; i--, j++) {
			int d = digits[i] - '0';// 转换为数字
			// j counts from the rightmost body digit, which is doubled because the check digit
			// will sit to its right. For "7992739871" the doubled digits sum to 28 and the others
			// to 39, giving 67. The check digit is 10 - 7 = 3.
			if (j % 2 == 0) {
				d = d * 2;// 从末位开始的奇数位*2，偶位不变
				// Adding the two digits of 10..18 equals subtracting 9, e.g. 16 gives 7.
				d = d / 10 + d % 10;// 如果是2位数，则减去9
			}
			sum += d;// 对所有位求和
		}
		int result = sum % 10 == 0 ? 0 : 10 - sum % 10;
		return (char) (result + '0');
	}

	public static float roundFloat(float f, int decimalPlaces) {
		return Float.parseFloat(formatFloat(f, decimalPlaces));
	}

	public static int getStatusBarHeight(Activity activity) {
		Rect frame = new Rect();
		activity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;

		return statusBarHeight;
	}

	/**
	 * Returns null when the text does not parse; the formatter uses the default locale and time
	 * zone.
	 */
	public static Long parseDateToMillis(String dateStr, String timePattern) {
		Long timeMillis = null;
		SimpleDateFormat formatter = new SimpleDateFormat(timePattern);
		Date date;
		try {
			date = formatter.parse(dateStr);
			timeMillis = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timeMillis;
	}

	public static synchronized void showToast(Context context, String msg) {
		// Dropping the pending cancel keeps a rapid second message from being cut off by the first
		// one's timer.
		handler.removeCallbacks(hideToastTask);
		if (toast != null) {
			toast.setText(msg);
		} else {
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			handler.postDelayed(hideToastTask, 1000);
		}
		toast.show();
	}

	// 带延迟
	public static synchronized void showToastIfNotNull(Context context,
			String msg) {
		if (msg != null) {
			handler.removeCallbacks(hideToastTask);
			if (toast != null) {
				toast.setText(msg);
			} else {
				toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
				handler.postDelayed(hideToastTask, 1200);
			}
			toast.show();
		}
	}

	/** 页面统计 */
	public static void trackPageStart(Context context, String eventKey,
			boolean isProductRelease) {
		if (isProductRelease) {
			TCAgent.onPageStart(context, eventKey);
		}
	}

	public static void trackPageEnd(Context context, String eventKey,
			boolean isProductRelease) {
		if (isProductRelease) {
			TCAgent.onPageEnd(context, eventKey);
		}
	}

	public static boolean isBlank(CharSequence str) {

		int strLen;

		if (str == null || (strLen = str.length()) == 0) {
			return true;
		}
		for (int i = 0; i < strLen; i++) {
			if ((Character.isWhitespace(str.charAt(i)) == false)) {
				return false;
			}
		}
		return true;
	}

	public static boolean isNumeric(String str) {
		// Accepts any number of leading '-' signs, then digits, then an optional '.' and digits:
		// "12", "-3.5" and "7." match; ".5" and "1e3" do not. Null input throws.
		Pattern pattern = Pattern.compile("-*\\d+\\.?\\d*");
		return pattern.matcher(str).matches();
	}

	/**
	 * 移除所有空格, 换行等症
	 * 
	 * @param str
	 * @return
	 */
	public static String removeWhitespace(String str) {
		if (str != null) {
			// Removes every whitespace character; the empty matches allowed by \s* replace
			// nothing, and null is returned unchanged.
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			String strNoBlank = m.replaceAll("");
			return strNoBlank;
		} else {
			return str;
		}
	}

	public static String fenToYuan(String sfen) {

		BigDecimal bigfen = new BigDecimal(sfen);
		// Division by 100 is always exact. "12345" gives "123.45". "100.00" keeps scale 2 as
		// "1.00", which the two regexes cut to "1". Non-numeric text throws NumberFormatException.
		String syuan = bigfen.divide(new BigDecimal(100)).toPlainString();

		if(syuan.indexOf(".") > 0){  
            //正则表达  
            syuan = syuan.replaceAll("0+?$", "");//去掉后面无用的零  
            syuan = syuan.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点  
      }  


		return syuan;
	}

	/**
	 * A number text as a whole number text, the fraction dropped, e.g. "1200.0" gives "1200".
	 */
	public static String toIntegerString(String number) {
		return new BigDecimal(number.trim()).setScale(0, BigDecimal.ROUND_DOWN).toPlainString();
	}

	public static int[] splitDuration(long durationSeconds) {

		// Zero and negative durations give all zeros.
		if (durationSeconds <= 0) {
			return new int[] { 0, 0, 0 };
		}

		// 3725 s gives 62 minutes, which splits into 1 h, 2 m and 5 s.
		int mm = (int) (durationSeconds / 60);
		int h, m, s;

		if (mm < 60) {
			h = 0;
			m = mm;
			s = (int) (durationSeconds % 60);
		} else {
			h = mm / 60;

			if (h > 99) {
				// Beyond 99 hours the second slot holds the total minutes, not minutes past the
				// hour: 360000 s gives {100, 6000, 0}.
				return new int[] { h, mm, 0 };
			} else {
				m = mm % 60;
				s = (int) (durationSeconds - h * 60 * 60 - m * 60);
			}
		}

		return new int[] { h, m, s };
	}

	public static String addFileNameSuffix(String origin, String suffix) {
		if (StringUtils2.isNotEmpty(suffix)) {
			// Inserts before the last dot: "a.jpg" with "s" gives "a_s.jpg". A name with no dot
			// makes substring(-1) throw.
			int dotIndex = origin.lastIndexOf('.');
			String dotTail = origin.substring(dotIndex);
			origin = origin.substring(0, dotIndex) + '_' + suffix + dotTail;
		}

		return origin;
	}
	
	public static Double yuanToFen(String yuan) {

		Double preis = 0.0;
		// Null or empty text returns 0.0.
		if (yuan != null && yuan.length() >= 1) {			
            BigDecimal yuanb = new BigDecimal(yuan);  
            yuanb = yuanb.multiply(new BigDecimal(100));  
            // The result stays in yuan, floored to whole fen: "12.345" becomes 1234.500 fen,
            // floors to 1234. Divided back by 100, that gives 12.34.
            double fennum = Math.floor(yuanb.doubleValue());
            String prename = new StringBuilder(String.valueOf(fennum)).toString();  
            BigDecimal bigfen = new BigDecimal(prename);
    		String syuan = "";
    		syuan = syuan + bigfen.divide(new BigDecimal(100));//除以100得到元       
      		if(syuan.indexOf(".") > 0){  
                  
                    syuan = syuan.replaceAll("0+?$", "");//去掉后面无用的零  
                    syuan = syuan.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点  
            }
      		preis = Double.parseDouble(syuan);
		}
	
		return preis;
	}
}
