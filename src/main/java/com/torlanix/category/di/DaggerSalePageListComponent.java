/*
 * Dagger component that wires SalePageListFragment. Call builder(), then setModule, then build()
 * to get a SalePageListComponentImpl. Its inject builds a new SalePageListPresenter from the
 * module's providers and stores it in the fragment's mPresenter. Nothing is cached, so each inject
 * call creates a new presenter and a new repo.
 */
package com.torlanix.category.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torlanix.category.SalePageListFragment;
import com.torlanix.category.SalePageListFragment_MembersInjector;
import com.torlanix.category.salepagelist.SalePageListPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerSalePageListComponent {
  public static Builder builder() {
    return new Builder(null);
  }

  public static final class Builder {
    public SalePageListModule module;

    /**
     * The marker argument is ignored; builder() passes null here.
     */
    public Builder(DiSyntheticMarker marker) {
      this();
    }

    public Builder() {
    }

    public Builder setModule(SalePageListModule module) {
      // checkNotNull rejects a null module at this point. build() then throws if setModule was
      // never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public SalePageListComponent build() {
      Preconditions.checkBuilderRequirement(module, SalePageListModule.class);
      return new SalePageListComponentImpl(module, null);
    }
  }

  public static final class SalePageListComponentImpl implements SalePageListComponent {
    public final SalePageListComponentImpl self = this;

    public final SalePageListModule module;

    public SalePageListComponentImpl(SalePageListModule moduleParam, DiSyntheticMarker marker) {
      this(moduleParam);
    }

    public SalePageListComponentImpl(SalePageListModule moduleParam) {
      this.module = moduleParam;
    }

    @Override
    public void inject(SalePageListFragment fragment) {
      injectFragment(fragment);
    }

    @CanIgnoreReturnValue
    public final SalePageListFragment injectFragment(SalePageListFragment instance) {
      SalePageListFragment_MembersInjector.injectMPresenter(instance, createPresenter());
      return instance;
    }

    public final SalePageListPresenter createPresenter() {
      // Arguments follow the presenter constructor's order: view, shop id, category id, default
      // order (which may be null), a new SalePageListRepo, and the data source.
      return new SalePageListPresenter(SalePageListModule_ProvideViewFactory.proxyProvideView(module),module.provideShopId(),module.provideCategoryId(),module.provideDefaultOrder(),SalePageListModule_ProvideSalePageListRepoFactory.proxyProvideSalePageListRepo(module),SalePageListModule_ProvideProductCardDataSourceFactory.proxyProvideProductCardDataSource(module));
    }
  }
}
