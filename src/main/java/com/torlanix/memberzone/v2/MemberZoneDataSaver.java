/*
 * Persists member-zone responses between sessions in one private SharedPreferences file. Each save
 * method serializes an object to JSON with the shared Gson instance and writes the string under
 * its own key. Most getters read that string back through getStoredValue and parse it with
 * readJson, returning null when the key was never written. Nothing is cached in this class, so
 * every read fetches the preferences and parses again. The member card picture is kept apart as a
 * PNG in an app-private directory, and clearAll removes both the preferences and that file.
 */
package com.torlanix.memberzone.v2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.torlanix.TorlaNixApp;
import com.torlanix.data.TorlaNixWSConfig;
import com.torlanix.data.model.memberzone.CrmMemberTierData;
import com.torlanix.data.model.memberzone.CrmShopMemberCard;
import com.torlanix.data.model.memberzone.FullCostGift;
import com.torlanix.data.model.memberzone.MemberzoneSettingListReturnCode;
import com.torlanix.data.model.memberzone.PresentStatus;
import com.torlanix.data.model.memberzone.ShippingStatus;
import com.torlanix.data.model.memberzone.StoreCreditAccountData;
import com.torlanix.data.model.memberzone.TotalBalancePointData;
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.memberzone.VipMemberDisplayLink;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;
import com.torlanix.memberzone.v3.data.OpenCardV2StatusWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class MemberZoneDataSaver {
    /**
     * Name of the preferences file. The key constants below share a prefix and must stay distinct
     * and unchanged, since renaming one leaves data saved under the old key unreadable until
     * clearAll runs.
     */
    private static final String MEMBER_ZONE_DATA_PREF = "com.torlanix.memberzone.v2.memberzonedatasaver.memberzonedata";
    private static final String MEMBERZONE_SETTINGS = "com.torlanix.memberzone.v2.memberzonedatasaver.memberzonesettings";
    private static final String VIPMEMBERDATAROOT = "com.torlanix.memberzone.v2.memberzonedatasaver.vipmemberdataroot";
    private static final String CRM_MEMBER_TIER_DATA = "com.torlanix.memberzone.v2.memberzonedatasaver.crmmembertierdata";
    private static final String CRM_SHOP_MEMBER_CARD = "com.torlanix.memberzone.v2.memberzonedatasaver.crmshopmembercard";
    private static final String VIP_SETTING_ENABLED = "com.torlanix.memberzone.v2.memberzonedatasaver.vipsettingenabled";
    private static final String OPEN_CARD_PRESENT_STATUS = "com.torlanix.memberzone.v2.memberzonedatasaver.opencardpresentstatus";
    private static final String NON_VIP_OPEN_CARD_PRESENT_STATUS = "com.torlanix.memberzone.v2.memberzonedatasaver.nonvipopencardpresentstatus";
    private static final String OPEN_CARD_V2_PRESENT_STATUS = "com.torlanix.memberzone.v2.memberzonedatasaver.opencardv2presentstatus";
    private static final String BIRTHDAY_PRESENT_STATUS = "com.torlanix.memberzone.v2.memberzonedatasaver.birthdaypresentstatus";
    private static final String VIPMEMBERDISPLAYLINK = "com.torlanix.memberzone.v2.memberzonedatasaver.vipmemberdisplaylink";
    private static final String SHIPPING_STATUS = "com.torlanix.memberzone.v2.memberzonedatasaver.shippingstatus";
    private static final String STORE_CREDIT_ACCOUNT_DATA = "com.torlanix.memberzone.v2.memberzonedatasaver.storecreditaccountdata";
    private static final String TOTAL_BALANCE_POINT = "com.torlanix.memberzone.v2.memberzonedatasaver.totalbalancepoint";
    private static final String VIPMEMBERDISPLAYSETTINGS = "com.torlanix.memberzone.v2.memberzonedatasaver.vipmemberdisplaysettings";
    private static final String OPEN_FLOW_CHECK_MEMBER_INFO = "com.torlanix.memberzone.v2.memberzonedatasaver.openflowcheckmemberinfo";
    private static final String FULL_COST_GIFT = "com.torlanix.memberzone.v2.memberzonedatasaver.fullcostgift";
    private static final String CRM_MEMBER_PROMOTION = "com.torlanix.memberzone.v2.memberzonedatasaver.crmmemberpromotion";
    private static final String MEMBER_COLLECTION_IDS = "com.torlanix.memberzone.v2.memberzonedatasaver.membercollectionids";

    /**
     * Holds no fields: all state lives in the preferences file and the image file, so separate
     * instances see the same data.
     */
    public MemberZoneDataSaver() {

    }

    /**
     * clear() with apply() empties the in-memory map at once and writes to disk later. The delete
     * result is ignored, so a missing image file is not an error.
     */
    public void clearAll(){
        this.getPreferences().edit().clear().apply();
        this.getMemberCardImageFile().delete();
    }

    /**
     * Stored as a native boolean, unlike the other values, which are stored as JSON strings.
     */
    public void saveOpenFlowCheckMemberInfo(boolean openFlowCheckMemberInfo) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putBoolean(OPEN_FLOW_CHECK_MEMBER_INFO, openFlowCheckMemberInfo);
        editor.apply();
    }

    public void saveCrmMemberPromotion(PromotionDiscount promotionDiscount) {
        saveValue(CRM_MEMBER_PROMOTION, TorlaNixWSConfig.gson.toJson(promotionDiscount));
    }

    public void saveVipMemberDisplaySettings(VIPMemberDisplaySettings vipMemberDisplaySettings) {
        this.saveValue(VIPMEMBERDISPLAYSETTINGS, TorlaNixWSConfig.gson.toJson(vipMemberDisplaySettings));
    }

    public void saveTotalBalancePoint(TotalBalancePointData totalBalancePoint) {
        this.saveValue(TOTAL_BALANCE_POINT, TorlaNixWSConfig.gson.toJson(totalBalancePoint));
    }

    public void saveStoreCreditAccountData(StoreCreditAccountData storeCreditAccountData) {
        this.saveValue(STORE_CREDIT_ACCOUNT_DATA, TorlaNixWSConfig.gson.toJson(storeCreditAccountData));
    }

    public void saveShippingStatus(ShippingStatus shippingStatus) {
        this.saveValue(SHIPPING_STATUS, TorlaNixWSConfig.gson.toJson(shippingStatus));
    }

    public void saveVipMemberDisplayLink(VipMemberDisplayLink vipMemberDisplayLink) {
        this.saveValue(VIPMEMBERDISPLAYLINK, TorlaNixWSConfig.gson.toJson(vipMemberDisplayLink));
    }

    public void saveBirthdayPresentStatus(PresentStatus birthdayPresentStatus) {
        this.saveValue(BIRTHDAY_PRESENT_STATUS, TorlaNixWSConfig.gson.toJson(birthdayPresentStatus));
    }

    public void saveOpenCardPresentStatus(PresentStatus openCardPresentStatus) {
        this.saveValue(OPEN_CARD_PRESENT_STATUS, TorlaNixWSConfig.gson.toJson(openCardPresentStatus));
    }

    public void saveNonVipOpenCardPresentStatus(PresentStatus nonVipOpenCardPresentStatus) {
        this.saveValue(NON_VIP_OPEN_CARD_PRESENT_STATUS, TorlaNixWSConfig.gson.toJson(nonVipOpenCardPresentStatus));
    }

    public void saveOpenCardV2PresentStatus(OpenCardV2StatusWrapper openCardPresentStatus) {
        this.saveValue(OPEN_CARD_V2_PRESENT_STATUS, TorlaNixWSConfig.gson.toJson(openCardPresentStatus));
    }

    public void saveCrmShopMemberCard(CrmShopMemberCard crmShopMemberCard) {
        this.saveValue(CRM_SHOP_MEMBER_CARD, TorlaNixWSConfig.gson.toJson(crmShopMemberCard));
    }

    public void saveCrmMemberTierData(CrmMemberTierData crmMemberTierData) {
        this.saveValue(CRM_MEMBER_TIER_DATA, TorlaNixWSConfig.gson.toJson(crmMemberTierData));
    }

    public void saveVipMemberDataRoot(VipMemberDataRoot vipMemberDataRoot) {
        this.saveValue(VIPMEMBERDATAROOT, TorlaNixWSConfig.gson.toJson(vipMemberDataRoot));
    }

    public void saveMemberzoneSettings(MemberzoneSettingListReturnCode memberzoneSettings) {
        this.saveValue(MEMBERZONE_SETTINGS, TorlaNixWSConfig.gson.toJson(memberzoneSettings));
    }

    public void saveFullCostGift(FullCostGift fullCostGift) {
        this.saveValue(FULL_COST_GIFT, TorlaNixWSConfig.gson.toJson(fullCostGift));
    }

    public void saveMemberCollectionIds(List<String> memberCollectionIds) {
        this.saveValue(MEMBER_COLLECTION_IDS, TorlaNixWSConfig.gson.toJson(memberCollectionIds));
    }

    /**
     * Fetched on each call through the application context. Android returns the same instance for
     * the same name in a process, so an edit made through one call is visible to the next.
     */
    public final SharedPreferences getPreferences() {
        return TorlaNixApp.getContext().getSharedPreferences(MemberZoneDataSaver.MEMBER_ZONE_DATA_PREF,
                Context.MODE_PRIVATE);
    }

    /**
     * apply() updates the in-memory map immediately and writes to disk in the background, so a
     * read right after a save already sees the new string. Gson writes a null object as the text
     * "null", so saving null still creates the key.
     */
    public final void saveValue(@NonNull String key, String value) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Reads false both when the flag was never saved and when false was saved.
     */
    public boolean isOpenFlowCheckMemberInfo() {
        if (this.getPreferences().contains(OPEN_FLOW_CHECK_MEMBER_INFO)) {
            return this.getPreferences().getBoolean(OPEN_FLOW_CHECK_MEMBER_INFO, false);
        }

        return false;
    }

    /**
     * Only these five keys are required; the card, present statuses, gifts, promotion and
     * collection ids may be absent. The check is by key presence alone, so a key holding the text
     * "null" still counts.
     */
    public boolean hasAllMemberData() {
        SharedPreferences preferences = this.getPreferences();

        return preferences.contains(VIPMEMBERDATAROOT) &&
                preferences.contains(CRM_MEMBER_TIER_DATA) &&
                preferences.contains(VIPMEMBERDISPLAYLINK) &&
                preferences.contains(SHIPPING_STATUS) &&
                preferences.contains(VIPMEMBERDISPLAYSETTINGS);
    }

    /**
     * Null when the key is absent. getString throws ClassCastException if the key holds a
     * non-string value, such as the boolean under OPEN_FLOW_CHECK_MEMBER_INFO, so callers must
     * pass keys written through saveValue.
     */
    @Nullable
    public final String getStoredValue(@NonNull String preferencesId) {
        if (this.getPreferences().contains(preferencesId)) {
            return this.getPreferences().getString(preferencesId, null);
        }

        return null;
    }

    /**
     * Null in gives null out, and the text "null" also parses to null. Malformed JSON makes Gson
     * throw JsonSyntaxException instead of returning null.
     */
    @Nullable
    public final <T> T readJson(@Nullable String valueJson, @NonNull Class<T> classOfT) {
        if (valueJson != null) {
            return TorlaNixWSConfig.gson.fromJson(valueJson, classOfT);
        } else {
            return null;
        }
    }

    public PresentStatus getBirthdayPresentStatus() {
        return readJson(getStoredValue(BIRTHDAY_PRESENT_STATUS), PresentStatus.class);
    }

    public ShippingStatus getShippingStatus() {
        return readJson(getStoredValue(SHIPPING_STATUS), ShippingStatus.class);
    }

    public StoreCreditAccountData getStoreCreditAccountData() {
        return readJson(getStoredValue(STORE_CREDIT_ACCOUNT_DATA), StoreCreditAccountData.class);
    }
    
    public TotalBalancePointData getTotalBalancePoint() {
        return readJson(getStoredValue(TOTAL_BALANCE_POINT), TotalBalancePointData.class);
    }

    /** The shop's display settings turn the membership card on (false until they are stored). */
    public boolean isVipMemberCardEnabled() {
        VIPMemberDisplaySettings settings = getVipMemberDisplaySettings();
        return settings != null && settings.getData() != null && settings.getData().isEnableMembershipCard();
    }

    public void setVipSettingEnabled(boolean enabled) {
        // Written through saveValue as the string "true" or "false" rather than as a preferences
        // boolean.
        saveValue(VIP_SETTING_ENABLED, String.valueOf(enabled));
    }

    @Nullable
    public VIPMemberDisplaySettings getVipMemberDisplaySettings() {
        return readJson(getStoredValue(VIPMEMBERDISPLAYSETTINGS), VIPMemberDisplaySettings.class);
    }

    public VipMemberDataRoot getVipMemberDataRoot() {
        return readJson(getStoredValue(VIPMEMBERDATAROOT), VipMemberDataRoot.class);
    }

    public MemberzoneSettingListReturnCode getMemberzoneSettings() {
        return readJson(getStoredValue(MEMBERZONE_SETTINGS), MemberzoneSettingListReturnCode.class);
    }

    public VipMemberDisplayLink getVipMemberDisplayLink() {
        return readJson(getStoredValue(VIPMEMBERDISPLAYLINK), VipMemberDisplayLink.class);
    }

    public CrmMemberTierData getCrmMemberTierData() {
        return readJson(getStoredValue(CRM_MEMBER_TIER_DATA), CrmMemberTierData.class);
    }

    public CrmShopMemberCard getCrmShopMemberCard() {
        return readJson(getStoredValue(CRM_SHOP_MEMBER_CARD), CrmShopMemberCard.class);
    }

    public PresentStatus getOpenCardPresentStatus() {
        return readJson(getStoredValue(OPEN_CARD_PRESENT_STATUS), PresentStatus.class);
    }

    public PresentStatus getNonVipOpenCardPresentStatus() {
        return readJson(getStoredValue(NON_VIP_OPEN_CARD_PRESENT_STATUS), PresentStatus.class);
    }

    public OpenCardV2StatusWrapper getOpenCardV2PresentStatus() {
        return readJson(getStoredValue(OPEN_CARD_V2_PRESENT_STATUS), OpenCardV2StatusWrapper.class);
    }

    public FullCostGift getFullCostGift() {
        return readJson(getStoredValue(FULL_COST_GIFT), FullCostGift.class);
    }

    /**
     * Uses a TypeToken because a plain Class cannot carry the List element type. With nothing
     * stored, it returns an immutable empty list, so callers must copy it before adding.
     */
    @NonNull
    public List<String> getMemberCollectionIds() {
        String memberCollectionJson = getStoredValue(MEMBER_COLLECTION_IDS);
        if (memberCollectionJson != null) {
            return TorlaNixWSConfig.gson.fromJson(memberCollectionJson, new TypeToken<List<String>>() {
            }.getType());
        }
        return Collections.emptyList();
    }

    public PromotionDiscount getCrmMemberPromotion(){
        return readJson(getStoredValue(CRM_MEMBER_PROMOTION), PromotionDiscount.class);
    }


    /**
     * Overwrites any existing card image with a PNG; PNG is lossless, so the quality argument of
     * 100 has no effect. Errors are printed and not rethrown, so the caller is not told whether
     * the write succeeded, while the finally block still closes the stream.
     */
    public void saveMemberCardImage(Bitmap bitmap) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(getMemberCardImageFile());
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the file does not exist. BitmapFactory also returns null when the bytes
     * cannot be decoded.
     */
    public Bitmap getMemberCardImage(){
        Bitmap image = null;

        try {
            image = BitmapFactory.decodeStream(new FileInputStream(getMemberCardImageFile()));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        return image;
    }

    /**
     * getDir creates the directory when it is missing. Saving, loading and clearAll all use this
     * one file name, so only one card image exists at a time.
     */
    public final File getMemberCardImageFile(){
        Context context = TorlaNixApp.getContext();
        return new File(context.getDir("imageDir", Context.MODE_PRIVATE), "membercard.png");
    }
}
