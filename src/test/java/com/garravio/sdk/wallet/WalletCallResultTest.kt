/*
 * Drives CoroutineUtils.execute and executeUnit with Retrofit responses or thrown errors and
 * checks which WalletCallResult case comes back: Success, SharedFail for a session-ending code,
 * Fail for another error body or a missing body, Error for a thrown exception, and nothing at all
 * when the call is cancelled.
 */
package com.garravio.sdk.wallet

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response
import java.net.SocketTimeoutException

/** How a wallet API call's outcome becomes a WalletCallResult (CoroutineUtils, used by WalletRepository). */
class WalletCallResultTest {

    /**
     * Builds a Retrofit error response with the given status and JSON body.
     */
    private fun errorResponse(code: Int, json: String): Response<TransactionData> =
        Response.error(code, json.toResponseBody("application/json".toMediaType()))

    @Test
    fun successCarriesBodyAndRefreshedToken() = runBlocking {
        val result = CoroutineUtils.execute {
            // The N1-Access-Token header becomes data.text, so a refreshed token travels with the
            // result.
            Response.success(TransactionData("PAY-1", 60), headersOf("N1-Access-Token", "token-2"))
        }
        val data = (result as WalletCallResult.Success).data
        assertEquals("PAY-1", data.transactionCode)
        assertEquals("token-2", data.text)
    }

    @Test
    fun sessionEndingCodeBecomesSharedFail() = runBlocking {
        val result = CoroutineUtils.execute {
            errorResponse(401, """{"errorCode":"TokenAbandoned","message":"abandoned"}""")
        }
        val info = (result as WalletCallResult.SharedFail).sharedErrorCode
        assertEquals(SharedErrorCode.TokenAbandoned, info.info)
        // The code key is built from the HTTP status, 401 here giving H:401.
        assertEquals("H:401", info.walletErrorCode?.getCodeKey())
    }

    @Test
    fun otherErrorCodeKeepsStatusAndBody() = runBlocking {
        val result = CoroutineUtils.execute {
            errorResponse(400, """{"errorCode":"PaymentMethodNotFound","message":"gone"}""")
        }
        val info = (result as WalletCallResult.Fail).errorData.info
        assertEquals(400, info.statusCode)
        assertEquals("PaymentMethodNotFound", info.body.errorCode)
        assertEquals("gone", info.body.message)
    }

    @Test
    fun successWithoutBodyIsFail() = runBlocking {
        val result = CoroutineUtils.execute { Response.success<TransactionData>(null) }
        // A success response with a null body is turned into Fail with the error code NullBody.
        assertEquals("NullBody", (result as WalletCallResult.Fail).errorData.info.body.errorCode)
    }

    @Test
    fun aCancelledCallIsNoErrorResult() = runBlocking {
        var result: WalletCallResult<TextHolder>? = null
        val call = launch { result = CoroutineUtils.executeUnit { awaitCancellation() } }
        // yield lets the launched call start and suspend before it is cancelled.
        yield()
        call.cancelAndJoin()
        // Cancellation produces no WalletCallResult, so result is never assigned.
        assertNull(result)
    }

    @Test
    fun thrownNetworkErrorIsClassified() = runBlocking {
        val result = CoroutineUtils.executeUnit { throw SocketTimeoutException() }
        val error = (result as WalletCallResult.Error).exception
        assertTrue(error.info is SocketTimeoutException)
        // A socket timeout is classified as the network timeout code.
        assertEquals(StatusCode.NetworkError.TimeoutError, error.walletErrorCode)
    }
}
