/*
 * Mutable holder gathering the member-zone responses and related member data. Callers fill the
 * public fields directly, and most getters unwrap the Data payload of a response object. Only
 * memberPersonalInfo and employeeReferralInfo start non-null; other reference fields stay null
 * until assigned. Each unwrapping getter therefore needs its field set first, except
 * getFullCostGiftData, which returns null for a missing gift. Many fields have save and load
 * counterparts in MemberZoneDataSaver.
 */
package com.torlanix.memberzone.v2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.memberzone.AccountBindingStatus;
import com.torlanix.data.model.memberzone.CrmMemberTier;
import com.torlanix.data.model.memberzone.CrmMemberTierData;
import com.torlanix.data.model.memberzone.CrmShopMemberCard;
import com.torlanix.data.model.memberzone.CrmShopMemberCardData;
import com.torlanix.data.model.memberzone.FullCostGift;
import com.torlanix.data.model.memberzone.FullCostGiftData;
import com.torlanix.data.model.memberzone.LineBindingDisplay;
import com.torlanix.data.model.memberzone.LineJoiningRewardInfoData;
import com.torlanix.data.model.memberzone.MemberzoneSettingListReturnCode;
import com.torlanix.data.model.memberzone.PresentStatus;
import com.torlanix.data.model.memberzone.PresentStatusData;
import com.torlanix.data.model.memberzone.ShippingStatus;
import com.torlanix.data.model.memberzone.ShippingStatusData;
import com.torlanix.data.model.memberzone.StoreCreditAccountData;
import com.torlanix.data.model.memberzone.TotalBalancePointData;
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings;
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData;
import com.torlanix.data.model.memberzone.VipMemberData;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.memberzone.VipMemberDisplayLink;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;
import com.torlanix.memberzone.v3.data.OpenCardV2StatusWrapper;
import com.torlanix.memberzone.v3.sectiondata.MemberPersonalInfoWrapper;
import com.torlanix.referee.EmployeeReferralInfoWrapper;

import java.util.List;

public class MemberWrapper {

    public CrmMemberTierData crmMemberTierData;
    public CrmShopMemberCard crmShopMemberCard;
    /**
     * Three separate present statuses share one type. MemberZoneDataSaver keeps each under its own
     * key, so they must not be swapped when copying between the two.
     */
    public PresentStatus birthdayPresentStatus;
    public PresentStatus openCardPresentStatus;
    public PresentStatus nonVipOpenCardPresentStatus;

    public VipMemberDisplayLink vipMemberDisplayLink;
    public ShippingStatus shippingStatus;
    public TotalBalancePointData totalBalancePoint;
    public VIPMemberDisplaySettings vipMemberDisplaySettings;

    public VipMemberDataRoot vipMemberDataRoot;
    public MemberzoneSettingListReturnCode memberzoneSettings;
    public FullCostGift fullCostGift;
    /**
     * May be null here, whereas MemberZoneDataSaver.getMemberCollectionIds returns an empty list
     * when nothing was stored.
     */
    @Nullable
    public List<String> memberCollectionIds;

    @Nullable
    public PromotionDiscount promotionDiscount;

    /**
     * MemberZoneDataSaver persists this flag separately and also reads false when none was saved.
     */
    public boolean openFlowCheckMemberInfo = false;

    public String memberId;

    @Nullable
    public String description;

    @NonNull
    public MemberPersonalInfoWrapper memberPersonalInfo = new MemberPersonalInfoWrapper();
    @NonNull
    public EmployeeReferralInfoWrapper employeeReferralInfo = new EmployeeReferralInfoWrapper();

    @Nullable
    public OpenCardV2StatusWrapper openCardV2Status = null;
    @Nullable
    public StoreCreditAccountData storeCreditAccount = null;

    public boolean vipFlag = false;

    @Nullable
    public LineBindingDisplay lineBindingDisplay = null;

    @Nullable
    public AccountBindingStatus accountBindingStatus = null;

    @Nullable
    public LineJoiningRewardInfoData lineJoiningRewardInfo;

    /**
     * Requires openCardPresentStatus to be set first, as do the other getters that read a Data
     * field.
     */
    public PresentStatusData getOpenCardPresentStatusData() {
        return openCardPresentStatus.Data;
    }

    public CrmMemberTier getCrmMemberTier() {
        return crmMemberTierData.Data;
    }

    public CrmShopMemberCardData getCrmShopMemberCardData() {
        return crmShopMemberCard.Data;
    }

    /**
     * The one unwrapping getter that tolerates a missing response, returning null for it.
     */
    public FullCostGiftData getFullCostGiftData() {
        return fullCostGift != null ? fullCostGift.Data : null;
    }

    @NonNull
    public MemberPersonalInfoWrapper getMemberPersonalInfo() {
        return memberPersonalInfo;
    }

    public String getMemberId() {
        return memberId;
    }

    public PresentStatusData getNonVipOpenCardPresentStatusData() {
        return nonVipOpenCardPresentStatus.Data;
    }

    @Nullable
    public PromotionDiscount getPromotionDiscount() {
        return promotionDiscount;
    }

    public ShippingStatusData getShippingStatusData() {
        return shippingStatus.Data;
    }

    public TotalBalancePointData getTotalBalancePoint() {
        return totalBalancePoint;
    }

    public VIPMemberDisplaySettingsData getVipMemberDisplaySettingsData() {
        return vipMemberDisplaySettings.Data;
    }

    /**
     * Reads through getDatum() rather than a public Data field, and needs vipMemberDataRoot set.
     */
    public VipMemberData getVipMemberData() {
        return vipMemberDataRoot.getDatum();
    }

    public boolean getOpenFlowCheckMemberInfo() {
        return openFlowCheckMemberInfo;
    }

    /**
     * Set the employee referral info.
     *
     * @param info The {@link EmployeeReferralInfoWrapper}
     */
    public void setEmployeeReferralInfo(@NonNull EmployeeReferralInfoWrapper info) {
        // Replaces the default instance outright rather than merging into it, so callers must pass
        // a non-null value to keep the field's @NonNull contract.
        this.employeeReferralInfo = info;
    }

    public void setOpenFlowCheckMemberInfo(boolean openFlowCheckMemberInfo) {
        this.openFlowCheckMemberInfo = openFlowCheckMemberInfo;
    }
}
