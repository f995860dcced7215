package com.torlanix.category.di;

import com.torlanix.category.salepagelist.SalePageListRepo;

/** Factory for the list's repo; proxyProvideSalePageListRepo forwards to the module. */
public final class SalePageListModule_ProvideSalePageListRepoFactory {
  private SalePageListModule_ProvideSalePageListRepoFactory() {
  }

  public static SalePageListRepo proxyProvideSalePageListRepo(SalePageListModule instance) {
    return instance.provideSalePageListRepo();
  }
}
