/*
 * Lists list item kinds, one of the enum groups that Item.allItemTypes joins to work out
 * Item.type, and each entry carries its componentType string as the ComponentType value. Item.type
 * is declared only as ComponentType, so callers must compare it with these entries or check its
 * type before treating an item as a list item.
 */
package com.torlanix.data.model.memberzone.custom

enum class ListItemType(override val value: String) : ComponentType {
    ProfileListItem("profileListItem"),
    CarrierCodeListItem("carrierCodeListItem"),
    PointExchangeECouponListItem("pointExchangeECouponListItem"),
    ShopMembershopCardDescriptionListItem("shopMembershopCardDescriptionListItem"),
    VipMemberLevelDescriptionListItem("vipMemberLevelDescriptionListItem"),
    VipMemberBenefitsListItem("vipMemberBenefitsListItem"),
    ShoppingGuideListItem("shoppingGuideListItem"),
    EmailNotificationListItem("emailNotificationListItem"),
    AddressBookListItem("addressBookListItem"),
    QuestionListItem("questionListItem"),
    ChangePasswordListItem("changePasswordListItem"),
    TaxIdNumberListItem("taxIdNumberListItem"),
    StorePointListItem("storePointListItem"),
    RegularOrderListItem("regularOrderListItem"),
    AccountBindingListItem("accountBindingListItem"),
    BrowsingHistoryListItem("browsingHistoryListItem"),
    PersonalInformationListItem("personalInformationListItem"),
    MemberCodeListItem("memberCodeListItem"),
    LogoutListItem("logoutListItem"),
    DeleteAccountListItem("deleteAccountListItem"),
    ApiCustomLinkListItem("apiCustomLinkListItem"),
}
