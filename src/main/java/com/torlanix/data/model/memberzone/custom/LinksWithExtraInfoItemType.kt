package com.torlanix.data.model.memberzone.custom

/**
 * Items of the links-with-extra-info block (a link that shows a count next to it).
 */
enum class LinksWithExtraInfoItemType(override val value: String) : ComponentType {
    PointsWithData("pointsWithData"),
    ECouponWithData("eCouponWithData"),
    ;
}
