// Part of the stand-in shop server (see ShopServer): the wallet API that WalletApiService calls
// (base URL <wallet domain>api/wallet/), in the shapes of the wallet's Moshi models. It holds one
// wallet user (ShopData.wallet) with a credit card and a stored-value card; logins, verification,
// passcode, grants, bound cards, payments, payment codes and deposits are kept in ShopState. Every call must carry the
// data set's publishable key, and a user's calls the access token that multipass login issued.
package com.torlanix.stub.server

import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

/**
 * Answers the wallet calls from a single user's state kept in ShopState, with no outside service
 * behind it. Each route first checks the publishable-key header and then runs its handler while
 * holding a lock on the shared state, so calls never interleave; user routes also need the access
 * token that the latest sign-in stored and the wallet's own user uuid in the path. A client signs
 * in either directly with the shop's multipass token or through a login intent plus the code that
 * sendCode stored, and gets a fresh access token that replaces any earlier one. The user's
 * reported status then follows from that state in order: unverified, then no passcode, then too
 * many wrong passcodes, else active. A correct passcode yields a one-time grant that pay,
 * payment-code, deposit and unbind calls each consume, and an idempotency key seen before replays
 * the stored payment instead of charging again.
 */
class WalletRoutes(private val data: ShopData, private val state: ShopState) {
    private val wallet = data.wallet
    private val prefix = "/api/wallet/"

    val routes: List<Route> = listOf(
        route("GET", "settings") { settings() },
        route("GET", "theme") { theme() },
        route("POST", "login-intents") { loginIntent(it) },
        route("POST", "login-intents/{login-intent-id}") { submitLoginIntent(it) },
        route("POST", "users/multipass-login") { multipassLogin(it) },
        route("GET", "pending-payments") { pendingPayment(it) },
        user("GET", "users/{user-uuid}") { ok(user()) },
        user("POST", "users/{user-uuid}/verifications") { sendCode(); noContent() },
        user("POST", "users/{user-uuid}/verifications/verify") { checkCode(it); state.walletVerified = true; noContent() },
        user("POST", "users/{user-uuid}/transaction-passcodes") { createPasscode(it) },
        user("POST", "users/{user-uuid}/transaction-passcodes/request-verification") { sendCode(); noContent() },
        user("POST", "users/{user-uuid}/transaction-passcodes/confirm-verification") { checkCode(it); ok(grant()) },
        user("PUT", "users/{user-uuid}/transaction-passcodes") { setPasscode(it) },
        user("PUT", "users/{user-uuid}/transaction-passcodes/reset") { setPasscode(it) },
        user("POST", "users/{user-uuid}/grant") { grantFor(it) },
        user("GET", "users/{user-uuid}/payment-methods") { paymentMethods(it) },
        user("GET", "users/{user-uuid}/payment-methods/{payment-method-id}") { paymentMethod(it) },
        user("POST", "users/{user-uuid}/payment-methods/{payment-method-id}/set-default") { setDefault(it) },
        user("POST", "users/{user-uuid}/payment-methods") { ok(mapOf("redirectUrl" to "https://${it.header("host")}/wallet/add-card?user=${wallet.userUuid}")) },
        user("POST", "users/{user-uuid}/payment-methods/{payment-method-id}/void") { unbind(it) },
        user("POST", "users/{user-uuid}/payments") { pay(it) },
        user("POST", "users/{user-uuid}/payment-codes") { paymentCode(it) },
        user("POST", "users/{user-uuid}/stored-values") { deposit(it) },
        user("GET", "users/{user-uuid}/recommendations") { recommendation(it) },
        user("GET", "users/{user-uuid}/transactions") { transaction(it) },
    )

    private fun route(method: String, path: String, handler: (Request) -> Reply) = Route(method, prefix + path) { request ->
        if (request.header("N1-PUBLISHABLE-KEY") != wallet.publishableKey) throw walletError(401, "InvalidPublishableKey", "unknown publishable key")
        synchronized(state) { handler(request) }
    }

    /** A call for the user: the path's user and the access token must be the signed-in wallet user's. */
    private fun user(method: String, path: String, handler: (Request) -> Reply) = route(method, path) { request ->
        val token = state.walletAccessToken
        if (token == null || request.header("N1-ACCESS-TOKEN") != token) throw walletError(401, "InvalidAccessToken", "not signed in")
        if (request.param("user-uuid") != wallet.userUuid) throw walletError(404, "UserNotFound", "no such user")
        handler(request)
    }

    private fun noContent() = Reply(204, null, raw = "")

    private fun walletError(status: Int, code: String, message: String) = ApiError(status, message).also { it.errorCode = code }

    private fun settings() = ok(mapOf(
        "passcodeValidate" to mapOf(
            "allowDuplicatedNumbers" to false, "allowConsecutiveNumbers" to false, "allowSameWithCellPhone" to false,
            "forbidSamePasscodeTimes" to 1, "retryLimit" to PASSCODE_RETRY_LIMIT,
        ),
        "verificationCodeValidate" to mapOf(
            "characterNumbers" to CODE_LENGTH, "resendWindowSeconds" to 60, "validDurationMinutes" to 10,
            "sendLimitPerDay" to 5, "retryLimit" to 5,
        ),
        "storedValuesSetting" to mapOf(
            "depositUpperLimit" to DEPOSIT_UPPER, "depositLowerLimit" to DEPOSIT_LOWER, "depositTotalLimit" to BALANCE_LIMIT,
            "depositOptions" to listOf(500, 1000, 2000), "currency" to wallet.currency,
        ),
        "enabledThirdPartyVerification" to false,
        "paymentMethodSetting" to mapOf(
            "extraCardBindProviders" to emptyList<Any>(),
            "instalmentSupportedBanks" to listOf(wallet.creditCard.bank),
            "instalmentSupportedBanksWithPeriod" to listOf(mapOf("bankName" to wallet.creditCard.bank, "instalments" to INSTALMENTS)),
        ),
    ))

    private fun theme() = ok(mapOf(
        "appName" to data.shopName,
        "walletName" to data.shopName + " Pay",
        "logo" to "",
        "color" to mapOf("primaryColor" to "#1B5E20", "minorColor" to "#FFFFFF", "highlightColor" to "#FF5353"),
        "icon" to mapOf("app" to ""),
    ))

    /** The shop's multipass token for its member; the shop issues it to a signed-in member only. */
    private fun validMultipass(token: String?) = token != null && token == state.multipassToken()

    /** A login on a new device: a verification code goes to the member's phone; submitting it signs in. */
    private fun loginIntent(request: Request): Reply {
        val token = request.field("multipassToken")
        if (!validMultipass(token)) throw walletError(401, "InvalidMultipassToken", "multipass token not valid")
        val intentId = UUID.randomUUID().toString()
        state.loginIntents[intentId] = token!!
        sendCode()
        return ok(mapOf("loginIntentId" to intentId, "multipassToken" to token, "displayCellphone" to maskedPhone()))
    }

    private fun submitLoginIntent(request: Request): Reply {
        val multipass = state.loginIntents[request.param("login-intent-id")] ?: throw walletError(404, "LoginIntentNotFound", "no such login intent")
        checkCode(request)
        state.loginIntents.remove(request.param("login-intent-id"))
        return signIn(multipass)
    }

    private fun multipassLogin(request: Request): Reply {
        val token = request.field("multipassToken")
        if (!validMultipass(token)) throw walletError(401, "InvalidMultipassToken", "multipass token not valid")
        return signIn(token!!, request.json?.asJsonObject?.get("verified")?.takeIf { !it.isJsonNull }?.asBoolean == true)
    }

    /** A login whose member the app has verified already ("verified") needs no SMS verification. */
    private fun signIn(@Suppress("UNUSED_PARAMETER") multipass: String, verified: Boolean = false): Reply {
        if (verified) state.walletVerified = true
        val accessToken = UUID.randomUUID().toString()
        state.walletAccessToken = accessToken
        return ok(mapOf("accessToken" to accessToken, "user" to user()))
    }

    private fun maskedPhone() = data.member.phone.let { it.take(3) + "*".repeat((it.length - 6).coerceAtLeast(0)) + it.takeLast(3) }

    private fun user() = mapOf(
        "uuid" to wallet.userUuid,
        "profile" to mapOf("cellphone" to maskedPhone(), "carrierCode" to null),
        "status" to when {
            !state.walletVerified -> "VerificationRequired"
            state.passcode == null -> "PasscodeNotSet"
            state.passcodeFailures >= PASSCODE_RETRY_LIMIT -> "Restricted"
            else -> "Active"
        },
        "bundles" to listOf(mapOf("type" to "MembershipCard", "value" to data.member.card.code)),
    )

    /** Sends a new verification code (to the member's phone); the stand-in keeps it in ShopState. */
    private fun sendCode() {
        state.verificationCodes[wallet.userUuid] = (1..CODE_LENGTH).map { "0123456789".random() }.joinToString("")
    }

    private fun checkCode(request: Request) {
        val expected = state.verificationCodes[wallet.userUuid] ?: throw walletError(400, "VerificationCodeNotSent", "no code was sent")
        if (request.field("code") != expected) throw walletError(400, "VerifiedCodeIncorrect", "wrong verification code")
        state.verificationCodes.remove(wallet.userUuid)
    }

    private fun grant(): Map<String, Any?> {
        val code = UUID.randomUUID().toString()
        state.grants += code
        return mapOf("grant" to mapOf("code" to code, "expiredAt" to Instant.now().plus(10, ChronoUnit.MINUTES).toString()))
    }

    /** Takes a grant from the body ({"grant": {"code": ...}} or {"grant": "..."}); a grant is used once. */
    private fun useGrant(request: Request, consume: Boolean = true) {
        val element = request.json?.asJsonObject?.get("grant")
        val code = when {
            element == null || element.isJsonNull -> null
            element.isJsonObject -> element.asJsonObject.get("code")?.takeIf { !it.isJsonNull }?.asString
            else -> element.asString
        }
        if (code == null || !(if (consume) state.grants.remove(code) else code in state.grants)) throw walletError(403, "GrantIncorrect", "grant missing or used")
    }

    private fun newPasscode(request: Request): String {
        val json = request.json?.asJsonObject ?: throw walletError(400, "InvalidPasscode", "no passcode")
        val passcode = (json.get("newPasscode") ?: json.get("passcode"))?.asString ?: throw walletError(400, "InvalidPasscode", "no passcode")
        if (passcode.length != PASSCODE_LENGTH || !passcode.all { it.isDigit() }) throw walletError(400, "InvalidPasscode", "passcode must be $PASSCODE_LENGTH digits")
        if (passcode.toSet().size == 1) throw walletError(400, "PasscodeDuplicatedNumbers", "passcode repeats one digit")
        if ("0123456789".contains(passcode) || "9876543210".contains(passcode)) throw walletError(400, "PasscodeConsecutiveNumbers", "passcode is consecutive")
        if (data.member.phone.contains(passcode)) throw walletError(400, "PasscodeSameWithCellPhone", "passcode is part of the phone number")
        return passcode
    }

    private fun createPasscode(request: Request): Reply {
        if (state.passcode != null) throw walletError(409, "PasscodeAlreadySet", "passcode already set")
        val passcode = confirmedPasscode(request) ?: return noContent()
        state.passcode = passcode
        return noContent()
    }

    private fun setPasscode(request: Request): Reply {
        useGrant(request, consume = isConfirmation(request))
        if (newPasscode(request) == state.passcode) throw walletError(400, "PasscodeSameAsBefore", "same passcode as before")
        val passcode = confirmedPasscode(request) ?: return noContent()
        state.passcode = passcode
        state.passcodeFailures = 0
        return noContent()
    }

    private fun isConfirmation(request: Request) =
        request.json?.asJsonObject?.get("isConfirmation")?.takeIf { !it.isJsonNull }?.asBoolean ?: true

    /**
     * The passcode screens send the new passcode twice: the first entry (isConfirmation false) is only
     * checked against the rules and kept; the confirmation must repeat it. Null for a first entry.
     */
    private fun confirmedPasscode(request: Request): String? {
        val passcode = newPasscode(request)
        if (!isConfirmation(request)) {
            state.pendingPasscode = passcode
            return null
        }
        val pending = state.pendingPasscode
        state.pendingPasscode = null
        if (pending != null && pending != passcode) throw walletError(400, "PasscodeConfirmedIncorrect", "confirmation differs")
        return passcode
    }

    private fun grantFor(request: Request): Reply {
        val passcode = state.passcode ?: throw walletError(403, "PasscodeNotSet", "no passcode set")
        if (state.passcodeFailures >= PASSCODE_RETRY_LIMIT) throw walletError(403, "PasscodeRestricted", "too many wrong passcodes")
        if (request.field("passcode") != passcode) {
            state.passcodeFailures++
            throw walletError(400, "PasscodeIncorrect", "wrong passcode (${PASSCODE_RETRY_LIMIT - state.passcodeFailures} tries left)").also {
                it.data = mapOf("retryLimit" to PASSCODE_RETRY_LIMIT, "attemptsCount" to state.passcodeFailures)
            }
        }
        state.passcodeFailures = 0
        return ok(grant())
    }

    /**
     * Every credit card is listed with the same fixed card brand, first six digits, issuer bank
     * code, provider and bundling time, and always as unexpired and able to take instalments; only
     * its uuid, last four digits and bank come from the card itself, whereas a real wallet would
     * report each bound card's own details.
     */
    private fun creditCardMethod(card: WalletCard) = mapOf(
        "uuid" to card.uuid,
        "payType" to "CreditCard",
        "payTypeData" to mapOf(
            "cardBrand" to "VISA", "cardCode" to card.uuid, "firstSix" to "424242",
            "lastFour" to card.last4, "issuerBankCode" to "999", "issuer" to card.bank,
            "provider" to "TapPay", "canApplyForInstalmentPlan" to true, "coBrandedCardData" to null,
        ),
        "isDefault" to (state.defaultPaymentMethod == card.uuid),
        "isExpired" to false,
        "bundledUtcDateTime" to "2026-01-05T08:00:00Z",
        "connections" to emptyList<Any>(),
    )

    private fun storedValueMethod() = mapOf(
        "uuid" to wallet.storedValueUuid,
        "payType" to "StoredValue",
        "payTypeData" to mapOf(
            "title" to data.shopName + " card", "imageUrl" to null, "account" to wallet.storedValueCardNumber,
            "balance" to state.storedValueBalance, "currency" to wallet.currency,
        ),
        "isDefault" to (state.defaultPaymentMethod == wallet.storedValueUuid),
        "isExpired" to false,
        "bundledUtcDateTime" to "2026-01-05T08:00:00Z",
        "connections" to listOf(mapOf("type" to "MembershipCard", "value" to data.member.card.code)),
    )

    private fun method(uuid: String): Map<String, Any?> = when (uuid) {
        wallet.storedValueUuid -> storedValueMethod()
        else -> state.creditCards.firstOrNull { it.uuid == uuid }?.let { creditCardMethod(it) }
            ?: throw walletError(404, "PaymentMethodNotFound", "no such payment method")
    }

    /** The user's payment methods, of one pay type if asked; with an amount, only those that can pay it. */
    private fun paymentMethods(request: Request): Reply {
        val amount = request.query["amount"]?.toIntOrNull()
        val methods = (state.creditCards.map { creditCardMethod(it) } + storedValueMethod())
            .filter { request.query["payType"] == null || it["payType"] == request.query["payType"] }
            .filter { amount == null || it["payType"] != "StoredValue" || state.storedValueBalance >= amount }
        return ok(mapOf("payTypes" to methods))
    }

    /** The card's instalment plans for an amount: the amount split evenly, the remainder on the first. */
    private fun paymentMethod(request: Request): Reply {
        val method = method(request.param("payment-method-id"))
        val amount = request.query["amount"]?.toIntOrNull()
        val infos = if (method["payType"] == "CreditCard" && amount != null) {
            listOf(1).plus(INSTALMENTS).map { n ->
                mapOf("numberOfInstalment" to n, "interest" to 0, "amount" to amount / n,
                    "currency" to wallet.currency,
                    "displayText" to if (n == 1) "${wallet.currency} $amount" else "$n x ${wallet.currency} ${amount / n}" + if (amount % n != 0) " (first ${amount / n + amount % n})" else "")
            }
        } else emptyList()
        return ok(mapOf("payType" to method["payType"], "details" to mapOf("paymentInfos" to infos)))
    }

    private fun setDefault(request: Request): Reply {
        val method = method(request.param("payment-method-id"))
        if (request.field("payType") != method["payType"]) throw walletError(400, "PayTypeMismatch", "pay type does not match the method")
        state.defaultPaymentMethod = method["uuid"] as String
        return noContent()
    }

    /** Unbinds a credit card (the grant of the passcode first); the stored-value card stays. */
    private fun unbind(request: Request): Reply {
        useGrant(request)
        val card = state.creditCards.firstOrNull { it.uuid == request.param("payment-method-id") }
            ?: throw walletError(404, "PaymentMethodNotFound", "no such credit card")
        state.creditCards -= card
        if (state.defaultPaymentMethod == card.uuid) state.defaultPaymentMethod = state.creditCards.firstOrNull()?.uuid ?: wallet.storedValueUuid
        return noContent()
    }

    private fun payTypeOf(uuid: String) = method(uuid)["payType"] as String

    /**
     * Pays a trade from a payment method. Stored value pays at once from the balance; a credit
     * card payment stays pending (unpaid) unless ShopState.cardPaymentsSucceed is set by a test.
     * A retried request (same idempotency key) answers the first result.
     */
    private fun pay(request: Request): Reply {
        val key = request.header("N1-IDEMPOTENCY-KEY") ?: throw walletError(400, "IdempotencyKeyRequired", "no idempotency key")
        state.paymentsByKey[key]?.let { return ok(payResponse(it, request)) }
        useGrant(request)
        val uuid = request.field("paymentMethodUuid") ?: throw walletError(400, "PaymentMethodRequired", "no payment method")
        val amount = request.field("amount")?.toIntOrNull()?.takeIf { it > 0 } ?: throw walletError(400, "InvalidAmount", "amount must be positive")
        val currency = request.field("currency") ?: wallet.currency
        if (currency != wallet.currency) throw walletError(400, "InvalidCurrency", "currency must be ${wallet.currency}")
        val tradeId = request.field("tradeId") ?: throw walletError(400, "TradeRequired", "no trade id")
        val payType = payTypeOf(uuid)
        val status = when (payType) {
            "StoredValue" -> {
                if (state.storedValueBalance < amount) throw walletError(400, "InsufficientBalance", "balance ${state.storedValueBalance} is less than $amount")
                state.storedValueBalance -= amount
                "Success"
            }
            else -> if (state.cardPaymentsSucceed) "Success" else "Pending"
        }
        val payment = ShopState.Payment(tradeId, amount, currency, payType, uuid, status, if (status == "Success") Instant.now().toString() else null)
        state.payments += payment
        state.paymentsByKey[key] = payment
        return ok(payResponse(payment, request))
    }

    private fun payResponse(payment: ShopState.Payment, request: Request) = mapOf(
        "paymentUrl" to if (payment.status == "Pending") "https://${request.header("host")}/wallet/pay/${payment.tradeId}" else null,
        "status" to payment.status,
        "tradeId" to payment.tradeId,
        "amount" to payment.amount,
        "currency" to payment.currency,
        "paymentMethodUuid" to payment.paymentMethodUuid,
        "walletTransactionId" to payment.walletTransactionId,
        "payType" to payment.payType,
        "payTypeData" to (method(payment.paymentMethodUuid)["payTypeData"]),
        "finishedAt" to payment.finishedAt,
        "redirectUrl" to "https://${request.header("host")}/wallet/result/${payment.tradeId}",
    )

    /** A code for paying in a store; the store's pending payment for it is looked up by the code. */
    private fun paymentCode(request: Request): Reply {
        val key = request.header("N1-IDEMPOTENCY-KEY") ?: throw walletError(400, "IdempotencyKeyRequired", "no idempotency key")
        state.paymentsByKey[key]?.let { return ok(mapOf("transactionCode" to it.transactionCode, "expiredSeconds" to CODE_SECONDS)) }
        useGrant(request)
        val uuid = request.field("paymentMethodUuid") ?: throw walletError(400, "PaymentMethodRequired", "no payment method")
        val code = (1..16).map { "0123456789".random() }.joinToString("")
        val payment = ShopState.Payment("T" + code.takeLast(10), 0, wallet.currency, payTypeOf(uuid), uuid, "WaitingForPayment", null, transactionCode = code, kind = "PaymentCode")
        state.payments += payment
        state.paymentsByKey[key] = payment
        return ok(mapOf("transactionCode" to code, "expiredSeconds" to CODE_SECONDS))
    }

    private fun pendingPayment(request: Request): Reply {
        val payment = state.payments.firstOrNull { it.transactionCode != null && it.transactionCode == request.query["code"] }
            ?: throw walletError(404, "PendingPaymentNotFound", "no pending payment for the code")
        return ok(mapOf(
            "amount" to payment.amount, "currency" to payment.currency,
            "expiredAt" to Instant.now().plusSeconds(CODE_SECONDS.toLong()).toString(),
            "status" to payment.status, "tradeId" to payment.tradeId, "appLink" to null, "redirectUrl" to null,
        ))
    }

    /** Deposits into the stored-value card from the credit card, within the wallet's limits. */
    private fun deposit(request: Request): Reply {
        val key = request.header("N1-IDEMPOTENCY-KEY") ?: throw walletError(400, "IdempotencyKeyRequired", "no idempotency key")
        state.paymentsByKey[key]?.let { return ok(depositResponse(it, request)) }
        useGrant(request)
        val amount = request.field("amount")?.toIntOrNull() ?: throw walletError(400, "InvalidAmount", "no amount")
        if (amount < DEPOSIT_LOWER || amount > DEPOSIT_UPPER) throw walletError(400, "DepositOutOfRange", "deposit must be $DEPOSIT_LOWER..$DEPOSIT_UPPER")
        if (state.storedValueBalance + amount > BALANCE_LIMIT) throw walletError(400, "DepositTotalLimitExceeded", "balance may not exceed $BALANCE_LIMIT")
        if (request.field("target") != wallet.storedValueUuid) throw walletError(404, "PaymentMethodNotFound", "deposit target must be the stored-value card")
        val payFrom = request.field("payFrom") ?: wallet.creditCard.uuid
        if (payTypeOf(payFrom) != "CreditCard") throw walletError(400, "InvalidPayFrom", "deposits are paid by credit card")
        state.storedValueBalance += amount
        val payment = ShopState.Payment("D" + System.nanoTime(), amount, wallet.currency, "CreditCard", payFrom, "Success", Instant.now().toString(), kind = "Deposit")
        state.payments += payment
        state.paymentsByKey[key] = payment
        return ok(depositResponse(payment, request))
    }

    private fun depositResponse(payment: ShopState.Payment, request: Request) = mapOf(
        "paymentUrl" to null, "status" to payment.status, "tradeId" to payment.tradeId,
        "walletTransactionId" to payment.walletTransactionId, "amount" to payment.amount, "currency" to payment.currency,
        "target" to request.field("target"), "payFrom" to payment.paymentMethodUuid,
    )

    /** Recommends the pay type of the user's last payment, or the default method's; deposits by credit card. */
    private fun recommendation(request: Request): Reply {
        val type = request.query["transactionType"] ?: "Payment"
        val payload = when (type) {
            "Deposit" -> mapOf("depositChannel" to "CreditCard")
            else -> mapOf("payType" to (state.payments.lastOrNull { it.kind == "Payment" }?.payType ?: payTypeOf(state.defaultPaymentMethod)))
        }
        return ok(mapOf("transactionType" to type, "data" to payload))
    }

    private fun transaction(request: Request): Reply {
        val id = request.query["id"]
        val payment = when (request.query["idType"]) {
            "QRCode", "TransactionCode" -> state.payments.firstOrNull { it.transactionCode == id }
            "WalletTransactionId" -> state.payments.firstOrNull { it.walletTransactionId == id }
            else -> state.payments.firstOrNull { it.tradeId == id }
        } ?: throw walletError(404, "TransactionNotFound", "no such transaction")
        return ok(mapOf(
            "status" to payment.status, "tradeId" to payment.tradeId, "amount" to payment.amount, "currency" to payment.currency,
            "paymentMethodUuid" to payment.paymentMethodUuid, "walletTransactionId" to payment.walletTransactionId,
            "payType" to payment.payType, "payTypeData" to method(payment.paymentMethodUuid)["payTypeData"],
            "finishedAt" to payment.finishedAt, "channel" to if (payment.kind == "PaymentCode") "Offline" else "Online",
            "transactionTypeData" to null, "nextAction" to null,
        ))
    }

    companion object {
        const val CODE_LENGTH = 6
        const val PASSCODE_LENGTH = 6
        const val PASSCODE_RETRY_LIMIT = 5
        const val CODE_SECONDS = 60
        const val DEPOSIT_LOWER = 100
        const val DEPOSIT_UPPER = 10000
        const val BALANCE_LIMIT = 50000
        val INSTALMENTS = listOf(3, 6)
    }
}
