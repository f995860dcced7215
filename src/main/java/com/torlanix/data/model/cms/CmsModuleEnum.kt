package com.torlanix.data.model.cms

/**
 * The CMS module types, named as the CMS sends them in a module's id.
 */
enum class CmsModuleEnum {
    HeaderA,
    HeaderB,
    BannerA,
    BannerB,
    BannerC,
    BannerD,
    BannerE,
    BannerF,
    BlogA,
    BlogB,
    ActivityA,
    ActivityB,
    BoardA,
    QuickEntryA,
    SearchA,
    ThirdPartyA,
    ProductA,
    ProductB,
    ProductC,
    BuyAgainProductA,
    MemberCard,
    CateringReservation,
    CateringReservationOrders,
}
