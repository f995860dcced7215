/*
 * Keeps the settings screen's switches and the member's referee and e-mail notification data in
 * one shared-preferences store, writing every change with commit. Boolean switches are read
 * through getBooleanPref, which picks the default for each key, and toggleBooleanPref flips them
 * by reading, negating and writing. The e-mail and SMS switches are held twice: as single boolean
 * keys and as fields of an EmailNotificationData object stored as JSON. Each e-mail toggle
 * therefore flips the key first and then calls updateEmailNotifyData to copy that value into the
 * JSON. saveEmailNotifyData and saveNotifyProfiles load server results into the same keys.
 */
package com.torlanix.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.torlanix.base.config.locale.LocaleConfig;
import com.torlanix.base.repo.sharedprefs.TorlaNixSharedPrefs;
import com.torlanix.data.TorlaNixWSConfig;
import com.torlanix.data.enumator.NotifyProfileType;
import com.torlanix.data.model.notify.EmailNotificationData;
import com.torlanix.data.model.notify.NotifyProfile;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.data.model.referee.HasRefereeInfo;

public class NySetting {

    public static final String TAG = "NySetting";
    /**
     * Supplies the fallback e-mail language when none is stored or the server sends none.
     */
    public LocaleConfig localeConfig;
    /**
     * Built on TorlaNixSharedPrefs; every key in NySettingPrefs is stored here.
     */
    public SharedPreferences preferences;

    public NySetting(Context context) {
        this.localeConfig = new LocaleConfig(context);
        this.preferences = new TorlaNixSharedPrefs(context);
    }

    /**
     * Push switches like this one flip only their own key and leave the JSON copy untouched,
     * unlike the e-mail toggles.
     */
    public void togglePromotion() {
        toggleBooleanPref(NySettingPrefs.PROMOTION, preferences);
    }

    public void toggleServiceReply() {
        toggleBooleanPref(NySettingPrefs.SERV_REPLY, preferences);
    }

    public void toggleTradesOrder() {
        toggleBooleanPref(NySettingPrefs.TRADES_ORDER, preferences);
    }

    public void toggleSmsPromote() {
        toggleBooleanPref(NySettingPrefs.SMS_PROMOTE, preferences);
        // Must run after the toggle so the JSON gets the new value; the SMS_PROMOTE case copies it
        // with setIsEnableEdmSMS.
        updateEmailNotifyData(NySettingPrefs.SMS_PROMOTE, preferences);
    }

    /**
     * An unset key flips from its default, not from false. An unset EMAIL_PROMOTE reads true and
     * is stored as false, while an unset PROMOTION reads false and is stored as true.
     */
    public final void toggleBooleanPref(String key, SharedPreferences pref) {
        boolean value = getBooleanPref(key, pref);
        pref.edit().putBoolean(key, !value).commit();
    }

    /**
     * Writes the name and the store in one commit, so both change together.
     */
    public void saveReferee(HasRefereeInfo info) {
        preferences.edit()
            .putString(NySettingPrefs.REFEREE_NAME, info.getName())
            .putString(NySettingPrefs.REFEREE_STORE, info.getLocationName())
            .commit();
    }

    public void saveRefereeName(String name) {
        preferences.edit()
            .putString(NySettingPrefs.REFEREE_NAME, name)
            .commit();
    }

    public void saveRefereeStore(String store) {
        preferences.edit()
            .putString(NySettingPrefs.REFEREE_STORE, store)
            .commit();
    }

    /**
     * Maps each profile's type name onto one local switch, and the TraceList type feeds
     * PRICE_DROP. Types that match none of the five names are skipped. All puts go to one editor
     * that is committed once, so a later profile of the same type overwrites an earlier one.
     */
    public void saveNotifyProfiles(NotifyProfileReturnCode result) {
        SharedPreferences.Editor editor = preferences.edit();

        for (NotifyProfile profile : result.Data.APPPushProfileList) {
            if (profile.type.equals(NotifyProfileType.Activity.name())) {
                editor.putBoolean(NySettingPrefs.PROMOTION, profile.switchValue);
            } else if (profile.type.equals(NotifyProfileType.TraceList.name())) {
                editor.putBoolean(NySettingPrefs.PRICE_DROP, profile.switchValue);
            } else if (profile.type.equals(NotifyProfileType.TradesOrder.name())) {
                editor.putBoolean(NySettingPrefs.TRADES_ORDER, profile.switchValue);
            } else if (profile.type.equals(NotifyProfileType.ECoupon.name())) {
                editor.putBoolean(NySettingPrefs.ECOUPON, profile.switchValue);
            } else if (profile.type.equals(NotifyProfileType.CustomerService.name())) {
                editor.putBoolean(NySettingPrefs.SERV_REPLY, profile.switchValue);
            }
        }

        editor.commit();
    }

    public void setRefereeLogin(boolean login) {
        preferences.edit().putBoolean(NySettingPrefs.REFEREE_LOGIN, login).commit();
    }

    /**
     * Copies one preference into the JSON-stored EmailNotificationData and writes the JSON back,
     * leaving the other fields as last stored. The value must already be committed, because each
     * case reads it back from the preferences. When the stored JSON parses to null nothing is
     * written, so this only has an effect after saveEmailNotifyData has stored the object.
     */
    public final void updateEmailNotifyData(String settingName, SharedPreferences pref) {
        // Same key as NySettingPrefs.EMAIL_NOTIFY_DATA.
        String json = pref.getString("pref_email_notify_data","");
        EmailNotificationData emailData = TorlaNixWSConfig.gson.fromJson(json, EmailNotificationData.class);
        if (emailData != null) {
            switch (settingName) {
                case NySettingPrefs.EMAIL_PROMOTE:
                    emailData.setIsEnableEDM(getBooleanPref(settingName, pref));
                    break;
                case NySettingPrefs.EMAIL_PRICE_DROP:
                    emailData.setIsEnablePriceReduction(getBooleanPref(settingName, pref));
                    break;
                case NySettingPrefs.EMAIL_TRADES_ORDER:
                    emailData.setIsEnableTradesOrder(getBooleanPref(settingName, pref));
                    break;
                case NySettingPrefs.EMAIL_LANG_TYPE:
                    // Reads the language through getEmailLangType, which uses this instance's
                    // preferences rather than the pref argument.
                    emailData.setLanguageType(getEmailLangType());
                    break;
                case NySettingPrefs.SMS_PROMOTE:
                    // Falls into the empty default, so only the SMS field changes.
                    emailData.setIsEnableEdmSMS(getBooleanPref(settingName, pref));
                default:
                    // do nothing
            }
            // Also reached for names that match no case, so the JSON is re-serialized and
            // committed even when nothing changed.
            json = TorlaNixWSConfig.gson.toJson(emailData);
            pref.edit().putString("pref_email_notify_data", json).commit();
        }
    }

    /**
     * Stores the whole object as JSON and also copies each flag and the address into its own key,
     * so the getters and toggles read the values the server sent. All keys are written in one
     * commit.
     */
    public void saveEmailNotifyData(EmailNotificationData emailNotificationData) {
        String jsonData = TorlaNixWSConfig.gson.toJson(emailNotificationData);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(NySettingPrefs.EMAIL_NOTIFY_DATA, jsonData);
        editor.putBoolean(NySettingPrefs.EMAIL_PROMOTE, emailNotificationData.getIsEnableEDM());
        editor.putBoolean(NySettingPrefs.EMAIL_PRICE_DROP, emailNotificationData.getIsEnablePriceReduction());
        editor.putBoolean(NySettingPrefs.EMAIL_TRADES_ORDER, emailNotificationData.getIsEnableTradesOrder());
        editor.putBoolean(NySettingPrefs.SMS_PROMOTE, emailNotificationData.getIsEnableEdmSMS());
        editor.putString(NySettingPrefs.EMAIL_ADDRESS, emailNotificationData.getEmail());

        // A null language turns the language switch off, while an empty one keeps it on; both
        // store the default language. For example, "" gives EMAIL_LANG_ENABLED true with the
        // default type, and null gives false with the default type.
        if (emailNotificationData.getLanguageType() != null) {
            editor.putBoolean(NySettingPrefs.EMAIL_LANG_ENABLED,true);
            editor.putString(NySettingPrefs.EMAIL_LANG_TYPE, emailNotificationData.getLanguageType().isEmpty() ? localeConfig.getDefaultLanguage() : emailNotificationData.getLanguageType());
        } else {
            editor.putBoolean(NySettingPrefs.EMAIL_LANG_ENABLED,false);
            editor.putString(NySettingPrefs.EMAIL_LANG_TYPE, localeConfig.getDefaultLanguage());
        }

        editor.commit();
    }

    /**
     * Falls back to the locale default when no type has been saved.
     */
    public String getEmailLangType() {
        return preferences.getString(NySettingPrefs.EMAIL_LANG_TYPE,localeConfig.getDefaultLanguage());
    }

    /**
     * Parses the stored JSON afresh on each call, so edits to the returned object are not kept
     * unless they are passed to saveEmailNotifyData.
     */
    public EmailNotificationData getEmailNotifyData() {
        String json = preferences.getString(NySettingPrefs.EMAIL_NOTIFY_DATA,"");
        return TorlaNixWSConfig.gson.fromJson(json, EmailNotificationData.class);
    }

    /**
     * Null when no name has been saved; saveReferee and saveRefereeName write it.
     */
    public String getRefereeName() {
        return preferences.getString(NySettingPrefs.REFEREE_NAME, null);
    }

    public String getRefereeStore() {
        return preferences.getString(NySettingPrefs.REFEREE_STORE, null);
    }

    /**
     * The three e-mail switches default to true when unset and every other key to false, so the
     * e-mail switches read as on until they are set. A ClassCastException from getBoolean is
     * logged and read as false.
     */
    public final boolean getBooleanPref(String key, SharedPreferences pref) {
        try {
            switch (key) {
                case NySettingPrefs.EMAIL_PRICE_DROP:
                case NySettingPrefs.EMAIL_PROMOTE:
                case NySettingPrefs.EMAIL_TRADES_ORDER:
                return pref.getBoolean(key, true);

                default:
                    return pref.getBoolean(key, false);
            }
        } catch (ClassCastException cce) {
            Log.e(TAG,"cannot cast key " + key + " to boolean", cce);
            return false;
        }

    }

    public boolean isEmailPriceDropEnabled() {
        return getBooleanPref(NySettingPrefs.EMAIL_PRICE_DROP, preferences);
    }

    public boolean isEmailPromotionEnabled() {
        return getBooleanPref(NySettingPrefs.EMAIL_PROMOTE, preferences);
    }

    public boolean isEmailTradesOrderEnabled() {
        return getBooleanPref(NySettingPrefs.EMAIL_TRADES_ORDER, preferences);
    }

    public boolean isRefereeLogin() {
        return getBooleanPref(NySettingPrefs.REFEREE_LOGIN, preferences);
    }

    public boolean isEcouponEnabled() {
        return getBooleanPref(NySettingPrefs.ECOUPON, preferences);
    }

    public boolean isPriceDropEnabled() {
        return getBooleanPref(NySettingPrefs.PRICE_DROP, preferences);
    }

    public boolean isPromotionEnabled() {
        return getBooleanPref(NySettingPrefs.PROMOTION, preferences);
    }

    public boolean isServiceReplyEnabled() {
        return getBooleanPref(NySettingPrefs.SERV_REPLY, preferences);
    }

    public boolean isTradesOrderEnabled() {
        return getBooleanPref(NySettingPrefs.TRADES_ORDER, preferences);
    }

    public boolean isSmsPromoteEnabled() {
        return getBooleanPref(NySettingPrefs.SMS_PROMOTE, preferences);
    }

    /**
     * Writes the same true values that getBooleanPref returns for unset e-mail keys, but does not
     * update the JSON copy.
     */
    public void enableEmailDefaults() {
        preferences.edit().putBoolean(NySettingPrefs.EMAIL_PROMOTE, true).putBoolean(NySettingPrefs.EMAIL_PRICE_DROP, true).putBoolean(NySettingPrefs.EMAIL_TRADES_ORDER, true).commit();
    }

    /**
     * Read directly rather than through getBooleanPref, giving false when unset.
     */
    public boolean isRefereeBindMan() {
        return preferences.getBoolean(NySettingPrefs.REFEREE_BIND_MAN, false);
    }

    /**
     * Same key and result as isSmsPromoteEnabled.
     */
    public boolean isSmsPromoteChecked() {
        return getBooleanPref(NySettingPrefs.SMS_PROMOTE, preferences);
    }

    /**
     * saveEmailNotifyData sets this from whether the server sent a language at all.
     */
    public boolean isEmailLangEnabled() {
        return preferences.getBoolean(NySettingPrefs.EMAIL_LANG_ENABLED, false);
    }

    public void setRefereeBindMan(boolean enabled) {
        preferences.edit().putBoolean(NySettingPrefs.REFEREE_BIND_MAN, enabled).commit();
    }

    public void setEmailLangType(String langType) {
        preferences.edit().putString(NySettingPrefs.EMAIL_LANG_TYPE,langType).commit();
        // Runs after the commit because the EMAIL_LANG_TYPE case reads the new type back through
        // getEmailLangType.
        updateEmailNotifyData(NySettingPrefs.EMAIL_LANG_TYPE, preferences);
    }

    public void toggleEmailPriceDrop() {
        toggleBooleanPref(NySettingPrefs.EMAIL_PRICE_DROP, preferences);
        // Flips the key first and then copies it into the JSON; in the other order the JSON would
        // store the old value.
        updateEmailNotifyData(NySettingPrefs.EMAIL_PRICE_DROP, preferences);
    }

    public void toggleEmailPromotion() {
        toggleBooleanPref(NySettingPrefs.EMAIL_PROMOTE, preferences);
        updateEmailNotifyData(NySettingPrefs.EMAIL_PROMOTE, preferences);
    }

    public void toggleEmailTradesOrder() {
        toggleBooleanPref(NySettingPrefs.EMAIL_TRADES_ORDER, preferences);
        updateEmailNotifyData(NySettingPrefs.EMAIL_TRADES_ORDER, preferences);
    }

    public void toggleEcoupon() {
        toggleBooleanPref(NySettingPrefs.ECOUPON, preferences);
    }

    public void togglePriceDrop() {
        toggleBooleanPref(NySettingPrefs.PRICE_DROP, preferences);
    }

    /**
     * Keys for every preference above. Their values are compile-time constants, which lets
     * getBooleanPref and updateEmailNotifyData use them as switch labels. Changing a value leaves
     * whatever was stored under the old key unread.
     */
    public class NySettingPrefs {
        public static final String ECOUPON = "pref_ecoupon";
        public static final String EMAIL_ADDRESS = "com.login.member.email";
        public static final String EMAIL_LANG_ENABLED = "com.torlanix.switch.email.lang.status";
        public static final String EMAIL_LANG_TYPE = "com.torlanix.email.lang.type";
        public static final String EMAIL_NOTIFY_DATA = "pref_email_notify_data";
        public static final String EMAIL_PRICE_DROP = "pref_email_price_drop";
        public static final String EMAIL_PROMOTE = "pref_email_promotion";
        public static final String EMAIL_TRADES_ORDER = "pref_email_trades_order";
        public static final String PRICE_DROP = "pref_price_drop";
        public static final String PROMOTION = "pref_promotion";
        public static final String REFEREE_BIND_MAN = "newrefereebindman";
        public static final String REFEREE_LOGIN = "newrefereelogin";
        public static final String REFEREE_NAME = "newrefereeName";
        public static final String REFEREE_STORE = "newrefereeStore";
        public static final String SERV_REPLY = "pref_serv_reply";
        public static final String SMS_PROMOTE = "pref_sms_promote";
        public static final String TRADES_ORDER = "pref_trades_order";
    }
}
