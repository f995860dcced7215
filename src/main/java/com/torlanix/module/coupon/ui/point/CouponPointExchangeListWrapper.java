/*
 * Carries the point data and coupon list to the repo's success callback. The getters return a new
 * empty list or a new TotalBalancePointData in place of a null field, so callers always get an
 * object.
 */
package com.torlanix.module.coupon.ui.point;

import com.torlanix.data.model.memberzone.TotalBalancePointData;
import com.torlanix.module.coupon.model.Coupon;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the total point data and the coupons offered for point exchange.
 */
public class CouponPointExchangeListWrapper {
    public List<Coupon> coupons;
    public TotalBalancePointData pointData;

    public CouponPointExchangeListWrapper(TotalBalancePointData pointData, List<Coupon> coupons) {
        this.pointData = pointData;
        this.coupons = coupons;
    }

    public List<Coupon> getCoupons() {
        return coupons == null ? new ArrayList<Coupon>() : coupons;
    }

    public TotalBalancePointData getPointData() {
        return pointData == null ? new TotalBalancePointData() : pointData;
    }
}
