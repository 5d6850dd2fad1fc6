/*
 * Static helpers that read and write string, int and long values in one private SharedPreferences
 * file named by MY_PRE, and that hold the key constants used elsewhere. Each write opens an editor
 * and calls apply, so the value is visible to readers at once and reaches disk asynchronously. The
 * file name and keys are mutable public statics, so reassigning one at runtime makes later calls
 * read and write a different place.
 */
package mmo.cashcube.moneycube.save;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class AccountPrefs {


    public static String DAILY_TIME_BONUS_COIN = "DAILY_BONUS";
    public static String DAILY_TIME_BONUS_SPIN = "BONUS_SPIN";
    public static String TIME_WATCH_DELAY =  "TIME_WATCH_DELAY";
    /**
     * Keys are used exactly as written, leading spaces included. Editing any of them loses access
     * to values already saved under the old spelling.
     */
    public static String AMOUNT_COIN = " coin";
    public static String AMOUNT_SPIN = " SPIN";
    public static String LAST_TIME_GENERATE = "LAST_TIME_GEN";
    public static String WATCH_VIDEO = " WATCH_VIDEO";

    public static String MY_PRE = " MY_PRE";
    public static String TRANSACTION_LIST = "TXT";

    public static void putStringPref(String key, String value, Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(MY_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (editor != null) {
            editor.putString(key, value);
            editor.apply();
        }
    }

    public static String getStringValue(String key, Activity activity, String valueDefault) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(MY_PRE, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, valueDefault);
    }

    public static void putIntValue(String key, int value, Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(MY_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (editor != null) {
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public static int getIntValue(String key, Activity activity, int valueDefault) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(MY_PRE, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, valueDefault);
    }

    public static void putLongValue(String key, long value, Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(MY_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (editor != null) {
            editor.putLong(key, value);
            editor.apply();
        }
    }

    /**
     * The int default widens to long. If a value of another type is stored under the same key,
     * SharedPreferences.getLong throws ClassCastException rather than returning the default.
     */
    public static long getLongValue(String key, Activity activity, int valueDefault) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(MY_PRE, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, valueDefault);
    }

}
