/*
 * Dagger factory for the nullable default order. get calls the static proxy, which calls
 * module.provideDefaultOrder, so the module field must be set before get is called.
 */
package com.torlanix.category.di;

import androidx.annotation.Nullable;

import com.torlanix.category.OrderByEnum;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({
    "javax.inject.Named"
})
@DaggerGenerated
public final class SalePageListModule_ProvideDefaultOrderFactory implements Factory<OrderByEnum> {
  public SalePageListModule module;

  @Override
  @Nullable
  public OrderByEnum get() {
    return proxyProvideDefaultOrder(module);
  }

  @Nullable
  public static OrderByEnum proxyProvideDefaultOrder(SalePageListModule instance) {
    return instance.provideDefaultOrder();
  }
}
