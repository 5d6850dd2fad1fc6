/*
 * Process-wide singleton that turns the profile, the cached App and a back-link map into JSON with
 * Gson and stores them in AccountPrefs. It also stores ad counters, rate and bonus settings, and
 * the coin and spin balances there. Static balance helpers and instance methods share one
 * preference file. Some settings are mirrored in mutable static fields that also serve as read
 * defaults, so their setters change both the stored value and the fallback for the rest of the
 * process.
 */
package mmo.cashcube.moneycube.save;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mmo.cashcube.moneycube.dto.App;
import mmo.cashcube.moneycube.dto.LinkSaveDTO;
import mmo.cashcube.moneycube.dto.ProfileDTO;
import mmo.cashcube.moneycube.dto.TypeAdsDTO;

import org.apache.commons.lang.StringUtils;

public class AppUtil {
    private static AppUtil instance;
    public Map<String, LinkSaveDTO> backLinks;
    public Map<String, AppLink> appLinkMap;
    public static int SHOW_ADS_COUNT = 4;

    public static final String APP_CACHE = "APP_CACHE";
    public static final String KEY_APP_LINK = "KEY_APP_LINK";
    public static final String KEY_BACK_LINK = "KEY_BACK_LINK";
    public static final String SHOW_ADS_Pref = "SHOW_ADS_Pref";
    public static final String UPDATE_PROFILE  = "UPDATE_PROFILE";
    public static final String KEY_PAYMENT = "KEY_PAYMENT";
    public static final String SHOW_DES_Pref = "SHOW_DES_Pref";
    public static final String PROFILE   = "PROFILE";
    public static int SHOW_DES_RATE = 0;
    public static final String SHOW_BONUS_Pref = "SHOW_BONUS_Pref";
    public static final String FIRST_BONUS_SPIN   = "FIRST_BONUS_SPIN";
    public static int SHOW_BONUS = 0;


    public static long WATCH_VIDEO_TIME = 3 * 60 * 1000; // three minutes

    public static AppUtil getInstance() {
        if (instance == null) {
            instance = new AppUtil();
        }
        return instance;
    }

    public void setProfile(ProfileDTO profileDTO, Activity activity) {
        Gson gson = new Gson();
        String profileData = gson.toJson(profileDTO, ProfileDTO.class);

        AccountPrefs.putStringPref(PROFILE, profileData, activity);
    }

    /**
     * When nothing is saved, the empty-string default makes Gson return null, so callers get null
     * either way and must check for it.
     */
    public ProfileDTO getProfile(Activity activity) {
        Gson gson = new Gson();
        String response = AccountPrefs.getStringValue(PROFILE, activity, "");
        if (response == null) {
            return null;
        }
        return gson.fromJson(response, ProfileDTO.class);
    }

    /**
     * A null argument is replaced by an empty map before being wrapped and saved. The backLinks
     * field is left untouched and changes only when getBackLinks runs.
     */
    public void setBackLinks(Map<String, LinkSaveDTO> backLinks, Activity activity) {
        if (backLinks == null) {
            backLinks = new HashMap<>();
        }
        Gson gson = new Gson();
        ObjectWrapper<Map<String, LinkSaveDTO>> objectWrapper = new ObjectWrapper<>(backLinks);
        String backLinkJson = gson.toJson(objectWrapper);
        AccountPrefs.putStringPref(KEY_BACK_LINK, backLinkJson, activity);
    }

    /**
     * If nothing is stored, Gson gives null for the empty default and a fresh empty map is
     * returned while the field keeps its old value. Otherwise the decoded map replaces the
     * backLinks field, and that same object is returned, so later edits by the caller change the
     * field too.
     */
    public Map<String, LinkSaveDTO> getBackLinks(Activity activity) {
        if (backLinks == null) {
            backLinks = new HashMap<>();
        }
        Type type = new TypeToken<ObjectWrapper<Map<String, LinkSaveDTO>>>(){}.getType();
        String response = AccountPrefs.getStringValue(KEY_BACK_LINK, activity, "");
        ObjectWrapper<Map<String, LinkSaveDTO>> objInfo = new Gson().fromJson(response, type);
        if (objInfo == null) {
            return new HashMap<>();
        }
        backLinks = objInfo.getObject();
        return backLinks;
    }

    public void setApp(App app, Activity activity) {
        Gson gson = new Gson();
        String appJson = gson.toJson(app);
        AccountPrefs.putStringPref(APP_CACHE, appJson, activity);
    }

    /**
     * A missing cache yields a new App with Java defaults (null objects, versionApp 0) instead of
     * null, so getTypeAdsDTO can chain on it without a check.
     */
    public App getAppData(Activity activity) {
        String appJson = AccountPrefs.getStringValue(APP_CACHE, activity, "");
        if (StringUtils.isEmpty(appJson)) {
            return new App();
        }
        Gson gson = new Gson();
        return gson.fromJson(appJson, App.class);
    }

    public TypeAdsDTO getTypeAdsDTO(Activity activity) {
       return  getAppData(activity).getTypeAdsDTO();
    }

    public void setShowAdsSequence(int count, Activity activity) {
        AccountPrefs.putIntValue(SHOW_ADS_Pref, count, activity);
    }

    /**
     * Falls back to SHOW_ADS_COUNT, 4, until a count has been saved.
     */
    public int getShowAdsSequence(Activity activity) {
        return AccountPrefs.getIntValue(SHOW_ADS_Pref, activity, SHOW_ADS_COUNT);
    }

    /**
     * Also updates the static SHOW_BONUS, so code that reads the field directly sees the new
     * value.
     */
    public void setShowBonus(int bonus, Activity activity) {
        SHOW_BONUS = bonus;
        AccountPrefs.putIntValue(SHOW_BONUS_Pref, bonus, activity);
    }

    public int getShowBonus(Activity activity) {
        return AccountPrefs.getIntValue(SHOW_BONUS_Pref, activity, SHOW_BONUS);
    }

    /**
     * The last watch time is kept as a decimal string, and "0" means never watched, so the first
     * call records now and returns true. After that, the elapsed milliseconds are divided by
     * Utils.WATCH_TIME_REWARD using integer division. For example, last 100000 and now 159999
     * gives 0 and returns false, while now 160000 gives 1, stores 160000 and returns true. A clock
     * set backwards gives a negative gap and returns false.
     */
    public boolean showVideoReward(Activity activity) {
        long currentTime = new Date().getTime();
        String lastTime = AccountPrefs.getStringValue(AccountPrefs.WATCH_VIDEO,activity,"0");
        if (lastTime.equalsIgnoreCase("0")) {
            AccountPrefs.putStringPref(AccountPrefs.WATCH_VIDEO,String.valueOf(currentTime),activity);
            return true;
        }
        long gap = (currentTime - Long.parseLong(lastTime)) / Utils.WATCH_TIME_REWARD;
        if (gap >= 1) {
            AccountPrefs.putStringPref(AccountPrefs.WATCH_VIDEO,String.valueOf(currentTime),activity);
            return true;
        } else {
            return false;
        }
    }
    /**
     * Adds amount to the stored coin balance and returns the sum. A negative amount subtracts and
     * no lower bound is applied, e.g. a balance of 50 plus -80 stores -30.
     */
    public long updateBalance(long amount, Activity activity) {
        long currentAmount = AppUtil.getAmount(activity);
        long newAmount = currentAmount + amount;
        AppUtil.setAmount(activity, newAmount);
        return newAmount;
    }

    /**
     * Coin and spin balances are stored as longs under AccountPrefs keys and read with default 0.
     */
    public static long getAmount(Activity activity) {
        return AccountPrefs.getLongValue(AccountPrefs.AMOUNT_COIN, activity, 0);
    }

    public static void setAmount(Activity activity, long amount) {
        AccountPrefs.putLongValue(AccountPrefs.AMOUNT_COIN, amount, activity);
    }

    public static void setSpin(Activity activity, long amount) {
        AccountPrefs.putLongValue(AccountPrefs.AMOUNT_SPIN, amount, activity);
    }

    public static long getAmountSpin(Activity activity) {
        return AccountPrefs.getLongValue(AccountPrefs.AMOUNT_SPIN, activity, 0);
    }
    public static String CONTENT_RATE = "G";

    public static final String CONTENT_RATE_PREF = "CONTENT_RATE_PREF";
    public void setContentRate(String contentRate, Activity activity) {
        AccountPrefs.putStringPref(CONTENT_RATE_PREF, contentRate, activity);
    }

    public void setUpdateProfile(Activity activity) {
        AccountPrefs.putIntValue(UPDATE_PROFILE, 1, activity);
    }

    /**
     * Returns 1 once setUpdateProfile has run and 0 before; nothing in this class resets it.
     */
    public int checkUpdateProfile(Activity activity) {
        return AccountPrefs.getIntValue(UPDATE_PROFILE, activity, 0);
    }
    public String getContentRate(Activity activity) {
        return AccountPrefs.getStringValue(CONTENT_RATE_PREF, activity, CONTENT_RATE);
    }

    public void setDesRate(int count, Activity activity) {
        SHOW_DES_RATE = count;
        AccountPrefs.putIntValue(SHOW_DES_Pref, count, activity);
    }

    public int getDesRate(Activity activity) {
        return AccountPrefs.getIntValue(SHOW_DES_Pref, activity, SHOW_DES_RATE);
    }

    /**
     * Held only in memory, for as long as the singleton lives; nothing here saves it to
     * preferences.
     */
    public List<App> appLink = new ArrayList<>();

    public List<App> getAppLink() {
        return appLink;
    }

    public void setAppLink(List<App> appLink) {
        this.appLink = appLink;
    }
}
