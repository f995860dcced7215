package com.torlanix.share

/** The kinds of page that ShareLinkV2 builds a shareable shop link for. */
enum class ShareLinkType {
    Home,
    SalePage,
    SalePageShare,
    SalePageShareFb,
    SalePageList,
    BoardList,
    BoardDetail,
    ECouponDetail,
    CouponDetail,
    ActivityDetail,
    VideoInfoDetail,
    AlbumInfoDetail,
    ArticleInfoDetail,
    TagCategoryList,
    CmsCustomPage,
    BrandSalePageList,
    BrandList,
}
