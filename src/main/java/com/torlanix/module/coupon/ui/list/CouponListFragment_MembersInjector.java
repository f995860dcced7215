/*
 * Dagger-generated injector that fills seven fields of CouponListFragment from providers.
 * injectMembers calls each provider's get() once and assigns the result in a fixed order: key-in
 * view and presenter first, then the exchange-entry pair, the list view and presenter, and the
 * external page service. Each field also has a static inject method that writes it directly, so
 * the target fields must be reachable from this package. Whether a get() returns a new or a shared
 * object depends on the provider held here, not on this class.
 */
package com.torlanix.module.coupon.ui.list;

import com.torlanix.module.coupon.service.CouponGoExternalPageService;
import com.torlanix.module.coupon.ui.keyin.CouponKeyInPresenter;
import com.torlanix.module.coupon.ui.keyin.CouponKeyInView;
import com.torlanix.module.coupon.ui.list.entry.CouponExchangeEntryPresenter;
import com.torlanix.module.coupon.ui.list.entry.CouponExchangeEntryView;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CouponListFragment_MembersInjector implements MembersInjector<CouponListFragment> {
  /**
   * Provider fields are public, non-final and not set by any constructor here, so they must be
   * assigned before injectMembers runs, or a NullPointerException follows.
   */
  public Provider<CouponKeyInView> keyInViewProvider;

  public Provider<CouponKeyInPresenter> keyInPresenterProvider;

  public Provider<CouponExchangeEntryView> exchangeEntryViewProvider;

  public Provider<CouponExchangeEntryPresenter> exchangeEntryPresenterProvider;

  public Provider<CouponListView> couponListViewProvider;

  public Provider<CouponListPresenter> couponListPresenterProvider;

  public Provider<CouponGoExternalPageService> goExternalPageServiceProvider;

  /**
   * Each get() runs before its inject call, so a provider that throws leaves earlier fields set
   * and later ones untouched.
   */
  @Override
  public void injectMembers(CouponListFragment instance) {
    injectKeyInView(instance, keyInViewProvider.get());
    injectKeyInPresenter(instance, keyInPresenterProvider.get());
    injectCouponExchangeEntryView(instance, exchangeEntryViewProvider.get());
    injectCouponExchangeEntryPresenter(instance, exchangeEntryPresenterProvider.get());
    injectCouponListView(instance, couponListViewProvider.get());
    injectCouponListPresenter(instance, couponListPresenterProvider.get());
    injectGoExternalService(instance, goExternalPageServiceProvider.get());
  }

  /**
   * The annotation records which fragment field the method writes; the body is a plain assignment
   * with no null check.
   */
  @InjectedFieldSignature("com.torlanix.module.coupon.ui.list.CouponListFragment.mKeyInView")
  public static void injectKeyInView(CouponListFragment instance, CouponKeyInView keyInView) {
    instance.mKeyInView = keyInView;
  }

  @InjectedFieldSignature("com.torlanix.module.coupon.ui.list.CouponListFragment.mKeyInPresenter")
  public static void injectKeyInPresenter(CouponListFragment instance,
      CouponKeyInPresenter keyInPresenter) {
    instance.mKeyInPresenter = keyInPresenter;
  }

  @InjectedFieldSignature("com.torlanix.module.coupon.ui.list.CouponListFragment.mCouponExchangeEntryView")
  public static void injectCouponExchangeEntryView(CouponListFragment instance,
      CouponExchangeEntryView couponExchangeEntryView) {
    instance.mCouponExchangeEntryView = couponExchangeEntryView;
  }

  @InjectedFieldSignature("com.torlanix.module.coupon.ui.list.CouponListFragment.mCouponExchangeEntryPresenter")
  public static void injectCouponExchangeEntryPresenter(CouponListFragment instance,
      CouponExchangeEntryPresenter couponExchangeEntryPresenter) {
    instance.mCouponExchangeEntryPresenter = couponExchangeEntryPresenter;
  }

  @InjectedFieldSignature("com.torlanix.module.coupon.ui.list.CouponListFragment.mCouponListView")
  public static void injectCouponListView(CouponListFragment instance,
      CouponListView couponListView) {
    instance.mCouponListView = couponListView;
  }

  @InjectedFieldSignature("com.torlanix.module.coupon.ui.list.CouponListFragment.mCouponListPresenter")
  public static void injectCouponListPresenter(CouponListFragment instance,
      CouponListPresenter couponListPresenter) {
    instance.mCouponListPresenter = couponListPresenter;
  }

  @InjectedFieldSignature("com.torlanix.module.coupon.ui.list.CouponListFragment.mGoExternalService")
  public static void injectGoExternalService(CouponListFragment instance,
      CouponGoExternalPageService goExternalService) {
    instance.mGoExternalService = goExternalService;
  }
}
