/*
 * Sets the presenter, adapter and coupon manager fields of a CouponProductFragment. injectMembers
 * pulls one value from each provider and assigns it through the matching static inject method, in
 * the order presenter, adapter, coupon manager. The static methods also let a caller set a single
 * field with a value it already has.
 */
package com.torlanix.module.coupon.ui.product;

import com.torlanix.module.coupon.service.CouponManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CouponProductFragment_MembersInjector implements MembersInjector<CouponProductFragment> {
  /**
   * Nothing in this class assigns these provider fields, so all three must be set before
   * injectMembers runs, or calling get() on a null one throws NullPointerException.
   */
  public Provider<CouponProductPresenter> presenterProvider;

  public Provider<CouponProductAdapter> adapterProvider;

  public Provider<CouponManager> couponManagerProvider;

  @Override
  public void injectMembers(CouponProductFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectCouponManager(instance, couponManagerProvider.get());
  }

  @InjectedFieldSignature("com.torlanix.module.coupon.ui.product.CouponProductFragment.presenter")
  public static void injectPresenter(CouponProductFragment instance,
      CouponProductPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.torlanix.module.coupon.ui.product.CouponProductFragment.adapter")
  public static void injectAdapter(CouponProductFragment instance, CouponProductAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("com.torlanix.module.coupon.ui.product.CouponProductFragment.couponManager")
  public static void injectCouponManager(CouponProductFragment instance,
      CouponManager couponManager) {
    instance.couponManager = couponManager;
  }
}
