/*
 * Dagger module that stores the values given to its constructor and exposes them through @Provides
 * methods. The @Named qualifiers tell apart the two int values and the nullable values. Most
 * providers return a stored field. provideSalePageListRepo builds a new SalePageListRepo from the
 * product card config and the two recommend repos on every call.
 */
package com.torlanix.category.di;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.category.OrderByEnum;
import com.torlanix.category.SalePageListMultiProductCardDataSource;
import com.torlanix.category.salepagelist.SalePageListContract;
import com.torlanix.category.salepagelist.SalePageListRecommendARepo;
import com.torlanix.category.salepagelist.SalePageListRecommendBRepo;
import com.torlanix.category.salepagelist.SalePageListRepo;
import com.torlanix.productcard.repo.ProductCardConfig;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class SalePageListModule {
  public SalePageListContract.View view;
  public int shopId;
  public int categoryId;
  public OrderByEnum defaultOrder;

  /**
   * The constructor does not set this field, so it stays null unless assigned directly.
   * provideLocationId then returns null.
   */
  public @Nullable Integer locationId;
  public SalePageListMultiProductCardDataSource productCardDataSource;
  public ProductCardConfig productCardConfig;
  public SalePageListRecommendARepo recommendARepo;
  public SalePageListRecommendBRepo recommendBRepo;

  public SalePageListModule(SalePageListContract.View view, int shopId, int categoryId, OrderByEnum defaultOrder, @NonNull SalePageListMultiProductCardDataSource productCardDataSource, ProductCardConfig eventConfig, SalePageListRecommendARepo recommendARepo, SalePageListRecommendBRepo recommendBRepo) {
    this.view = view;
    this.shopId = shopId;
    this.categoryId = categoryId;
    this.defaultOrder = defaultOrder;
    this.productCardDataSource = productCardDataSource;
    // The eventConfig parameter is stored as productCardConfig. Only provideSalePageListRepo reads
    // it.
    this.productCardConfig = eventConfig;
    this.recommendARepo = recommendARepo;
    this.recommendBRepo = recommendBRepo;
  }

  @Provides
  public SalePageListContract.View provideView() {
    return this.view;
  }

  @Provides @Named("shopId")
  public int provideShopId() {
    return shopId;
  }

  @Provides @Named("categoryId")
  public int provideCategoryId() {
    return categoryId;
  }

  /**
   * Returns whatever was passed to the constructor, which may be null.
   */
  @Provides @Nullable @Named("defaultOrder")
  public OrderByEnum provideDefaultOrder() {
    return defaultOrder;
  }

  @Provides @Nullable @Named("locationId")
  public Integer provideLocationId() {
    return locationId;
  }

  @Provides
  public SalePageListMultiProductCardDataSource provideProductCardDataSource() {
    return productCardDataSource;
  }

  @Provides
  public SalePageListRepo provideSalePageListRepo() {
    // Builds a new repo on each call, so consumers do not share one instance.
    return new SalePageListRepo(this.productCardConfig, this.recommendARepo, this.recommendBRepo);
  }
}
