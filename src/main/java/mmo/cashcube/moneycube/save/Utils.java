/*
 * Static helpers for reward intervals, number parsing, dp and sp scaling, connectivity checks that
 * show a dialog, date formatting and random numbers. The private constructor prevents instances.
 * The intervals are mutable public statics in milliseconds, and AppUtil divides elapsed time by
 * WATCH_TIME_REWARD.
 */
package mmo.cashcube.moneycube.save;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class Utils {
    

    /**
     * Each product fits in int (a day is 86,400,000) before it widens to long.
     */
    public static long DAILY_TIME_REWARD = 1 * 24 * 60 * 60 * 1000; // one day
    public static long WATCH_TIME_REWARD = 1 * 60 * 1000; // one minute
    public static long DAILY_TIME_REWARD_SPIN = 30 * 60 * 1000; // thirty minutes
    private Utils() {
    }

    public static String formatLong(long money) {
        return String.valueOf(money);
    }

    /**
     * Null gives 0. Commas become dots, so "1,000" turns into "1.000" and parseLong throws
     * NumberFormatException; only plain digits with an optional sign parse.
     */
    public static long toLong(String text) {
        if (text == null) {
            return 0;
        }
        text = text.replaceAll(",", ".");
        return Long.parseLong(text);
    }

    /**
     * The added 0.5 lets callers round by casting to int. For example, 3 dp at density 1.5 gives
     * 4.5 + 0.5 = 5.0, which casts to 5 rather than 4.
     */
    public static float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    /**
     * The dialog cannot be cancelled, so its only exit is OK, which finishes the activity; when
     * online, nothing happens.
     */
    public static void checkNetwork(final Activity activity) {
        if (!isOnline(activity)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("No internet connection.")
                    .setTitle("")
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    activity.finish();
                                }
                            }
                    );
            AlertDialog alert = builder.create();
            alert.show();

        }


    }
    /**
     * Returns false right after showing the dialog, without waiting for OK, which only dismisses
     * it. Returns true when online.
     */
    public static boolean checkNetworkWithoutQuit(final Activity activity) {
        if (!isOnline(activity)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("No internet connection.")
                    .setTitle("")
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            }
                    );
            AlertDialog alert = builder.create();
            alert.show();
            return false;

        }

        return true;
    }



    public static float sp2px(Resources resources, float sp) {
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }

    /**
     * A network that is still connecting counts as online; null active network info means offline.
     */
    public static boolean isOnline(Activity activity) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Both formatters use the device's default locale and time zone, and the short form leaves out
     * the year.
     */
    public static String convertLongToDate(long timeStamp) {
        return new SimpleDateFormat("MM/dd HH:mm")
                .format(new Date(timeStamp));
    }
    public static String convertDateToString(Date date) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm")
                .format(date);
    }

    /**
     * nextFloat lies in [0, 1), so the result lies in [min, max).
     */
    public static float randFloat(float min, float max) {
        Random rand = new Random();
        return rand.nextFloat() * (max - min) + min;
    }

    /**
     * The result lies in [min, max), e.g. randInt(1, 6) gives 1 to 5. If max is not greater than
     * min, nextInt gets a bound that is not positive and throws IllegalArgumentException.
     */
    public static int randInt(int min, int max) {
        return new Random().nextInt((max - min)) + min;
    }
}
