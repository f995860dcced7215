package com.torlanix.category.di;

import com.torlanix.category.salepagelist.SalePageListContract;

/** Factory for the list's view; proxyProvideView forwards to the module. */
public final class SalePageListModule_ProvideViewFactory {
  private SalePageListModule_ProvideViewFactory() {
  }

  public static SalePageListContract.View proxyProvideView(SalePageListModule instance) {
    return instance.provideView();
  }
}
