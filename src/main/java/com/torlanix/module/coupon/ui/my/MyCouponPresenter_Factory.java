/*
 * Dagger factory for MyCouponPresenter: get() asks each of the five providers for one value and
 * passes them to the constructor. Every get() therefore builds a new presenter, and with it a new
 * update subscription.
 */
package com.torlanix.module.coupon.ui.my;

import com.torlanix.base.config.CouponType;
import com.torlanix.module.coupon.service.CouponMainRepo;
import com.torlanix.module.coupon.service.CouponManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyCouponPresenter_Factory implements Factory<MyCouponPresenter> {
  public Provider<CouponManager> managerProvider;

  public Provider<MyCouponContract.View> viewProvider;

  public Provider<CompositeDisposable> disposablesProvider;

  public Provider<CouponType> couponTypeProvider;

  public Provider<CouponMainRepo> couponRepoProvider;

  @Override
  public MyCouponPresenter get() {
    // Arguments are passed in the constructor's order: manager, view, disposables, coupon type,
    // repository.
    return newInstance(managerProvider.get(), viewProvider.get(), disposablesProvider.get(), couponTypeProvider.get(), couponRepoProvider.get());
  }

  // Builds a presenter from explicit values without going through the providers.
  public static MyCouponPresenter newInstance(CouponManager couponManager, MyCouponContract.View view,
      CompositeDisposable disposables, CouponType couponType, CouponMainRepo couponRepo) {
    return new MyCouponPresenter(couponManager, view, disposables, couponType, couponRepo);
  }
}
