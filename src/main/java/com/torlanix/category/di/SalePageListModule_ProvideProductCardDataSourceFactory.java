package com.torlanix.category.di;

import com.torlanix.category.SalePageListMultiProductCardDataSource;

/** Factory for the list's product-card data source; proxyProvideProductCardDataSource forwards to the module. */
public final class SalePageListModule_ProvideProductCardDataSourceFactory {
  private SalePageListModule_ProvideProductCardDataSourceFactory() {
  }

  public static SalePageListMultiProductCardDataSource proxyProvideProductCardDataSource(SalePageListModule instance) {
    return instance.provideProductCardDataSource();
  }
}
