package com.umeng.socialize.utils;

/**
 * Stand-in for the Umeng social SDK's log helper (com.umeng.socialize.utils.Log), which no registry serves.
 * Only the members the project calls: each writes to Android's log.
 */
public class Log {
	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}

	public static void e(String msg) {
		android.util.Log.e("com.umeng.socialize", msg);
	}
}
