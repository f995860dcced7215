/*
 * Produces CouponOfflineUseViewModel instances from four inputs: the activity info, the display
 * data, the repository and the barcode generator. A holder is built through create() or the
 * constructor with one provider per input. Each get() call reads all four providers and hands the
 * values to newInstance, which calls the view model constructor in that fixed order. Nothing is
 * cached here, so every get() yields a new view model.
 */
package com.torlanix.module.coupon.ui.use.offline;

import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CouponOfflineUseViewModel_Factory implements Factory<CouponOfflineUseViewModel> {
  // The four providers are final and set once in the constructor; get() resolves them in
  // declaration order, info first and generator last.
  public final Provider<CouponOfflineUseActivityInfo> infoProvider;

  public final Provider<CouponOfflineUseDisplayData> displayDataProvider;

  public final Provider<CouponOfflineUseRepo> repoProvider;

  public final Provider<CouponBarcodeGenerator> generatorProvider;

  public CouponOfflineUseViewModel_Factory(Provider<CouponOfflineUseActivityInfo> infoProvider,
      Provider<CouponOfflineUseDisplayData> displayDataProvider,
      Provider<CouponOfflineUseRepo> repoProvider,
      Provider<CouponBarcodeGenerator> generatorProvider) {
    this.infoProvider = infoProvider;
    this.displayDataProvider = displayDataProvider;
    this.repoProvider = repoProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public CouponOfflineUseViewModel get() {
    return newInstance(infoProvider.get(), displayDataProvider.get(), repoProvider.get(), generatorProvider.get());
  }

  public static CouponOfflineUseViewModel_Factory create(
      Provider<CouponOfflineUseActivityInfo> infoProvider,
      Provider<CouponOfflineUseDisplayData> displayDataProvider,
      Provider<CouponOfflineUseRepo> repoProvider,
      Provider<CouponBarcodeGenerator> generatorProvider) {
    return new CouponOfflineUseViewModel_Factory(infoProvider, displayDataProvider, repoProvider, generatorProvider);
  }

  // Lets a caller build the view model directly when the four values are already resolved, with no
  // providers involved.
  public static CouponOfflineUseViewModel newInstance(CouponOfflineUseActivityInfo info,
      CouponOfflineUseDisplayData displayData, CouponOfflineUseRepo repo,
      CouponBarcodeGenerator generator) {
    return new CouponOfflineUseViewModel(info, displayData, repo, generator);
  }
}
