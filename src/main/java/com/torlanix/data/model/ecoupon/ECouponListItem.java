package com.torlanix.data.model.ecoupon;

import androidx.annotation.Nullable;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;

/**
 * One e-coupon of the coupon-list API (fields as the API names them): what CouponManager turns
 * into a list coupon.
 */
public class ECouponListItem {
    public long ECouponId;
    public long ShopId;
    public String Name;
    public String ECouponTypeDef;
    public BigDecimal DiscountPrice;
    public TorlanixDate StartDateTime;
    public TorlanixDate EndDateTime;
    public TorlanixDate UsingStartDateTime;
    public TorlanixDate UsingEndDateTime;
    public boolean IsAppDrawOut;
    public boolean IsWebDrawOut;
    public boolean IsOnline;
    public boolean IsOffline;
    public boolean HasECouponUsingMinPrice;
    public BigDecimal ECouponUsingMinPrice;
    public boolean HasRemainedECoupon;
    public int CouponTotalCount;
    public String DiscountTypeDef;
    public double DiscountPercent;
    public String TicketDisplayText;
    public boolean IsApplicableForSomeProducts;
    public String UseDurationType;
    public String ImgUrl;
    public boolean HasMemberTierLevel;
    public boolean IsMatchMemberTierCondition;
    @Nullable
    public Integer pieceThreshold;
    @Nullable
    public Integer pieceThresholdBalance;
    /** Whether the shop lets a member take every coupon of the list at once (read from the first item). */
    public boolean IsEnableECouponClaimAll;
}
