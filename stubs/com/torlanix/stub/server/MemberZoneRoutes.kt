// Part of the stand-in shop server (see ShopServer): the member zone's calls that no other routes
// file answers (MemberZoneRepoV3: the shop's member zone switches, the member's own referral profile
// as a store employee, the signed-in member's account bindings, which the change-password row reads,
// its orders waiting to ship, the shop's CRM card levels, custom links and presents: none)
// and the password step's "forgot password" (LoginPasswordRepo): a member's number gets a reset code,
// issued into ShopState.loginCodes as the registration's and checked by the code step (LoginRoutes).
package com.torlanix.stub.server

class MemberZoneRoutes(private val data: ShopData, private val state: ShopState) {

    val routes: List<Route> = listOf(
        // The shop's member zone switches: regular purchase, on while the shop sells regular-order products.
        Route("GET", "/webapi/Cdn/GetMemberZoneSettingList") {
            data.shopQuery(it)
            ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to listOf(mapOf("Name" to "RegularPurchase", "IsEnable" to data.regularProducts.isNotEmpty()))))
        },
        // The member is no store employee (no profile to show); the shop shows the employee column when a test sets it.
        Route("GET", "/webapi/WebApi/GetAppRefereeProfile") {
            data.shopQuery(it)
            ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf(
                "IsEmployeeColumnVisible" to state.refereeEmployeeColumn, "IsRequireLogin" to false, "EmployeeProfile" to null)))
        },
        // The signed-in member's phone (the form's saved CellPhone, else the data set's), with a password set.
        Route("GET", "/webapi/WebApi/GetAccountBindingStatus") {
            if (!state.loggedIn) ok(mapOf("ReturnCode" to "API0002", "Data" to null, "Message" to "not signed in"))
            else ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf("Cellphone" to mapOf(
                "IsBound" to true, "CountryCode" to data.member.countryCode,
                "Cellphone" to (state.memberProfile["CellPhone"] ?: data.member.phone), "IsSetPassword" to true))))
        },
        // The member zone's other sections: the orders placed from the cart wait to ship; no custom links;
        // no open-card, birthday or non-VIP present (their buttons stay off), no open-card present
        // (API0005) and no gift with a purchase.
        Route("GET", "/webapi/WebApi/GetShippingStatusForUser") {
            data.shopQuery(it)
            if (!state.loggedIn) ok(mapOf("ReturnCode" to "API0002", "Data" to null, "Message" to "not signed in"))
            else ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf(
                "WaitingToShippingCount" to state.orders.size, "ShippingFinishCount" to 0, "ShippingArrivedCount" to 0)))
        },
        // The shop's CRM member cards: the levels of the data set's cards (the member's and the higher coupon's).
        Route("GET", "/webapi/WebApi/GetCrmShopMemberCardInfo") {
            data.shopQuery(it)
            val levels = (listOf(data.member.card.level) + (data.coupons + data.unlistedCoupons).map { c -> c.memberLevel }).filter { l -> l > 0 }.distinct().sorted()
            ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf(
                "MemberCardList" to levels.map { l -> mapOf("Level" to l, "IsHiddenLevel" to false) },
                "MemberCardSetting" to mapOf("CustomInfoPageUrl" to ""))))
        },
        Route("GET", "/webapi/Cdn/GetVipMemberCustomLinkSettings") { data.shopQuery(it); ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to emptyList<Any>())) },
        Route("GET", "/webapi/WebApi/GetOpenCardPresentStatus") { data.shopQuery(it); noPresent() },
        Route("GET", "/webapi/WebApi/GetBirthdayPresentStatus") { data.shopQuery(it); noPresent() },
        Route("GET", "/webapi/WebApi/GetNonVIPOpenCardPresentStatus") { data.shopQuery(it); noPresent() },
        Route("GET", "/webapi/WebApi/GetMemberPresentValidation2") { data.shopQuery(it); code("API0005") },
        Route("GET", "/webapi/WebApi/GetMemberPresentWithPurchase") { data.shopQuery(it); code(OK) },
        // Forgot password: a member's number gets a reset code and goes to the reset (API3001); another
        // number is no account (API3159). The status of the reset's verification: sent (API3041) once a
        // reset was asked for, else the account is wrong (API3049).
        Route("POST", "/webapi/Login/LoginCellPhoneWithRecaptcha") { resetPassword(it) },
        Route("GET", "/webapi/Login/GetPhoneDialVerifyStatus") {
            if (it.query["verifyType"] == "ResetPassword" && resetAccount != null) code("API3041")
            else code("API3049", "Please check the phone number")
        },
    )

    /** The number (country code and phone) whose password reset was asked for last. */
    @Volatile
    private var resetAccount: String? = null

    private fun code(returnCode: String, message: String = "") = ok(mapOf("ReturnCode" to returnCode, "Message" to message, "Data" to null))

    private fun noPresent() = ok(mapOf("ReturnCode" to OK, "Message" to "No present", "Data" to mapOf("EnablePresentBtn" to false)))

    private fun resetPassword(request: Request): Reply {
        if (request.field("shopId") != data.shopId.toString()) throw ApiError(404, "no such shop ${request.field("shopId")}")
        val account = request.field("countryCode").orEmpty() + request.field("cellPhone").orEmpty()
        if (account != data.member.countryCode + data.member.phone && account !in state.registeredAccounts) {
            return code("API3159", "This number is not a member's")
        }
        state.loginCodes[account] = (1..LoginRoutes.CODE_LENGTH).map { "0123456789".random() }.joinToString("")
        resetAccount = account
        return code("API3001")
    }

    companion object {
        const val OK = "API0001"
    }
}
