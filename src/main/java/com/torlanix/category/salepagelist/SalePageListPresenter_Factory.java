/*
 * Builds SalePageListPresenter instances for Dagger. get() reads one value from each of the six
 * providers, in declaration order, and passes them to newInstance, which calls the presenter
 * constructor directly. The providers are public fields with no constructor to set them, so each
 * must be assigned before get() runs.
 */
package com.torlanix.category.salepagelist;

import com.torlanix.category.OrderByEnum;
import com.torlanix.category.SalePageListMultiProductCardDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SalePageListPresenter_Factory implements Factory<SalePageListPresenter> {
  public Provider<SalePageListContract.View> viewProvider;

  public Provider<Integer> categoryIdProvider;

  public Provider<Integer> subCategoryIdProvider;

  public Provider<OrderByEnum> orderByProvider;

  public Provider<SalePageListRepo> repoProvider;

  public Provider<SalePageListMultiProductCardDataSource> dataSourceProvider;

  @Override
  public SalePageListPresenter get() {
    // The two Integer providers are unboxed into int parameters, so a null from either one throws
    // NullPointerException.
    return newInstance(viewProvider.get(), categoryIdProvider.get(), subCategoryIdProvider.get(), orderByProvider.get(), repoProvider.get(), dataSourceProvider.get());
  }

  public static SalePageListPresenter newInstance(SalePageListContract.View view, int categoryId,
      int subCategoryId, OrderByEnum orderBy, SalePageListRepo repo,
      SalePageListMultiProductCardDataSource dataSource) {
    return new SalePageListPresenter(view, categoryId, subCategoryId, orderBy, repo, dataSource);
  }
}
