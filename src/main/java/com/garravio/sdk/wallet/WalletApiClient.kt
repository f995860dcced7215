/*
 * Wraps a Retrofit service for wallet endpoints behind suspend methods. Each method builds a
 * request body and forwards it along with the caller's access token and client id. Every call goes
 * through one OkHttp client whose interceptors are built with the publishable key and locale or
 * log errors. Bodies are converted with the Moshi instance from WalletMoshi. Each method returns
 * the raw Response, so callers must check status and body themselves.
 */
package com.garravio.sdk.wallet

import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class WalletApiClient(domain: String, publishableKey: String, locale: String) {
    private val httpClient = OkHttpClient.Builder()
        .addInterceptor(ApiKeyLangInterceptor(publishableKey, locale))
        .addInterceptor(ErrorLoggingInterceptor())
        .build()
    private val retrofit = Retrofit.Builder()
        .addConverterFactory(MoshiConverterFactory.create(WalletMoshi.moshi))
        .baseUrl(domain + "api/wallet/")
        .client(httpClient)
        .build()

    /**
     * The service proxy is created on the first read of service and then reused.
     */
    private val serviceLazy by lazy { retrofit.create(WalletApiService::class.java) }
    val service
        get() = serviceLazy

    /**
     * Sends target, payFrom, amount, currency and the grant (wrapped in GrantCode) through
     * createStoredValue. authId is passed as the idempotency key, not as an identifier.
     */
    suspend fun createCreditCard(
        accessToken: String,
        clientId: String,
        authId: String,
        target: String,
        payFrom: String,
        amount: Int,
        currency: String,
        grant: String
    ): Response<StoredValueResponse> =
        service.createStoredValue(
            accessToken = accessToken,
            uuid = clientId,
            idempotencyKey = authId,
            storedValue = StoredValueRequest(target, payFrom, amount, currency, GrantCode(grant))
        )

    /**
     * Sends a PayRequestData through createPayment; shops may be null and is forwarded as given.
     */
    suspend fun updateCardDetails(
        accessToken: String,
        clientId: String,
        authId: String,
        grant: String,
        tradeId: String,
        payFrom: String,
        amount: Int,
        currency: String,
        shops: Int?
    ): Response<PayResponse> =
        service.createPayment(
            accessToken = accessToken,
            uuid = clientId,
            idempotencyKey = authId,
            payment = PayRequestData(GrantCode(grant), tradeId, payFrom, amount, currency, shops)
        )

    /**
     * Requests a payment code for tradeId with the grant, again using authId as the idempotency
     * key.
     */
    suspend fun submitCardPayment(
        accessToken: String,
        clientId: String,
        authId: String,
        tradeId: String,
        grant: String
    ): Response<TransactionData> =
        service.createPaymentCode(
            accessToken = accessToken,
            uuid = clientId,
            idempotentKey = authId,
            req = PaymentCodeRequest(tradeId, GrantCode(grant))
        )

    /**
     * The body holds only the grant, and the call goes to voidPayment.
     */
    suspend fun deleteCard(
        accessToken: String,
        clientId: String,
        authId: String,
        grant: String
    ): Response<Unit> =
        service.voidPayment(accessToken, clientId, authId, GrantRequest(GrantCode(grant)))

    /**
     * Sends the same NewPasscodeData as removeCardState; the two differ only in calling
     * updatePasscode rather than resetPasscode.
     */
    suspend fun updateCardState(
        accessToken: String,
        clientId: String,
        deviceSecret: String,
        enabled: Boolean,
        grant: String
    ): Response<Unit> =
        service.updatePasscode(
            accessToken,
            clientId,
            NewPasscodeData(deviceSecret, enabled, GrantCode(grant))
        )

    suspend fun removeCardState(
        accessToken: String,
        clientId: String,
        deviceSecret: String,
        enabled: Boolean,
        grant: String
    ): Response<Unit> =
        service.resetPasscode(
            accessToken,
            clientId,
            NewPasscodeData(deviceSecret, enabled, GrantCode(grant))
        )

    /**
     * Wraps the token in CreditCardPaymentData under paymentType and calls addPaymentMethod.
     */
    suspend fun lookupCard(
        accessToken: String,
        clientId: String,
        paymentType: String,
        token: String
    ): Response<PaymentResponse> =
        service.addPaymentMethod(
            accessToken,
            clientId,
            AddPaymentMethodRequest(paymentType, CreditCardPaymentData(token))
        )
}
