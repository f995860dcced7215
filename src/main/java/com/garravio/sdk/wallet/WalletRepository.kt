/*
 * Wraps a wallet API client so that each public suspend method forwards its arguments, in order,
 * to one remote call and gives back whatever CoroutineUtils returns for that call. One client is
 * built per repository from the constructor values, and every method shares it. There is no other
 * state and no call order to keep. Methods that use the call's result run through execute, while
 * the rest run through executeUnit. Several pairs reach the same endpoint and differ only in a
 * fixed Boolean, or reach sibling endpoints with the same request type.
 */
package com.garravio.sdk.wallet

// Each call runs its API request inside CoroutineUtils.execute.
internal class WalletRepository(
    val domain: String,
    publishKey: String,
    locale: String
) {

    /**
     * Built once at construction from domain, publishKey and locale. publishKey and locale are
     * kept only inside this client, while domain stays readable as a property.
     */
    private val api = WalletApiClient(domain, publishKey, locale)

    /**
     * third, fourth and fifth default to null and are passed on as null, so callers may give only
     * first and second.
     */
    suspend fun sendRequest(
        first: String,
        second: String,
        third: String? = null,
        fourth: String? = null,
        fifth: String? = null
    ) = CoroutineUtils.execute {
        // Arguments are positional and mostly Strings, so swapping two of them still compiles but
        // sends values to the wrong parameters.
        api.service.getPaymentMethods(
            first,
            second,
            third,
            fourth,
            fifth
        )
    }

    suspend fun sendUpdate(
        first: String,
        second: String,
        third: String,
        fourth: String? = null
    ) = CoroutineUtils.execute {
        api.service.getPaymentMethod(
            first,
            second,
            third,
            fourth
        )
    }

    /**
     * Calls the same endpoint as validateAccount. Only the Boolean in CreatePasscodeRequest
     * differs: false here and true there.
     */
    suspend fun startSession(
        first: String,
        second: String,
        third: String
    ) = CoroutineUtils.executeUnit {
        api.service.createPasscode(
            first,
            second,
            CreatePasscodeRequest(
                third,
                false
            )
        )
    }

    suspend fun readRecord(
        first: String,
        second: String
    ) = CoroutineUtils.execute {
        // The order is crossed: second goes as the first argument and first is wrapped in
        // VerifyCode. For example, readRecord("123456", "abc") sends "abc" and
        // VerifyCode("123456").
        api.service.submitLoginIntent(
            second,
            VerifyCode(first)
        )
    }

    suspend fun updateStatus(
        first: String,
        second: String,
        third: String,
        fourth: String
    ) = CoroutineUtils.executeUnit {
        // Passes false as the fourth argument; updateStatusForced makes the same call with true.
        api.updateCardState(
            first,
            second,
            third,
            false,
            fourth
        )
    }

    suspend fun sendNotice(
        first: String,
        second: String,
        third: String,
        fourth: String
    ) = CoroutineUtils.execute {
        // Wraps third and fourth in a VerifyPasscodeRequest, as sendReceipt does, but posts it to
        // confirmVerification instead of verifyCode.
        api.service.confirmVerification(
            first,
            second,
            VerifyPasscodeRequest(
                third,
                fourth
            )
        )
    }

    suspend fun changeState(
        first: String,
        second: String,
        third: String,
        fourth: String
    ) = CoroutineUtils.executeUnit {
        // Passes false as the fourth argument; approveTransfer makes the same removeCardState call
        // with true.
        api.removeCardState(
            first,
            second,
            third,
            false,
            fourth
        )
    }

    suspend fun removeItem(
        first: String,
        second: String,
        third: String,
        fourth: String
    ) = CoroutineUtils.executeUnit {
        // Calls a method on the client itself rather than on api.service, as do updateCardState,
        // removeCardState, submitCardPayment, lookupCard, updateCardDetails and createCreditCard.
        api.deleteCard(
            first,
            second,
            third,
            fourth
        )
    }

    suspend fun linkAccount(
        first: String,
        second: String,
        third: String
    ) = CoroutineUtils.execute {
        api.service.requestGrant(
            first,
            second,
            GrantPasscodeData(third)
        )
    }

    suspend fun queryBalance(
        first: String,
        second: String,
        third: String,
        fourth: String,
        fifth: String
    ) = CoroutineUtils.execute {
        api.submitCardPayment(
            first,
            second,
            third,
            fourth,
            fifth
        )
    }

    suspend fun cancelOrder(
        first: String,
        second: String,
        third: String,
        fourth: String? = null
    ) = CoroutineUtils.execute {
        api.service.getRecommendations(
            first,
            second,
            third,
            fourth
        )
    }

    suspend fun fetchToken(first: String) = CoroutineUtils.execute { api.service.getPendingPayments(first) }

    suspend fun updateMeta(
        first: String,
        second: String,
        third: String,
        fourth: String
    ) = CoroutineUtils.execute {
        api.lookupCard(
            first,
            second,
            third,
            fourth
        )
    }

    /**
     * Takes no arguments, so the request carries no caller values; the same holds for fetchLimits.
     */
    suspend fun fetchProfile() = CoroutineUtils.execute { api.service.getSettings() }

    suspend fun fetchLimits() = CoroutineUtils.execute { api.service.getTheme() }

    suspend fun archiveItem(
        first: String,
        second: String,
        third: String,
        fourth: String
    ) = CoroutineUtils.execute {
        api.service.getTransactions(
            first,
            second,
            third,
            fourth
        )
    }

    suspend fun deleteAccount(
        first: String,
        second: String
    ) = CoroutineUtils.execute {
        api.service.getUser(
            first,
            second
        )
    }

    /**
     * Wraps first in DuplicateLoginData and passes it as the only argument.
     */
    suspend fun createSession(first: String) = CoroutineUtils.execute { api.service.createLoginIntent(DuplicateLoginData(first)) }

    suspend fun setFlag(
        first: String,
        second: Boolean
    ) = CoroutineUtils.execute {
        // LoginData receives the String first and then the Boolean second.
        api.service.multipassLogin(
            LoginData(
                first,
                second
            )
        )
    }

    suspend fun registerDevice(
        first: String,
        second: String,
        third: String,
        fourth: String,
        fifth: String,
        sixth: String,
        seventh: Int,
        eighth: String,
        ninth: Int?
    ) = CoroutineUtils.execute {
        // Passes nine values in order. seventh is an Int, and ninth is a nullable Int that is
        // passed on as given, null included.
        api.updateCardDetails(
            first,
            second,
            third,
            fourth,
            fifth,
            sixth,
            seventh,
            eighth,
            ninth
        )
    }

    suspend fun updateStatusForced(
        first: String,
        second: String,
        third: String,
        fourth: String
    ) = CoroutineUtils.executeUnit {
        // Makes the same call as updateStatus, with true as the fourth argument.
        api.updateCardState(
            first,
            second,
            third,
            true,
            fourth
        )
    }

    suspend fun linkCard(
        first: String,
        second: String,
        third: String
    ) = CoroutineUtils.executeUnit {
        // Both linkCard and unlinkCard wrap third in VerificationRequest; they differ only in the
        // endpoint called.
        api.service.requestVerification(
            first,
            second,
            VerificationRequest(third)
        )
    }

    suspend fun unlinkCard(
        first: String,
        second: String,
        third: String
    ) = CoroutineUtils.executeUnit {
        api.service.requestVerificationCode(
            first,
            second,
            VerificationRequest(third)
        )
    }

    suspend fun verifyCard(
        first: String,
        second: String,
        third: String,
        fourth: String
    ) = CoroutineUtils.executeUnit {
        // first, second and third go as plain arguments, while fourth is wrapped in
        // PayTypeRequest.
        api.service.setDefaultPaymentMethod(
            first,
            second,
            third,
            PayTypeRequest(fourth)
        )
    }

    suspend fun validateAccount(
        first: String,
        second: String,
        third: String
    ) = CoroutineUtils.executeUnit {
        // Makes the same call as startSession, with true inside CreatePasscodeRequest.
        api.service.createPasscode(
            first,
            second,
            CreatePasscodeRequest(
                third,
                true
            )
        )
    }

    suspend fun submitPayment(
        first: String,
        second: String,
        third: String,
        fourth: String,
        fifth: String,
        sixth: Int,
        seventh: String,
        eighth: String
    ) = CoroutineUtils.execute {
        // Passes eight values in order; sixth is the only Int.
        api.createCreditCard(
            first,
            second,
            third,
            fourth,
            fifth,
            sixth,
            seventh,
            eighth
        )
    }

    suspend fun approveTransfer(
        first: String,
        second: String,
        third: String,
        fourth: String
    ) = CoroutineUtils.executeUnit {
        // Makes the same removeCardState call as changeState, with true in place of false.
        api.removeCardState(
            first,
            second,
            third,
            true,
            fourth
        )
    }

    suspend fun sendReceipt(
        first: String,
        second: String,
        third: String,
        fourth: String
    ) = CoroutineUtils.executeUnit {
        // Sends the same VerifyPasscodeRequest body as sendNotice, but to verifyCode and through
        // executeUnit where sendNotice uses execute.
        api.service.verifyCode(
            first,
            second,
            VerifyPasscodeRequest(
                third,
                fourth
            )
        )
    }
}
