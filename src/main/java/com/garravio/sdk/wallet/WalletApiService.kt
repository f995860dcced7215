/*
 * Declares the wallet backend as a Retrofit interface. Every call is a suspend function that
 * returns Response, so callers check the status and body themselves instead of getting an
 * exception for HTTP errors. Settings, theme, login-intent, multipass-login and pending-payment
 * calls send no token. Calls under users/{user-uuid} send the N1-ACCESS-TOKEN header. Calls that
 * create payments, payment codes or stored values also send N1-IDEMPOTENCY-KEY. Calls typed
 * Response<Unit> report success only through their status code.
 */
package com.garravio.sdk.wallet

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface WalletApiService {

    @GET("settings")
    suspend fun getSettings(): Response<WalletSettings>


    @GET("theme")
    suspend fun getTheme(): Response<ThemeData>

    /**
     * Creates a login intent, and submitLoginIntent posts a code to its id and returns
     * MultipassData, the same type multipassLogin returns.
     */
    @POST("login-intents")
    suspend fun createLoginIntent(@Body loginRequest: DuplicateLoginData): Response<LoginIntentData>

    @POST("users/multipass-login")
    suspend fun multipassLogin(@Body loginData: LoginData): Response<MultipassData>

    /**
     * Takes the same body type as requestVerificationCode, but this one targets the general
     * verifications path instead of the transaction-passcode path.
     */
    @POST("users/{user-uuid}/verifications")
    suspend fun requestVerification(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Body verificationRequest: VerificationRequest
    ): Response<Unit>

    @POST("users/{user-uuid}/transaction-passcodes")
    suspend fun createPasscode(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Body passcodeData: CreatePasscodeRequest
    ): Response<Unit>

    /**
     * Unlike verifyCode, a successful confirmation returns a GrantResponse body.
     */
    @POST("users/{user-uuid}/transaction-passcodes/confirm-verification")
    suspend fun confirmVerification(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Body verificationRequest: VerifyPasscodeRequest
    ): Response<GrantResponse>

    @PUT("users/{user-uuid}/transaction-passcodes")
    suspend fun updatePasscode(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Body passcodeData: NewPasscodeData
    ): Response<Unit>

    /**
     * Same body as updatePasscode; only the trailing reset segment differs.
     */
    @PUT("users/{user-uuid}/transaction-passcodes/reset")
    suspend fun resetPasscode(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Body passcodeData: NewPasscodeData
    ): Response<Unit>

    @POST("users/{user-uuid}/transaction-passcodes/request-verification")
    suspend fun requestVerificationCode(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Body verificationRequest: VerificationRequest
    ): Response<Unit>

    @POST("users/{user-uuid}/verifications/verify")
    suspend fun verifyCode(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Body verifyRequest: VerifyPasscodeRequest
    ): Response<Unit>


    @POST("users/{user-uuid}/grant")
    suspend fun requestGrant(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Body verifyRequest: GrantPasscodeData
    ): Response<GrantResponse>

    /**
     * Looked up by the code query alone, with no user path or token.
     */
    @GET("pending-payments")
    suspend fun getPendingPayments(@Query("code") code: String): Response<PendingPayment>

    /**
     * The idempotency key comes before the token here, while createPaymentCode and
     * createStoredValue take the token first, so positional calls must follow each signature.
     */
    @POST("users/{user-uuid}/payments")
    suspend fun createPayment(
        @Header("N1-IDEMPOTENCY-KEY") idempotencyKey: String,
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Body payment: PayRequestData
    ): Response<PayResponse>


    @POST("login-intents/{login-intent-id}")
    suspend fun submitLoginIntent(
        @Path("login-intent-id") loginIntentId: String,
        @Body verifyRequestLoginData: VerifyCode
    ): Response<MultipassData>


    /**
     * Retrofit leaves out null query values, so each filter is sent only when given.
     */
    @GET("users/{user-uuid}/payment-methods")
    suspend fun getPaymentMethods(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Query("payType") payType: String?,
        @Query("scope") scope: String?,
        @Query("amount") amount: String?
    ): Response<WalletItemsBundle>

    /**
     * The payment-method-id path segment takes the storeId argument.
     */
    @GET("users/{user-uuid}/payment-methods/{payment-method-id}")
    suspend fun getPaymentMethod(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Path("payment-method-id") storeId: String,
        @Query("amount") amount: String?
    ): Response<CreditCardDetailResponse>

    @POST("users/{user-uuid}/payment-methods/{payment-method-id}/set-default")
    suspend fun setDefaultPaymentMethod(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Path("payment-method-id") storeId: String,
        @Body payTypeData: PayTypeRequest
    ): Response<Unit>

    @POST("users/{user-uuid}/payment-methods")
    suspend fun addPaymentMethod(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Body payment: AddPaymentMethodRequest
    ): Response<PaymentResponse>


    @GET("users/{user-uuid}")
    suspend fun getUser(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String
    ): Response<User>

    /**
     * The payment-method-id path segment takes the orderID argument, and the body carries the
     * grant.
     */
    @POST("users/{user-uuid}/payment-methods/{payment-method-id}/void")
    suspend fun voidPayment(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Path("payment-method-id") orderID: String,
        @Body grant: GrantRequest
    ): Response<Unit>

    /**
     * The token comes first here and the idempotency key second.
     */
    @POST("users/{user-uuid}/payment-codes")
    suspend fun createPaymentCode(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Header("N1-IDEMPOTENCY-KEY") idempotentKey: String,
        @Path("user-uuid") uuid: String,
        @Body req: PaymentCodeRequest
    ): Response<TransactionData>


    @POST("users/{user-uuid}/stored-values")
    suspend fun createStoredValue(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Header("N1-IDEMPOTENCY-KEY") idempotencyKey: String,
        @Path("user-uuid") uuid: String,
        @Body storedValue: StoredValueRequest
    ): Response<StoredValueResponse>


    /**
     * transactionType is always sent, and source is sent only when non-null.
     */
    @GET("users/{user-uuid}/recommendations")
    suspend fun getRecommendations(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Query("transactionType") transactionType: String,
        @Query("source") source: String?
    ): Response<RecommendationsData>

    /**
     * Both idType and id are required and always sent.
     */
    @GET("users/{user-uuid}/transactions")
    suspend fun getTransactions(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Query("idType") idType: String,
        @Query("id") id: String
    ): Response<TransactionResponse>
}
