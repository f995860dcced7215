/*
 * Reads hand-written wallet API bodies through the SDK's shared WalletMoshi instance and checks
 * which Kotlin class each type-dependent field becomes. The transaction helper builds one
 * TransactionResponse body where only payType, channel and payTypeData vary, so each case changes
 * just the fields that pick a subclass. The tests need no Android runtime and share nothing but
 * the Moshi instance.
 */
package com.garravio.sdk.wallet

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The wallet API's answers as the SDK's shared Moshi reads them: the pay-type data and the
 * recommendation payload take the class their type names, anything unknown reads as "none".
 */
class WalletMoshiTest {
    /**
     * Every adapter below comes from this instance, so the tests exercise the adapters the SDK
     * registers rather than a default Moshi.
     */
    private val moshi = WalletMoshi.moshi

    /**
     * payTypeData is spliced in unquoted, so callers pass a JSON object literal;
     * transactionTypeData is fixed at instalment 3, so only the channel decides whether it is
     * read.
     */
    private fun transaction(payType: String, channel: String, payTypeData: String) = """
        {"status":"Success","tradeId":"T1","amount":300,"currency":"TWD","paymentMethodUuid":"pm-1",
         "walletTransactionId":"W1","payType":"$payType","payTypeData":$payTypeData,"finishedAt":null,
         "channel":"$channel","transactionTypeData":{"instalment":3},"nextAction":null}
    """

    @Test
    fun transactionPayTypeDataFollowsItsPayType() {
        val adapter = moshi.adapter(TransactionResponse::class.java)

        // StoredValue with the Offline channel: payTypeData reads as StoredValuePayTypeData
        // (compared by equals), and transactionTypeData is the WalletOption singleton even though
        // the body carries instalment 3.
        val storedValue = adapter.fromJson(transaction("StoredValue", "Offline",
            """{"title":"Shop card","account":"8801","balance":1200,"currency":"TWD"}"""))!!
        assertEquals(StoredValuePayTypeData(title = "Shop card", account = "8801", balance = 1200, currency = "TWD"), storedValue.payTypeData)
        // only online transactions carry transaction-type data
        assertSame(WalletOption.instance, storedValue.transactionTypeData)

        // The same instalment object on an Online CreditCard transaction reads as
        // CreditCardTransactionData(instalment = 3).
        val card = adapter.fromJson(transaction("CreditCard", "Online", """{"cardBrand":"VISA","lastFour":"4242"}"""))!!
        assertEquals("4242", (card.payTypeData as CreditCardPayTypeData).lastFour)
        assertEquals(CreditCardTransactionData(instalment = 3), card.transactionTypeData)

        // Points is not a pay type the adapter knows, so payTypeData falls back to the
        // EmptyPayTypeData object (assertSame checks identity), while the other fields, such as
        // amount 300, still read.
        val unknown = adapter.fromJson(transaction("Points", "Online", """{"points":10}"""))!!
        assertSame(EmptyPayTypeData, unknown.payTypeData)
        assertEquals(300, unknown.amount)
    }

    @Test
    fun aMissingAmountReadsAsZero() {
        // Most fields are absent and amount is null; both response classes read the null amount as
        // 0 instead of failing.
        val json = """{"status":"Success","tradeId":"T1","amount":null,"currency":"TWD","payType":"Points"}"""
        assertEquals(0, moshi.adapter(TransactionResponse::class.java).fromJson(json)!!.amount)
        assertEquals(0, moshi.adapter(PayResponse::class.java).fromJson(json)!!.amount)
    }

    @Test
    fun recommendationPayloadFollowsItsTransactionType() {
        val adapter = moshi.adapter(RecommendationsData::class.java)

        val payment = adapter.fromJson("""{"transactionType":"Payment","data":{"payType":"StoredValue"}}""")!!
        assertEquals(TransactionType.Payment, payment.transactionType)
        assertEquals(PaymentRecommendation(payType = "StoredValue"), payment.data)

        val deposit = adapter.fromJson("""{"transactionType":"Deposit","data":{"depositChannel":"CreditCard"}}""")!!
        assertEquals(DepositRecommendation(depositChannel = "CreditCard"), deposit.data)

        // Refund is not a known TransactionType, so transactionType reads as null and data is the
        // NoRecommendation singleton rather than an error.
        val unknown = adapter.fromJson("""{"transactionType":"Refund","data":{}}""")!!
        assertNull(unknown.transactionType)
        assertSame(NoRecommendation.instance, unknown.data)
    }

    @Test
    fun paymentMethodsKeepTheirOrderAndDefault() {
        // The credit card comes before the stored value, and only the second has isDefault true
        // and a connections list, so order, default flag and nested types are all checked.
        val bundle = moshi.adapter(WalletItemsBundle::class.java).fromJson("""
            {"payTypes":[
              {"uuid":"cc-1","payType":"CreditCard","payTypeData":{"lastFour":"4242"},"isDefault":false},
              {"uuid":"sv-1","payType":"StoredValue","payTypeData":{"balance":50,"currency":"TWD"},"isDefault":true,
               "connections":[{"type":"MembershipCard","value":"M001"}]}
            ]}
        """)!!
        assertEquals(listOf("cc-1", "sv-1"), bundle.payTypes.map { it.uuid })
        assertTrue(bundle.payTypes[1].isDefault)
        // A balance of 50 shows that a list item's payTypeData is typed by its own payType, as in
        // a transaction.
        assertEquals(50, (bundle.payTypes[1].payTypeData as StoredValuePayTypeData).balance)
        assertEquals("M001", bundle.payTypes[1].connections.single().value)
    }
}
