package com.torlanix.module.coupon.ui.list.wrapper;

/**
 * The claim-all row above the coupons on offer, with how many can be claimed.
 */
public class CouponListItemClaimAll implements CouponListItem {

    private final int claimAllData;

    public CouponListItemClaimAll(int claimAllData) {
        this.claimAllData = claimAllData;
    }

    public int getClaimAllData() {
        return claimAllData;
    }

    @Override
    public int getViewType() {
        return 9;
    }
}
