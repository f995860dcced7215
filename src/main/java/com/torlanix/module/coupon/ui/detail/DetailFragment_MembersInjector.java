/*
 * Fills DetailFragment's two injected fields. injectMembers takes one DetailView and one
 * DetailPresenter from their providers and writes them straight into mDetailView and
 * mDetailPresenter, setting the view first. The static inject methods perform the same assignments
 * without going through a provider.
 */
package com.torlanix.module.coupon.ui.detail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DetailFragment_MembersInjector implements MembersInjector<DetailFragment> {
  /**
   * Neither provider field is final or set by a constructor here, so both must be assigned before
   * injectMembers runs.
   */
  public Provider<DetailView> detailViewProvider;

  public Provider<DetailPresenter> detailPresenterProvider;

  @Override
  public void injectMembers(DetailFragment instance) {
    injectDetailView(instance, detailViewProvider.get());
    injectDetailPresenter(instance, detailPresenterProvider.get());
  }

  @InjectedFieldSignature("com.torlanix.module.coupon.ui.detail.DetailFragment.mDetailView")
  public static void injectDetailView(DetailFragment instance, DetailView detailView) {
    instance.mDetailView = detailView;
  }

  @InjectedFieldSignature("com.torlanix.module.coupon.ui.detail.DetailFragment.mDetailPresenter")
  public static void injectDetailPresenter(DetailFragment instance,
      DetailPresenter detailPresenter) {
    instance.mDetailPresenter = detailPresenter;
  }
}
