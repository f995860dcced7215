/*
 * Holds one update for the shop list: the load-mode flags, the list and the left title. Two
 * wrappers are equal when the flags and the list match by value and both hold the same left-title
 * instance.
 */
package com.torlanix.o2oshop.newlocation

import com.torlanix.data.model.newo2o.LocationListDataList

class ShopListDataWrapper(
  val isNonFiltered: Boolean,
  val isLoadMore: Boolean,
  val isPullToRefresh: Boolean,
  val shopList: List<LocationListDataList>?,
  val leftTitle: O2OLeftTitle?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShopListDataWrapper) return false

    if (isNonFiltered != other.isNonFiltered) return false
    if (isLoadMore != other.isLoadMore) return false
    if (isPullToRefresh != other.isPullToRefresh) return false
    if (shopList != other.shopList) return false
    // The title is compared by identity. Two distinct O2OLeftTitle objects with equal content make
    // the wrappers unequal.
    if (leftTitle !== other.leftTitle) return false

    return true
  }

  override fun hashCode(): Int {
    // The fields are folded in the same order that equals checks them, and each step multiplies
    // the running value by 31.
    var result = isNonFiltered.hashCode()
    result = 31 * result + isLoadMore.hashCode()
    result = 31 * result + isPullToRefresh.hashCode()
    // A null list or title adds 0, so nulls are allowed in the hash.
    result = 31 * result + (shopList?.hashCode() ?: 0)
    result = 31 * result + (leftTitle?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ShopListDataWrapper(isNonFiltered=" + isNonFiltered + ", isLoadMore=" + isLoadMore +
      ", isPullToRefresh=" + isPullToRefresh + ", shopList=" + shopList + ", leftTitle=" + leftTitle + ")"
  }
}
