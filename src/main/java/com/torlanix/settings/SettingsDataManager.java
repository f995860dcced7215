/*
 * Builds and holds the ordered list of rows for the settings screen, and gives access to the
 * stored notification and referee settings. Almost every read, write and toggle goes to the
 * NySetting returned by config.getSettings(). As a result, initSettingItems shows whatever is
 * stored at the moment it runs, and a toggle only becomes visible after the list is built again.
 * The presenter drives it through SettingsRepository: network results are saved here first, then
 * the list is rebuilt. settingItems stays null until the first initSettingItems call, and
 * getRefereeSettingItem and setRefereeMessage rely on that call having happened.
 */
package com.torlanix.settings;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.torlanix.R;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.config.locale.LocaleConfig;
import com.torlanix.base.utils.locale.LocaleUtils;
import com.torlanix.data.model.notify.EmailNotificationData;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.data.model.referee.HasRefereeInfo;
import com.torlanix.settings.models.CommonCleanItem;
import com.torlanix.settings.models.CommonCurrentVersionItem;
import com.torlanix.settings.models.CommonOpenSourceItem;
import com.torlanix.settings.models.CommonPriceDropItem;
import com.torlanix.settings.models.CommonPrivacyItem;
import com.torlanix.settings.models.CommonProgressItem;
import com.torlanix.settings.models.CommonQAItem;
import com.torlanix.settings.models.CommonRateItem;
import com.torlanix.settings.models.CommonRecommendItem;
import com.torlanix.settings.models.CommonSaleItem;
import com.torlanix.settings.models.CommonServiceItem;
import com.torlanix.settings.models.CommonUpdateCheckItem;
import com.torlanix.settings.models.DividerItem;
import com.torlanix.settings.models.EcouponPriceItem;
import com.torlanix.settings.models.EmailCommonPriceDropItem;
import com.torlanix.settings.models.EmailCommonProgressItem;
import com.torlanix.settings.models.EmailCommonSaleItem;
import com.torlanix.settings.models.EmailLangItem;
import com.torlanix.settings.models.ISettingItem;
import com.torlanix.settings.models.RefereeSettingItem;
import com.torlanix.settings.models.SMSPromoteItem;
import com.torlanix.settings.models.SectionEmailNotifyItem;
import com.torlanix.settings.models.SectionNotifyItem;
import com.torlanix.settings.models.SectionOtherItem;

import java.util.ArrayList;
import java.util.List;

public class SettingsDataManager {

    /**
     * Supplies the Android context, the login state, the feature flags and the NySetting store
     * used by the getters below.
     */
    public SettingsConfig config;

    /**
     * Starts false and is only ever set to true here. It takes effect on the next
     * initSettingItems call (the toggle's answer has the list rebuilt).
     */
    public boolean refereeEnabled = false;

    /**
     * Latest push-profile response from the server, kept in memory.
     * SettingsRepository.updateAppProfileDataV2 edits and re-sends this same object, and does
     * nothing while it is null.
     */
    public NotifyProfileReturnCode profileReturnCode;

    /**
     * Called when the remote sidebar toggle answers true. Nothing in this class sets the flag back
     * to false.
     */
    public void enableReferee() {
        refereeEnabled = true;
    }

    /**
     * Fallback used when the remote toggle query fails. A false local config leaves the current
     * flag as it is.
     */
    public void enableRefereeIfConfigured() {
        if (config.isRefereeEnabled()) {
            refereeEnabled = true;
        }
    }

    /**
     * Null until initSettingItems runs. Each run assigns a fresh list, so a list handed out
     * earlier by getSettingItems is not changed by a rebuild. setRefereeMessage, however, edits an
     * item inside the current list.
     */
    public List<ISettingItem> settingItems;

    public SettingsDataManager(SettingsConfig config) {
        this.config = config;
    }

    /**
     * Persists a referee lookup result. SettingsRepository.checkHasRefereeMan calls this before
     * notifying its listener, so a rebuild triggered by that listener comes after the save.
     */
    @VisibleForTesting
    public void setRefereeInfo(HasRefereeInfo hasRefereeInfo) {
        getNySetting().saveReferee(hasRefereeInfo);
    }

    /**
     * Linear search for the first RefereeSettingItem. It returns null when the referee row is
     * absent or shows a chosen store, because initSettingItems adds this type only when referee is
     * enabled and the stored store is empty.
     */
    public final ISettingItem getRefereeSettingItem() {
        for (ISettingItem settingItem : settingItems) {
            if (settingItem instanceof RefereeSettingItem) {
                return settingItem;
            }
        }
        return null;
    }

    /**
     * Replaces the summary of the unchosen-referee row in place, and does nothing when that row is
     * absent. The next initSettingItems builds new items, so the change lasts only until then.
     */
    public void setRefereeMessage(String string) {
        ISettingItem settingItem = getRefereeSettingItem();
        if (settingItem != null) {
            settingItem.setSummary(string);
        }
    }

    /**
     * Stores the require-login flag taken from the server's referee profile response.
     */
    public void setRequireLogin(boolean requireLogin) {
        getNySetting().setRefereeLogin(requireLogin);
    }

    /**
     * Turns the stored email language type into a display name for the language row, using a
     * LocaleConfig built from the current context.
     */
    public String getLanguageName() {
        return LocaleUtils.getDisplayName(
                new LocaleConfig(config.getContext()), getNySetting().getEmailLangType());
    }

    public void setEmailNotificationData(EmailNotificationData data) {
        getNySetting().saveEmailNotifyData(data);
    }

    public EmailNotificationData getEmailNotificationData() {
        return getNySetting().getEmailNotifyData();
    }

    public NotifyProfileReturnCode getProfileReturnCode() {
        return profileReturnCode;
    }

    /**
     * Keeps the response in memory for later uploads and also persists it through NySetting.
     */
    public void setProfileReturnCode(NotifyProfileReturnCode profileReturnCode) {
        this.profileReturnCode = profileReturnCode;
        getNySetting().saveNotifyProfiles(profileReturnCode);
    }

    public final NySetting getNySetting() {
        return config.getSettings();
    }

    public List<ISettingItem> getSettingItems() {
        return settingItems;
    }

    /**
     * Resolves a string resource from config's context. Used for every title and summary in
     * initSettingItems.
     */
    public final String getString3(int id) {
        return config.getContext().getResources().getString(id);
    }

    public boolean isEcouponPriceEnabled() {
        return getNySetting().isEcouponEnabled();
    }

    /**
     * The trace list uses the price-drop flag; updateAppProfileDataV2 reads it for
     * NotifyProfileType.TraceList.
     */
    public boolean isTraceListNotify() {
        return getNySetting().isPriceDropEnabled();
    }

    public boolean isPromotionNotify() {
        return getNySetting().isPromotionEnabled();
    }

    public boolean isCustomerServiceNotify() {
        return getNySetting().isServiceReplyEnabled();
    }

    public boolean isTradesOrderNotify() {
        return getNySetting().isTradesOrderEnabled();
    }

    /**
     * 依據 notify profile 資料，組合所有的 setting item
     */
    public void initSettingItems() {

        // Rebuilt from scratch on every call. Rows therefore appear exactly in the order they are
        // added below, and a condition that turns false simply leaves its row out.
        this.settingItems = new ArrayList<>();

        // 語系設定
        if (config.isLoggedIn()
                && getNySetting().isEmailLangEnabled()
                && LocaleUtils.INSTANCE.filterLanguages(new LocaleConfig(config.getContext())).size() > 1) {
            // The language section needs a login, the stored email-language switch, and more than
            // one language after filtering. With a single language there is nothing to choose, so
            // neither the header nor the row is added.
            this.settingItems.add(new SectionNotifyItem(getString3(R.string.setting_email_lang_notify_title)));
            this.settingItems.add(new EmailLangItem(getLanguageName()));
        }

        // 推播通知設定
        this.settingItems.add(new SectionNotifyItem(getString3(R.string.setting_notify_title)));
        // The four push rows are always added. Each switch shows the NySetting value read at this
        // moment; for example, the sale row uses isPromotionNotify.
        this.settingItems.add(new CommonSaleItem(
                R.drawable.icon_common_sale,
                getString3(R.string.setting_promotion_title),
                getString3(R.string.setting_promotion_msg),
                isPromotionNotify()));
        this.settingItems.add(new CommonProgressItem(
                R.drawable.icon_common_progress,
                getString3(R.string.setting_trades_order_title),
                getString3(R.string.setting_trades_order_msg),
                isTradesOrderNotify()));
        this.settingItems.add(new CommonPriceDropItem(
                R.drawable.ic_icon_common_heart,
                getString3(R.string.product_notification),
                getString3(R.string.product_notification_wording),
                isTraceListNotify()));
        this.settingItems.add(new CommonQAItem(
                R.drawable.icon_common_qa,
                getString3(R.string.setting_qa_title),
                getString3(R.string.setting_qa_msg),
                isCustomerServiceNotify()));

        // The e-coupon push row is added only when config enables it, and its switch shows
        // isEcouponPriceEnabled at build time.
        if (config.isEcouponEnabled()) {
            this.settingItems.add(new EcouponPriceItem(
                    R.drawable.icon_ecoupon_price,
                    getString3(R.string.setting_ecoupon_title),
                    getString3(R.string.setting_ecoupon_msg),
                    isEcouponPriceEnabled()));
        }

        // Email通知
        this.settingItems.add(new SectionEmailNotifyItem(getString3(R.string.setting_email_notify_title)));
        // Email rows are added whether or not the user is logged in. Their toggles in this class
        // change nothing for a guest, and the presenter sends a guest to the login screen instead.
        // The summaries reuse the push rows' message strings.
        this.settingItems.add(new EmailCommonSaleItem(
                R.drawable.icon_common_sale,
                getString3(R.string.setting_email_promotion_title),
                getString3(R.string.setting_promotion_msg),
                getNySetting().isEmailPromotionEnabled()));

        this.settingItems.add(new EmailCommonProgressItem(
                R.drawable.icon_common_progress,
                getString3(R.string.setting_email_trades_order_title),
                getString3(R.string.setting_trades_order_msg),
                getNySetting().isEmailTradesOrderEnabled()));

        this.settingItems.add(new EmailCommonPriceDropItem(
                R.drawable.ic_icon_common_heart,
                getString3(R.string.product_email),
                getString3(R.string.product_notification_wording),
                getNySetting().isEmailPriceDropEnabled()));

        // SMS通知
        this.settingItems.add(new SectionNotifyItem(getString3(R.string.frontend_vip_member_email_notification_sms_subscribe)));
        // The switch follows isSmsPromoteEnabled. syncEmailNotificationSetting is what flips SMS
        // promotion, through toggleSmsPromote.
        this.settingItems.add(new SMSPromoteItem(
                R.drawable.icon_common_sale,
                getString3(R.string.frontend_vip_member_email_notification_promotion_sms),
                getString3(R.string.setting_sms_promote_msg),
                getNySetting().isSmsPromoteEnabled()));

        // 分隔空白區域
        this.settingItems.add(new DividerItem());

        // 其他設定
        this.settingItems.add(new SectionOtherItem(getString3(R.string.setting_other_title)));
        // The version row always shows NyConfigV2.getVersionName().
        this.settingItems.add(new CommonCurrentVersionItem(
                R.drawable.icon_common_currentversion,
                getString3(R.string.setting_version_title),
                NyConfigV2.getVersionName()));
        // Exactly one of two rows is added: the update-check row for builds with the
        // non-Google-Play flag, or the rating row otherwise.
        if (config.isNonGooglePlayEnabled()) {
            this.settingItems.add(new CommonUpdateCheckItem(
                    R.drawable.icon_upgrade,
                    getString3(R.string.setting_update_check_title)));
        } else {
            this.settingItems.add(new CommonRateItem(
                    R.drawable.icon_common_rate,
                    getString3(R.string.setting_rating_title),
                    getString3(R.string.setting_rating_msg)));
        }

        // Referee rows need refereeEnabled, which only the sidebar toggle callbacks set. Until one
        // of them has run, this whole block is skipped.
        if (refereeEnabled) {
            String refStore = getNySetting().getRefereeStore();
            // TextUtils.isEmpty treats a null store and an empty store alike, and both lead to the
            // RefereeSettingItem that getRefereeSettingItem searches for. With a store,
            // setting_referee_msg2 is formatted with the store first and the referee name second.
            if (!TextUtils.isEmpty(refStore)) {
                this.settingItems.add(new CommonRecommendItem(
                        R.drawable.icon_common_recommend,
                        getString3(R.string.referee),
                        String.format(getString3(R.string.setting_referee_msg2), refStore,
                                getNySetting().getRefereeName())));
            } else {
                this.settingItems.add(new RefereeSettingItem(
                        R.drawable.icon_common_recommend,
                        getString3(R.string.referee),
                        getString3(R.string.setting_referee_msg1)));
            }
        }

        this.settingItems.add(new CommonPrivacyItem(
                R.drawable.icon_common_privacy,
                getString3(R.string.setting_privacy_announcement)));
        // Unlike the other flags in this method, the service row follows the global NyConfigV2
        // setting rather than config.
        if (NyConfigV2.INSTANCE.isServiceAnnouncementEnabled()) {
            this.settingItems.add(new CommonServiceItem(
                    R.drawable.icon_common_service,
                    getString3(R.string.setting_service_announcement)));
        }
        this.settingItems.add(new CommonCleanItem(
                R.drawable.icon_common_clean,
                getString3(R.string.setting_clear_temp_title)));
        this.settingItems.add(new CommonOpenSourceItem(
                R.drawable.icon_common_opensource,
                getString3(R.string.setting_3rd_party_sorfware_notice)));
    }

    /**
     * The presenter calls this only for guests, on first start.
     */
    public void fetchSettings() {
        getNySetting().enableEmailDefaults();
    }

    /**
     * Answers from the SMS-promote checked state. When it is true, the presenter's
     * checkEmailNotifyState shows a load failure instead of toggling.
     */
    public boolean isLoginRequired() {
        return getNySetting().isSmsPromoteChecked();
    }

    /**
     * This and the two email toggles below leave the stored value unchanged for guests; the
     * presenter then opens the login screen.
     */
    public void toggleEmailPromotion() {
        if (config.isLoggedIn()) {
            getNySetting().toggleEmailPromotion();
        }
    }

    public void toggleEmailProgress() {
        if (config.isLoggedIn()) {
            getNySetting().toggleEmailTradesOrder();
        }
    }

    public void toggleEmailPriceDrop() {
        if (config.isLoggedIn()) {
            getNySetting().toggleEmailPriceDrop();
        }
    }

    /**
     * Push toggles also work for guests. The caller then uploads the new value with
     * updateAppProfileDataV2, which reads it back through the getters above.
     */
    public void toggleEcouponNotify() {
        getNySetting().toggleEcoupon();
    }

    public void toggleTraceListNotify() {
        getNySetting().togglePriceDrop();
    }

    public void toggleActivityNotify() {
        getNySetting().togglePromotion();
    }

    public void toggleCustomerServiceNotify() {
        getNySetting().toggleServiceReply();
    }

    public void toggleTradesOrderNotify() {
        getNySetting().toggleTradesOrder();
    }

    /**
     * Flips SMS promotion through toggleSmsPromote, but only when logged in. onVipEmailToggled
     * calls this before uploading the email data.
     */
    public void syncEmailNotificationSetting() {
        if (config.isLoggedIn()) {
            getNySetting().toggleSmsPromote();
        }
    }
}
