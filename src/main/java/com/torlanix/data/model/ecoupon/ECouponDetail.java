/*
 * Plain holder of a shop e-coupon, with public fields that are filled directly. Its getters
 * implement IECoupon and only return fields, so code reading through the interface sees the same
 * values as code reading the fields. ECouponCouponDetail and ECouponMemberList.MemberECoupon
 * extend this class and each adds its own ECouponId.
 */
package com.torlanix.data.model.ecoupon;

import androidx.annotation.Nullable;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;

/**
 * One e-coupon of the shop (the e-coupon API's fields, as named there): its kind (TypeDef, e.g.
 * "FirstDownload", "DrawOut"), its discount and the period in which it can be taken.
 */
public class ECouponDetail implements IECoupon {
    public long Id;
    public String TypeDef;
    public String DiscountTypeDef;
    /**
     * The percent is a double, while money amounts are BigDecimal references that can be null.
     */
    public double DiscountPercent;
    public BigDecimal DiscountPrice;
    public BigDecimal ECouponMaxDiscountLimit;
    public int CouponTotalCount;
    public TorlanixDate StartDateTime;
    public TorlanixDate EndDateTime;
    /**
     * Boxed, so it can be null, unlike the IsExchangeLocation flag beside it.
     */
    public Integer ExchangeLocationId;
    public boolean IsExchangeLocation;
    public boolean HasNormalCoupon;
    /**
     * Offline and online are separate flags, so both can be true at once.
     */
    public boolean IsOffline;
    public boolean IsOnline;
    // The detail API's further fields, as CouponManager reads them.
    public String Code;
    public String Name;
    public String Description;
    public String EcouponWording;
    public String ImgUrl;
    public long ShopId;
    public String ShopName;
    /**
     * Java int fields start at 0, so a count that is never set reads as 0.
     */
    public int TotalGiftLimit;
    public int QtyLimit;
    public int TotalQty;
    public boolean IsSingleCode;
    public String TakeEndTimeWarningText;
    public BigDecimal ECouponUsingMinPrice;
    /**
     * The flag is kept apart from the ECouponUsingMinPrice amount above it.
     */
    public boolean HasECouponUsingMinPrice;
    public String TicketDisplayText;
    public double ExchangePointCost;
    public String CustomInfo;
    public String CrmShopMemberCardName;
    public int UseAfterDay;
    public int UseDurationDay;
    public String UseDurationType;
    public long SalePageId;
    /**
     * The use period is separate from StartDateTime and EndDateTime.
     */
    public TorlanixDate UsingStartDateTime;
    public TorlanixDate UsingEndDateTime;
    public String UseRules;
    public java.util.List<MemberTierLevel> MemberTierLevel;
    public boolean HasMemberTierLevel;
    public boolean IsMatchMemberTierCondition;
    /**
     * From here on, field names start in lower case. The boxed thresholds can be null, unlike the
     * int counts.
     */
    @Nullable
    public Integer pieceThreshold;
    @Nullable
    public Integer pieceThresholdBalance;
    public String shippingProfileTypeDefDesc;
    public boolean isApplicableForSomeProducts;
    public String eCouponVerificationTypeDef;
    public String eCouponCustomName;
    public long eCouponCustomId;
    public boolean isOfferBySystem;
    public boolean isOuterRedeemUrl;
    public boolean isTransferable;
    public boolean isRefundECouponExchangePoint;
    public boolean isAssignLocationDispatched;
    @Nullable
    public java.util.List<String> memberCollectionIdList;
    public String memberCollectionDisplayName;
    public boolean showRedeemButton;
    /** The member's copy (slave id) the detail was asked for; the detail answer doesn't carry it. */
    public long SlaveId;

    /**
     * This getter is not an IECoupon override, unlike the getters below.
     */
    public String getUseRules() {
        return UseRules;
    }

    @Override
    public double getDiscountPercent() {
        return DiscountPercent;
    }

    @Override
    public BigDecimal getDiscountPrice() {
        return DiscountPrice;
    }

    @Override
    public String getDiscountTypeDef() {
        return DiscountTypeDef;
    }

    @Override
    public BigDecimal getECouponMaxDiscountLimit() {
        return ECouponMaxDiscountLimit;
    }

    @Nullable
    @Override
    public Integer getExchangeLocationId() {
        // May return null; unboxing without a check throws NullPointerException.
        return ExchangeLocationId;
    }

    @Override
    public boolean isExchangeLocation() {
        return IsExchangeLocation;
    }

    @Override
    public boolean isHasNormalCoupon() {
        return HasNormalCoupon;
    }

    @Override
    public boolean isOffline() {
        return IsOffline;
    }

    @Override
    public boolean isOnline() {
        return IsOnline;
    }
}
