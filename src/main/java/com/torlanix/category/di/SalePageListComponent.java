package com.torlanix.category.di;

import com.torlanix.category.SalePageListFragment;

/**
 * The sale-page list's graph (DaggerSalePageListComponent): injects the list's presenter into its
 * fragment.
 */
public interface SalePageListComponent {
  void inject(SalePageListFragment fragment);
}
