package com.torlanix.data.model.ecoupon;

import java.util.List;

/** Answer of GetECouponMemberList: the member's coupons, grouped by shop. */
public class ECouponMemberList {
    public String ReturnCode;
    public String Message;
    public List<ShopECouponList> ECouponList;

    /** One shop's group of the member's coupons. */
    public static class ShopECouponList {
        public long ShopId;
        public List<MemberECoupon> ECouponList;
    }

    /** A coupon the member holds: its detail with the coupon's id and where the copy was taken. */
    public static class MemberECoupon extends ECouponDetail {
        public long ECouponId;
        public String ECouponTypeDef;
        public String ECouponSlaveExchangeChannelType;
    }
}
