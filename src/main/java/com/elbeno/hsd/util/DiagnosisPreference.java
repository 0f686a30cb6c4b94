/*
 * Persists single app settings and user fields on the device, one SharedPreferences file per
 * value, with the file name equal to its key. Each save method opens that file in mode 0 (private
 * to the app), writes one entry and calls commit(). commit() writes synchronously and returns a
 * success flag that is discarded here. Each getter reads the same file and key and returns a fixed
 * default when nothing was saved: an empty string for text, true for the first-login flag and 0
 * for the version. The files are the only shared state, so save and get calls may come in any
 * order, and a get before any save yields the default.
 */
package com.elbeno.hsd.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Has only static methods and no fields; getSharedPreferences resolves a file by name for the
 * whole application, so any Context of the app reads and writes the same files.
 */
public class DiagnosisPreference {
	/**
	 * Because commit() runs on the calling thread, calling this from the UI thread blocks it until
	 * the disk write ends. Passing a null string makes putString remove the key, so the next
	 * getUUIDByPreferenees call returns an empty string.
	 */
	public static void saveUUIData(Context c, String uri) {
		SharedPreferences sp = c.getSharedPreferences("uUID", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("uUID", uri);
		editor.commit();
	}

	/**
	 * Returns the string last saved by saveUUIData, or an empty string if none was saved or it was
	 * removed; an empty result cannot tell "never saved" from "saved as empty".
	 */
	public static String getUUIDByPreferenees(Context c) {
		SharedPreferences sp = c.getSharedPreferences("uUID", 0);
		return sp.getString("uUID", "");
	}

	public static void saveStatusData(Context c, String status) {
		SharedPreferences sp = c.getSharedPreferences("status", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("status", status);
		editor.commit();
	}

	public static String getStatusDataByPreferenees(Context c) {
		SharedPreferences sp = c.getSharedPreferences("status", 0);
		return sp.getString("status", "");
	}

	/**
	 * Each call overwrites the previous user name in the userName file rather than adding a second
	 * entry.
	 */
	public static void saveUserNameData(Context c, String userName) {
		SharedPreferences sp = c.getSharedPreferences("userName", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("userName", userName);
		editor.commit();
	}

	public static String getUserNameDataByPreferenees(Context c) {
		SharedPreferences sp = c.getSharedPreferences("userName", 0);
		return sp.getString("userName", "");
	}

	public static void savetrueNameData(Context c, String trueName) {
		SharedPreferences sp = c.getSharedPreferences("trueName", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("trueName", trueName);
		editor.commit();
	}

	public static String gettrueNameDataByPreferenees(Context c) {
		SharedPreferences sp = c.getSharedPreferences("trueName", 0);
		return sp.getString("trueName", "");
	}

	/**
	 * The Boolean is unboxed when passed to putBoolean, so passing null throws a
	 * NullPointerException before anything is written.
	 */
	public static void saveisFirstLoginData(Context c, Boolean isFirstLogin) {
		SharedPreferences sp = c.getSharedPreferences("isFirstLogin", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isFirstLogin", isFirstLogin);
		editor.commit();
	}

	/**
	 * Defaults to true, so a fresh install reads true until saveisFirstLoginData(c, false) has run
	 * once; the primitive result is boxed to Boolean on return.
	 */
	public static Boolean getisFirstLoginDataByPreferenees(Context c) {
		SharedPreferences sp = c.getSharedPreferences("isFirstLogin", 0);
		return sp.getBoolean("isFirstLogin", true);
	}

	/**
	 * The key holds an int, so it must be read with getInt as below; reading it with getString
	 * would throw a ClassCastException.
	 */
	public static void saveversionData(Context c, int version) {
		SharedPreferences sp = c.getSharedPreferences("version", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("version", version);
		editor.commit();
	}

	/**
	 * Returns 0 when no version was saved, so a stored 0 and a missing value look the same to any
	 * caller comparing versions.
	 */
	public static int getversionDataByPreferenees(Context c) {
		SharedPreferences sp = c.getSharedPreferences("version", 0);
		return sp.getInt("version", 0);
	}

	/**
	 * Each save replaces the previous token; saving null removes the key, after which
	 * getTokenDataByPreferenees returns an empty string.
	 */
	public static void saveTokenData(Context c, String Token) {
		SharedPreferences sp = c.getSharedPreferences("Token", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("Token", Token);
		editor.commit();
	}

	public static String getTokenDataByPreferenees(Context c) {
		SharedPreferences sp = c.getSharedPreferences("Token", 0);
		return sp.getString("Token", "");
	}

	public static void saveFaviconData(Context c, String favicon) {
		SharedPreferences sp = c.getSharedPreferences("favicon", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("favicon", favicon);
		editor.commit();
	}

	public static String getFaviconDataByPreferenees(Context c) {
		SharedPreferences sp = c.getSharedPreferences("favicon", 0);
		return sp.getString("favicon", "");
	}

	public static void saveIdNumberData(Context c, String idNumber) {
		SharedPreferences sp = c.getSharedPreferences("idNumber", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("idNumber", idNumber);
		editor.commit();
	}

	public static String getIdNumberDataByPreferenees(Context c) {
		SharedPreferences sp = c.getSharedPreferences("idNumber", 0);
		return sp.getString("idNumber", "");
	}

	public static void savePhoneData(Context c, String phone) {
		SharedPreferences sp = c.getSharedPreferences("phone", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("phone", phone);
		editor.commit();
	}

	public static String getPhoneDataByPreferenees(Context c) {
		SharedPreferences sp = c.getSharedPreferences("phone", 0);
		return sp.getString("phone", "");
	}

	public static void saveBindStatusData(Context c, String bindStatus) {
		SharedPreferences sp = c.getSharedPreferences("bindStatus", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("bindStatus", bindStatus);
		editor.commit();
	}

	/**
	 * Reads the bindStatus file and key written by saveBindStatusData; changing the literal in
	 * only one of the two methods would make this return an empty string every time.
	 */
	public static String geBindStatusDataByPreferenees(Context c) {
		SharedPreferences sp = c.getSharedPreferences("bindStatus", 0);
		return sp.getString("bindStatus", "");
	}

	public static void saveBranchData(Context c, String branch) {
		SharedPreferences sp = c.getSharedPreferences("branch", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("branch", branch);
		editor.commit();
	}

	public static String getBranchDataByPreferenees(Context c) {
		SharedPreferences sp = c.getSharedPreferences("branch", 0);
		return sp.getString("branch", "");
	}

	public static void saveCardIdData(Context c, String cardId) {
		SharedPreferences sp = c.getSharedPreferences("cardId", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("cardId", cardId);
		editor.commit();
	}

	public static String getCardIdDataByPreferenees(Context c) {
		SharedPreferences sp = c.getSharedPreferences("cardId", 0);
		return sp.getString("cardId", "");
	}

	/**
	 * Keeps the amount exactly as the given string, with no parsing or number check; callers must
	 * convert it themselves, and an unsaved amount comes back as an empty string, not "0".
	 */
	public static void saveUsageMoneyData(Context c, String UsageMoney) {
		SharedPreferences sp = c.getSharedPreferences("UsageMoney", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("UsageMoney", UsageMoney);
		editor.commit();
	}

	public static String getUsageMoneyDataByPreferenees(Context c) {
		SharedPreferences sp = c.getSharedPreferences("UsageMoney", 0);
		return sp.getString("UsageMoney", "");
	}

	/**
	 * The stored value is separate from the constants in URLConfig and is returned only by
	 * getAPi_Uri_ByPreferenees.
	 */
	public static void saveAPi_Uri(Context c, String APi_Uri) {
		SharedPreferences sp = c.getSharedPreferences("APi_Uri", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("APi_Uri", APi_Uri);
		editor.commit();
	}

	public static String getAPi_Uri_ByPreferenees(Context c) {
		SharedPreferences sp = c.getSharedPreferences("APi_Uri", 0);
		return sp.getString("APi_Uri", "");
	}

	public static void saveGesture_password(Context c, String Gesture_password) {
		SharedPreferences sp = c.getSharedPreferences("Gesture_password", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("Gesture_password", Gesture_password);
		editor.commit();
	}

	public static String getGesture_password_ByPreferenees(Context c) {
		SharedPreferences sp = c.getSharedPreferences("Gesture_password", 0);
		return sp.getString("Gesture_password", "");
	}

	/**
	 * Takes the switch value as a String rather than a boolean, so the text is returned unchanged
	 * and any meaning given to it is set by callers.
	 */
	public static void saveSwich_password(Context c, String Swich_password) {
		SharedPreferences sp = c.getSharedPreferences("Swich_password", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("Swich_password", Swich_password);
		editor.commit();
	}

	public static String getSwich_password_ByPreferenees(Context c) {
		SharedPreferences sp = c.getSharedPreferences("Swich_password", 0);
		return sp.getString("Swich_password", "");
	}

	public static void saveRecommendCode(Context c, String RecommendCode) {
		SharedPreferences sp = c.getSharedPreferences("RecommendCode", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("RecommendCode", RecommendCode);
		editor.commit();
	}

	public static String getRecommendCode_ByPreferenees(Context c) {
		SharedPreferences sp = c.getSharedPreferences("RecommendCode", 0);
		return sp.getString("RecommendCode", "");
	}

	public static void saveRecommendID(Context c, String RecommendID) {
		SharedPreferences sp = c.getSharedPreferences("RecommendID", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("RecommendID", RecommendID);
		editor.commit();
	}

	public static String getRecommendID_ByPreferenees(Context c) {
		SharedPreferences sp = c.getSharedPreferences("RecommendID", 0);
		return sp.getString("RecommendID", "");
	}

	/**
	 * Uses its own RecommendPersonCode file, separate from the RecommendCode file, so saving one
	 * code never overwrites the other.
	 */
	public static void saveRecommendPersonCode(Context c,
			String RecommendPersonCode) {
		SharedPreferences sp = c.getSharedPreferences("RecommendPersonCode", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("RecommendPersonCode", RecommendPersonCode);
		editor.commit();
	}

	public static String getRecommendPersonCode_ByPreferenees(Context c) {
		SharedPreferences sp = c.getSharedPreferences("RecommendPersonCode", 0);
		return sp.getString("RecommendPersonCode", "");
	}

	/**
	 * Both this method and getEmalCode_ByPreferenees depend on the literal emal as file name and
	 * key; they must match for the read to find the write.
	 */
	public static void saveEmalCode(Context c, String emal) {
		SharedPreferences sp = c.getSharedPreferences("emal", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("emal", emal);
		editor.commit();
	}

	public static String getEmalCode_ByPreferenees(Context c) {
		SharedPreferences sp = c.getSharedPreferences("emal", 0);
		return sp.getString("emal", "");
	}

	public static void saveAD_UriCode(Context c, String AD_Uri) {
		SharedPreferences sp = c.getSharedPreferences("AD_Uri", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("AD_Uri", AD_Uri);
		editor.commit();
	}

	public static String getAD_Uri_ByPreferenees(Context c) {
		SharedPreferences sp = c.getSharedPreferences("AD_Uri", 0);
		return sp.getString("AD_Uri", "");
	}

	/**
	 * Stores the time as an unparsed string; getAD_Time__ByPreferenees hands it back as is, so the
	 * date or time format is decided entirely by callers.
	 */
	public static void saveAD_Time_(Context c, String AD_Time) {
		SharedPreferences sp = c.getSharedPreferences("AD_Time", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("AD_Time", AD_Time);
		editor.commit();
	}

	public static String getAD_Time__ByPreferenees(Context c) {
		SharedPreferences sp = c.getSharedPreferences("AD_Time", 0);
		return sp.getString("AD_Time", "");
	}


	public static void saveUser_integral(Context c, String user_integral) {
		SharedPreferences sp = c.getSharedPreferences("user_integral", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("user_integral", user_integral);
		editor.commit();
	}

	/**
	 * Reads the value written by saveUser_integral; like the other string getters it returns an
	 * empty string when nothing was saved, with no numeric default.
	 */
	public static String getUser_integral(Context c) {
		SharedPreferences sp = c.getSharedPreferences("user_integral", 0);
		return sp.getString("user_integral", "");
	}

	public static void saveCardBackgroundImage(Context c, String cardBackgroundImage) {
		SharedPreferences sp = c.getSharedPreferences("cardBackgroundImage", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("cardBackgroundImage", cardBackgroundImage);
		editor.commit();
	}

	public static String getCardBackgroundImageByPreferenees(Context c) {
		SharedPreferences sp = c.getSharedPreferences("cardBackgroundImage", 0);
		return sp.getString("cardBackgroundImage", "");
	}

	/**
	 * The card status text is stored without validation, and getUser_cardStatus returns it
	 * unchanged or an empty string.
	 */
	public static void saveUser_cardStatus(Context c, String user_cardStatus) {
		SharedPreferences sp = c.getSharedPreferences("user_cardStatus", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("user_cardStatus", user_cardStatus);
		editor.commit();
	}

	public static String getUser_cardStatus(Context c) {
		SharedPreferences sp = c.getSharedPreferences("user_cardStatus", 0);
		return sp.getString("user_cardStatus", "");
	}

}
