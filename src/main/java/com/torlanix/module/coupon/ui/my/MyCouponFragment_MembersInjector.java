/*
 * Fills a MyCouponFragment's four injected fields from providers. injectMembers reads each
 * provider and assigns the key-in view, key-in presenter, presenter and view in that order through
 * the static inject methods. Callers can also use one of those methods to set a single field
 * directly. Each method's field-signature annotation names the fragment field it writes.
 */
package com.torlanix.module.coupon.ui.my;

import com.torlanix.module.coupon.ui.keyin.CouponKeyInPresenter;
import com.torlanix.module.coupon.ui.keyin.CouponKeyInView;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class MyCouponFragment_MembersInjector implements MembersInjector<MyCouponFragment> {
  public Provider<CouponKeyInView> keyInViewProvider;

  public Provider<CouponKeyInPresenter> keyInPresenterProvider;

  public Provider<MyCouponPresenter> presenterProvider;

  public Provider<MyCouponView> viewProvider;

  @Override
  public void injectMembers(MyCouponFragment instance) {
    // Each provider's get() runs once per injection, so a scoped provider hands back its shared
    // instance while an unscoped one builds a new object.
    injectKeyInView(instance, keyInViewProvider.get());
    injectKeyInPresenter(instance, keyInPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  @InjectedFieldSignature("com.torlanix.module.coupon.ui.my.MyCouponFragment.mKeyInView")
  public static void injectKeyInView(MyCouponFragment instance, CouponKeyInView mKeyInView) {
    instance.mKeyInView = mKeyInView;
  }

  @InjectedFieldSignature("com.torlanix.module.coupon.ui.my.MyCouponFragment.mKeyInPresenter")
  public static void injectKeyInPresenter(MyCouponFragment instance,
      CouponKeyInPresenter mKeyInPresenter) {
    instance.mKeyInPresenter = mKeyInPresenter;
  }

  @InjectedFieldSignature("com.torlanix.module.coupon.ui.my.MyCouponFragment.mPresenter")
  public static void injectPresenter(MyCouponFragment instance, MyCouponPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  @InjectedFieldSignature("com.torlanix.module.coupon.ui.my.MyCouponFragment.mView")
  public static void injectView(MyCouponFragment instance, MyCouponView mView) {
    instance.mView = mView;
  }
}
