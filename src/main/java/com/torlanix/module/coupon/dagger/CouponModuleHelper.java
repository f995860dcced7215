/*
 * Final class in the coupon module package that declares no members.
 */
package com.torlanix.module.coupon.dagger;

public final class CouponModuleHelper {
}
