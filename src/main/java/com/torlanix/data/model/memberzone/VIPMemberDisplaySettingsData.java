/*
 * The thirty-four display switches are primitive boolean fields, so any switch the answer never
 * sets stays false. For an IsShow or IsEnable switch that means off; for an IsHidden switch it
 * means the item is shown. WalletSettingData is the only object field, and so the only one that
 * can be null.
 */
package com.torlanix.data.model.memberzone;

/**
 * The shop's member-zone display settings: which blocks, entries and amounts the member zone shows.
 * Fields carry the server's names; the is-getters are how the app's code reads them.
 */
public class VIPMemberDisplaySettingsData {
    public boolean IsEnableMembershipCard;
    public boolean IsShowTierTradesSum;
    public boolean IsShowTotalTradesSum;
    public boolean IsShowMemberPhoto;
    public boolean IsEnableStoredValue;
    public boolean IsShowLoyaltyPointInfo;
    public boolean IsShowSmallMemberCard;
    public boolean IsEnableStampPoint;
    public boolean IsShowPointExchangeECoupon;
    public boolean IsShowPointSwapEntry;
    public boolean IsHiddenVipMemberLevelEndDateTime;
    /**
     * These five switches each hide one part of the trades-sum block (detail button, title,
     * progress bar, description and amount), so any mix of the parts can be hidden independently.
     */
    public boolean IsHiddenTradesSumDetailButton;
    public boolean IsHiddenTradesSumTitle;
    public boolean IsHiddenTradesSumProgressBar;
    public boolean IsHiddenTradesSumDescription;
    public boolean IsHiddenTradesSumAmount;
    public boolean IsShowVipMemberInfo;
    public boolean IsShowVipMemberLevelDescription;
    public boolean IsShowMemberBlockTitle;
    public boolean IsShowCustomVipMember;
    public boolean IsInfoSecurityEnable;
    public boolean IsShowQuestionInsert;
    public boolean IsShowPointsToDollars;
    public boolean IsShowOuterTradesHistory;
    public boolean IsShowCreditCard;
    public boolean IsShowChangePassword;
    public boolean IsShowAddressBook;
    public boolean IsShowAccountBinding;
    public boolean IsShowTradesSumTitleDescription;
    public boolean IsShowShopMemberCardDescription;
    public boolean IsEnableNFT;
    public boolean IsEnableFavoriteLocation;
    public boolean IsEnableEVoucher;
    public boolean IsShowLocationBindingButton;
    /**
     * The type and the field share the name WalletSettingData; in this declaration the first name
     * is the type and the second is the field.
     */
    public WalletSettingData WalletSettingData;

    /**
     * Getters use the JavaBeans is prefix with a lower-case first letter, while the fields keep
     * the server's capitalised names; each getter returns its field unchanged.
     */
    public boolean isEnableMembershipCard() {
        return IsEnableMembershipCard;
    }

    public boolean isShowTierTradesSum() {
        return IsShowTierTradesSum;
    }

    public boolean isShowTotalTradesSum() {
        return IsShowTotalTradesSum;
    }

    public boolean isShowMemberPhoto() {
        return IsShowMemberPhoto;
    }

    public boolean isEnableStoredValue() {
        return IsEnableStoredValue;
    }

    public boolean isShowLoyaltyPointInfo() {
        return IsShowLoyaltyPointInfo;
    }

    public boolean isShowSmallMemberCard() {
        return IsShowSmallMemberCard;
    }

    public boolean isEnableStampPoint() {
        return IsEnableStampPoint;
    }

    public boolean isShowPointExchangeECoupon() {
        return IsShowPointExchangeECoupon;
    }

    public boolean isShowPointSwapEntry() {
        return IsShowPointSwapEntry;
    }

    public boolean isHiddenVipMemberLevelEndDateTime() {
        return IsHiddenVipMemberLevelEndDateTime;
    }

    public boolean isHiddenTradesSumDetailButton() {
        return IsHiddenTradesSumDetailButton;
    }

    public boolean isHiddenTradesSumTitle() {
        return IsHiddenTradesSumTitle;
    }

    public boolean isHiddenTradesSumProgressBar() {
        return IsHiddenTradesSumProgressBar;
    }

    public boolean isHiddenTradesSumDescription() {
        return IsHiddenTradesSumDescription;
    }

    public boolean isHiddenTradesSumAmount() {
        return IsHiddenTradesSumAmount;
    }

    public boolean isShowVipMemberInfo() {
        return IsShowVipMemberInfo;
    }

    public boolean isShowVipMemberLevelDescription() {
        return IsShowVipMemberLevelDescription;
    }

    public boolean isShowMemberBlockTitle() {
        return IsShowMemberBlockTitle;
    }

    public boolean isShowCustomVipMember() {
        return IsShowCustomVipMember;
    }

    public boolean isInfoSecurityEnable() {
        return IsInfoSecurityEnable;
    }

    public boolean isShowQuestionInsert() {
        return IsShowQuestionInsert;
    }

    public boolean isShowPointsToDollars() {
        return IsShowPointsToDollars;
    }

    public boolean isShowOuterTradesHistory() {
        return IsShowOuterTradesHistory;
    }

    public boolean isShowCreditCard() {
        return IsShowCreditCard;
    }

    public boolean isShowChangePassword() {
        return IsShowChangePassword;
    }

    public boolean isShowAddressBook() {
        return IsShowAddressBook;
    }

    public boolean isShowAccountBinding() {
        return IsShowAccountBinding;
    }

    public boolean isShowTradesSumTitleDescription() {
        return IsShowTradesSumTitleDescription;
    }

    public boolean isShowShopMemberCardDescription() {
        return IsShowShopMemberCardDescription;
    }

    public boolean isEnableNFT() {
        return IsEnableNFT;
    }

    public boolean isEnableFavoriteLocation() {
        return IsEnableFavoriteLocation;
    }

    public boolean isEnableEVoucher() {
        return IsEnableEVoucher;
    }

    public WalletSettingData getWalletSettingData() {
        // Here Java reads WalletSettingData as the field, since a variable takes precedence over a
        // type of the same name.
        return WalletSettingData;
    }

    public boolean isShowLocationBindingButton() {
        return IsShowLocationBindingButton;
    }
}
