// Part of the stand-in shop server (see ShopServer): the login steps after the phone number
// (LoginApiService, WebApiService): whether a number is a member's, the verification code of a
// registration (issued into ShopState.loginCodes and sent nowhere, so that a test reads it) and its
// check, registering a new account, resetting and changing the password, the shop's password rule
// and registration setting, and the LINE sign-in's registration with a phone number. An account is its country code and phone number; registering or
// resetting signs the member in (the auth cookie, as LoginTorlaNixMember). The shop's own third-party
// sign-in: its page, whose link hands a token back, and the token's login. The member zone's phone
// verification: a code issued to a number and the checked number saved as the signed-in member's phone.
package com.torlanix.stub.server

class LoginRoutes(private val data: ShopData, private val state: ShopState) {

    val routes: List<Route> = listOf(
        // A member's number goes on to the password (API3021); another one is offered registration (API3022).
        Route("POST", "/webapi/Login/VerifyCellphone") { shopForm(it); verifyCellphone(it) },
        // The number's format (CheckPhoneNumber): API3701 valid, API3702 not.
        Route("GET", "/webapi/Login/CheckPhoneNumber") { checkPhoneNumber(it) },
        Route("POST", "/webapi/Login/SendAppVerificationCode") { shopForm(it); issueCode(it); code("API3031") },
        // The member zone's phone verification: a code issued to the number (SendVerifyCode), and the
        // checked number saved as the signed-in member's phone (UpdateMemberCellphone, the form's CellPhone).
        Route("POST", "/webapi/Login/SendVerifyCode") { shopForm(it); issueCode(it); code("API3031") },
        Route("POST", "/webapi/Login/UpdateMemberCellphone") {
            if (!state.loggedIn) code("API0002", "not signed in")
            else { state.memberProfile["CellPhone"] = it.field("cellPhone").orEmpty(); code(OK) }
        },
        Route("POST", "/webapi/Login/ResendVerifyCodeKt") { shopForm(it); issueCode(it); code("API3052") },
        // API3061 when the code is the one issued, API3064 when not.
        Route("POST", "/webapi/Login/ConfirmTorlaNixMemberVerifyCode") { shopForm(it); confirmCode(it) },
        Route("POST", "/webapi/Login/FinishTorlaNixMemberRegister") { shopForm(it); register(it) },
        Route("POST", "/webapi/Login/FinishTorlaNixMemberResetPasswordKt") { shopForm(it); resetPassword(it) },
        Route("POST", "/webapi/Login/ChangeTorlaNixMemberPassword") { shopForm(it); changePassword(it) },
        Route("GET", "/webapi/Login/GetPasswordRegexSetting") {
            data.shopQuery(it)
            ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf(
                "MinNumber" to MIN_PASSWORD, "MaxNumber" to MAX_PASSWORD,
                "Description" to listOf("$MIN_PASSWORD to $MAX_PASSWORD characters"))))
        },
        // LINE sign-in: the shop's LINE channel, whether a LINE account is a member's (API3502) or not yet
        // (API3503), its registration with a phone number (a code issued, API3311) and the code's check,
        // which registers and signs in (API3343; API3342 for a wrong code).
        Route("GET", "/webapi/Login/GetLineOAChannelInfo") { data.shopQuery(it); ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf("LoginChannelId" to LINE_CHANNEL))) },
        Route("GET", "/webapi/Login/GetMemberRegisterStatus") {
            data.shopQuery(it)
            if (it.query["token"] in state.lineMembers) code("API3502") else code("API3503")
        },
        Route("POST", "/webapi/Login/CreateLineMemberRegisterRequest") { shopForm(it); issueCode(it); lineTokens[account(it)] = it.field("accessToken").orEmpty(); code("API3311") },
        Route("POST", "/webapi/Login/ConfirmLineMemberVerifyCode") { shopForm(it); confirmLine(it) },
        // The third-party sign-in page's token: any non-empty token is an account of the third party,
        // newly registered the first time (API3271 with the login token; API3273 for an empty one),
        // and the login token signs in (API3241; API3249 for a token never issued).
        Route("GET", "/webapi/Login/GetThirdpartyMemberRegisterStatusWithTokenKt") { data.shopQuery(it); thirdPartyStatus(it) },
        Route("POST", "/webapi/Login/LoginThirdpartyMember") {
            shopForm(it)
            if (it.field("token").orEmpty() in state.thirdPartyMembers.values) signedIn("API3241") else code("API3249", "The sign-in has expired")
        },
        // The shop's own third-party sign-in (when a test sets ShopState.thirdPartyAuthEnabled): its
        // button text and the address of its sign-in page, which this server serves. The page's
        // link hands a new third-party token back to the shop's OAuth success address, as the
        // third party does once its member has signed in there.
        Route("GET", "/webapi/Login/GetShopThirdpartyAuthInfo") { data.shopQuery(it); thirdPartyAuthInfo(it) },
        Route("GET", "/ThirdPartyAuth/SignIn") { thirdPartyAuthPage(it) },
        // The shop asks new members for no further data.
        Route("GET", "/webapi/VipMember/GetRegistrationSettingToggle") { data.shopQuery(it); ok(mapOf("ReturnCode" to OK, "Data" to false, "Message" to "")) },
    )

    private fun shopForm(request: Request) {
        if (request.field("shopId") != data.shopId.toString()) throw ApiError(404, "no such shop ${request.field("shopId")}")
    }

    private fun account(request: Request) = request.field("countryCode").orEmpty() + request.field("cellPhone").orEmpty()

    private fun isMember(account: String) =
        account == data.member.countryCode + data.member.phone || account in state.registeredAccounts

    private fun code(returnCode: String, message: String = "") = ok(mapOf("ReturnCode" to returnCode, "Message" to message))

    /** A signed-in answer: the new session goes back as the auth cookie. */
    private fun signedIn(returnCode: String): Reply {
        state.signIn()
        return code(returnCode).copy(headers = mapOf("Set-Cookie" to "auth=${state.memberSession}; Path=/"))
    }

    private fun verifyCellphone(request: Request): Reply =
        if (isMember(account(request))) code("API3021")
        else code("API3022", "This number is not a member's yet. Register it?")

    private fun checkPhoneNumber(request: Request): Reply =
        if (request.query["cellPhone"].orEmpty().matches(PHONE)) code("API3701")
        else code("API3702", "Please enter a valid cell phone number")

    private fun issueCode(request: Request) {
        state.loginCodes[account(request)] = (1..CODE_LENGTH).map { "0123456789".random() }.joinToString("")
    }

    private fun confirmCode(request: Request): Reply {
        val issued = state.loginCodes[account(request)]
        return if (issued != null && issued == request.field("code")) code("API3061")
        else code("API3064", "The verification code is wrong")
    }

    /** The LINE token that asked to register each phone. */
    private val lineTokens = HashMap<String, String>()

    private fun confirmLine(request: Request): Reply {
        val account = account(request)
        val issued = state.loginCodes[account]
        if (issued == null || issued != request.field("code")) return code("API3342", "The verification code is wrong")
        state.lineMembers += lineTokens[account].orEmpty()
        return signedIn("API3343")
    }

    private fun thirdPartyStatus(request: Request): Reply {
        val accessToken = request.query["accessToken"].orEmpty()
        if (accessToken.isEmpty()) return code("API3273", "The third-party sign-in failed")
        val isNew = accessToken !in state.thirdPartyMembers
        val token = state.thirdPartyMembers.getOrPut(accessToken) { "tp-$accessToken" }
        return ok(mapOf("ReturnCode" to "API3271", "Message" to "",
            "Data" to mapOf("Token" to token, "IsThirdPartyNewRegistered" to isNew)))
    }

    private fun thirdPartyAuthInfo(request: Request): Reply {
        val data = if (!state.thirdPartyAuthEnabled) mapOf("IsThirdPartyAuthMember" to false)
        else mapOf("IsThirdPartyAuthMember" to true, "ThirdPartyAuthButtonText" to "Sign in with the shop account",
            "ThirdPartyAuthUrl" to "https://${request.header("host")}/ThirdPartyAuth/SignIn?shopId=${this.data.shopId}")
        return ok(mapOf("ReturnCode" to "API3261", "Message" to "", "Data" to data))
    }

    /** Third-party tokens issued by the sign-in page, one a visit. */
    private var thirdPartyPageVisits = 0

    private fun thirdPartyAuthPage(request: Request): Reply {
        val token = "px-" + synchronized(this) { ++thirdPartyPageVisits }
        val back = "https://${request.header("host")}/v2/Login/ThirdpartyBasedOAuthSuccess?shopId=${data.shopId}&access_token=$token"
        return Reply(200, null, raw = "<html><body><a id=\"signin\" href=\"$back\">Sign in</a></body></html>",
            contentType = "text/html; charset=utf-8")
    }

    private fun register(request: Request): Reply {
        val account = account(request)
        if (isMember(account)) return code("API3082", "This number is already a member's")
        // Only a number whose code was issued registers.
        if (account !in state.loginCodes) return code("API3089", "Verify the number first")
        state.registeredAccounts[account] = request.field("password").orEmpty()
        return signedIn("API3081")
    }

    private fun resetPassword(request: Request): Reply {
        val account = account(request)
        val password = request.field("password").orEmpty()
        when {
            account == data.member.countryCode + data.member.phone -> state.password = password
            account in state.registeredAccounts -> state.registeredAccounts[account] = password
            else -> return code("API3162", "This number is not a member's")
        }
        return signedIn("API3161")
    }

    private fun changePassword(request: Request): Reply {
        if (!state.loggedIn) return code("API3179", "not signed in")
        if (request.field("oldPassword") != state.password) return code("API3172", "The old password is wrong")
        state.password = request.field("newPassword").orEmpty()
        return code("API3171", "Your password is changed")
    }

    companion object {
        const val OK = "API0001"
        const val LINE_CHANNEL = "1650000000"
        const val CODE_LENGTH = 6
        const val MIN_PASSWORD = 6
        const val MAX_PASSWORD = 20
        /** A cell phone number without its country code: 9 digits, or 10 with a leading 0. */
        private val PHONE = Regex("^0?9\\d{8}$")
    }
}
