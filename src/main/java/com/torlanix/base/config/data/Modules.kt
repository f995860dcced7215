/*
 * Lists eleven module kinds. None has SerializedName, so Gson matches each one by its constant
 * name.
 */
package com.torlanix.base.config.data

enum class Modules {
    Album,
    Article,
    ECoupon,
    FacebookPage,
    LocationMember,
    LocationWizard,
    MemberCard,
    MemberModule,
    OfficialShopUrl,
    Referee,
    Video
}
