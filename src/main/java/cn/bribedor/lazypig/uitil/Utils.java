/*
 * Small helpers for formatting numbers, checking phone input, converting dp to pixels and making
 * random digits, plus a click throttle that keeps the last click time in a static field.
 */
package cn.bribedor.lazypig.uitil;

import java.text.DecimalFormat;
import java.util.Random;
import java.util.regex.Pattern;

import android.content.Context;

public class Utils {
	private static long lastClickTime;

	/** 两次点击间隔小于1秒时返回true */
	public static boolean isFastDoubleChick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		lastClickTime = time;
		// The >= 0 check ignores a clock that moved backwards; each call, even one that returns
		// true, resets the timer.
		return timeD >= 0 && timeD < 1000;
	}

	/** 去掉多余的0和小数点 */
	public static String subZeroAndDot(String s) {
		if (s == null) {
			return "";
		}
		// Only strings with a dot after the first character are trimmed: "12.500" becomes "12.5",
		// "3.00" becomes "3", and "100" stays as it is.
		if (s.indexOf(".") > 0) {
			s = s.replaceAll("0+?$", "");
			s = s.replaceAll("[.]$", "");
		}
		return s;
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/** 手机号码 */
	public static boolean isMobile(String mobiles) {
		return mobiles != null && Pattern.matches("^1[0-9]{10}$", mobiles);
	}

	/** 千分位 */
	public static String numberWithDelimiter(String s) {
		if (s == null || s.isEmpty()) {
			return "";
		}
		try {
			int dot = s.indexOf(".");
			String decimals = dot < 0 ? "" : s.substring(dot);
			// "1234567.89" gives "1,234,567.89"; integer parts too large for a long, or not
			// numeric, return the input unchanged.
			long n = Long.parseLong(dot < 0 ? s : s.substring(0, dot));
			return new DecimalFormat("#,##0").format(n) + decimals;
		} catch (NumberFormatException e) {
			return s;
		}
	}

	/** n位随机数字 */
	public static String getRandomNum(int n) {
		Random random = new Random();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}
}
