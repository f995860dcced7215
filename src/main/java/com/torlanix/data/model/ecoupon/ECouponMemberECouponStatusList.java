package com.torlanix.data.model.ecoupon;

import androidx.annotation.Nullable;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * The member's hold of one e-coupon (fields as the member-coupon-status API names them): the
 * slave (held copy) id, whether it is held and used, its own use period and where it was taken.
 */
public class ECouponMemberECouponStatusList {
    public long ECouponId;
    public long ECouponSlaveId;
    public String CouponCode;
    public boolean HasNormalCoupon;
    public boolean IsUsing;
    public TorlanixDate UsingStartDateTime;
    public TorlanixDate UsingEndDateTime;
    public String UseDurationType;
    @Nullable
    public Integer ExchangeLocationId;
    public boolean IsExchangeLocation;
    @Nullable
    public String ECouponSlaveExchangeChannelType;
    public Boolean HasMemberTierLevel = false;
    public Boolean IsMatchMemberTierCondition = false;
}
