package com.torlanix.data.model.ecoupon;

import java.util.ArrayList;

/** Answer of GetMemberECouponStatusList: the member's hold of each coupon asked. */
public class ECouponStatusList {
    public String ReturnCode;
    public String Message;
    public ArrayList<ECouponMemberECouponStatusList> MemberECouponStatusList = new ArrayList<>();
}
