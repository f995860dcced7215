/*
 * Builds a presenter for the exchange entry screen from four providers. get() reads one value from
 * each provider, in the order view, helper, repo, type, and hands them to newInstance, which calls
 * the presenter's constructor. newInstance can also be called directly with ready values. Every
 * get() call returns a newly built presenter.
 */
package com.torlanix.module.coupon.ui.list.entry;

import com.torlanix.base.config.CouponType;
import com.torlanix.base.retrofit.CompositeDisposableHelper;
import com.torlanix.module.coupon.service.CouponMainRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CouponExchangeEntryPresenter_Factory implements Factory<CouponExchangeEntryPresenter> {
  public Provider<CouponExchangeEntryContract.View> viewProvider;

  public Provider<CompositeDisposableHelper> helperProvider;

  public Provider<CouponMainRepo> repoProvider;

  public Provider<CouponType> typeProvider;

  @Override
  public CouponExchangeEntryPresenter get() {
    return newInstance(viewProvider.get(), helperProvider.get(), repoProvider.get(), typeProvider.get());
  }

  public static CouponExchangeEntryPresenter newInstance(CouponExchangeEntryContract.View view,
      CompositeDisposableHelper helper, CouponMainRepo repo, CouponType type) {
    return new CouponExchangeEntryPresenter(view, helper, repo, type);
  }
}
