/*
 * Holds one row of the member zone screen as a data object: a required MemberItemType given at
 * construction, plus optional payloads such as the member tier, referral info, consumption
 * records, VIP member data and display-link data. The type is the only value the constructor
 * takes. Every payload field starts null and is filled afterwards, either through its setter or by
 * assigning the public field directly, so readers should expect null for any payload that was not
 * set.
 */
package com.torlanix.memberzone.v2.data;

import androidx.annotation.NonNull;

import com.torlanix.data.model.memberzone.CrmMemberTier;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.memberzone.VipMemberDisplayLinkData;
import com.torlanix.memberzone.models.MemberConsumeInfo;
import com.torlanix.referee.EmployeeReferralInfoWrapper;

import java.util.List;

public class MemberItemData implements IMemberZoneData {

    /**
     * Kinds of member zone rows; each MemberItemData carries one of these, fixed at construction
     * unless the public itemType field is reassigned.
     */
    public enum MemberItemType {
        LoyaltyPoint,
        CouponPointExchange,
        StoreCreditManagement,
        NonVIPOpenCard,
        OpenCard,
        Birthday,
        RewardPoint,
        RegularOrder,
        MemberInfo,
        EInvoiceCarrier,
        CrmShopMemberCardDescription,
        LevelDescription,
        ShopQA,
        LocationBook,
        Invoice,
        CreditCardCommon,
        ChangePassword,
        VipMemberDisplayLink,
        CosmedVipMemberDisplayLink,
        VipMemberOtherInfo,
        Logout,
        EmployeeReferralCodeInfo,
        MemberRight,
        Question, //question and answer
        DeleteAccountEntry,
        VipMemberCode,
        AccountBinding
    }

    public EmployeeReferralInfoWrapper referralInfo;
    public CrmMemberTier crmMemberTier;
    public List<MemberConsumeInfo> consumeInfos;

    public MemberItemType itemType;
    public VipMemberDataRoot memberDataRoot;
    public VipMemberDisplayLinkData displayLinkData;

    public MemberItemData(@NonNull MemberItemType itemType) {
        this.itemType = itemType;
    }

    public CrmMemberTier getCrmMemberTier() {
        return crmMemberTier;
    }

    public EmployeeReferralInfoWrapper getReferralInfo() {
        return referralInfo;
    }

    public List<MemberConsumeInfo> getConsumeInfos() {
        return consumeInfos;
    }

    @NonNull
    public MemberItemType getItemType() {
        return itemType;
    }

    public VipMemberDataRoot getMemberDataRoot() {
        return memberDataRoot;
    }

    public VipMemberDisplayLinkData getDisplayLinkData() {
        return displayLinkData;
    }

    public void setCrmMemberTier(CrmMemberTier crmMemberTier) {
        this.crmMemberTier = crmMemberTier;
    }

    public void setReferralInfo(EmployeeReferralInfoWrapper referralInfo) {
        this.referralInfo = referralInfo;
    }

    public void setConsumeInfos(List<MemberConsumeInfo> consumeInfos) {
        this.consumeInfos = consumeInfos;
    }

    public void setMemberDataRoot(VipMemberDataRoot memberDataRoot) {
        this.memberDataRoot = memberDataRoot;
    }

    public void setDisplayLinkData(VipMemberDisplayLinkData displayLinkData) {
        this.displayLinkData = displayLinkData;
    }
}
