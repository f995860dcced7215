/*
 * Lists grid item kinds, one of the enum groups that Item.allItemTypes joins, and each entry
 * carries its componentType string as the ComponentType value.
 */
package com.torlanix.data.model.memberzone.custom

enum class GridItemType(override val value: String) : ComponentType {
    LocationGridItem("locationGridItem"),
    PointExchangeECouponGridItem("pointExchangeECouponGridItem"),
    ProfileGridItem("profileGridItem"),
    MyECouponGridItem("myECouponGridItem"),
    MyFavoriteGridItem("myFavoriteGridItem"),
    PointsGridItem("pointsGridItem"),
    ApiCustomLinkGridItem("apiCustomLinkGridItem"),
}
