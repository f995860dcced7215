// Part of the stand-in shop server (see ShopServer): the loyalty point screen's calls
// (WebApiService: GetTransactionList, GetTransactionLinkEnabled) and the point batches that
// GetTotalBalancePoint adds for it, answered from ShopData's point batches and transactions (newest
// first) in the shapes of data/model/memberzone; the signed-in member's only.
package com.torlanix.stub.server

class LoyaltyPointRoutes(private val data: ShopData, private val state: ShopState) {

    val routes: List<Route> = listOf(
        // One page (startIndex, maxCount) of the transactions, with how many there are in all.
        Route("GET", "/webapi/WebApi/GetTransactionList") { data.shopQuery(it); transactions(it) },
        // The shop links its order transactions to the order.
        Route("GET", "/webapi/WebApi/GetTransactionLinkEnabled") {
            data.shopQuery(it); ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf("EnableLink" to true)))
        },
    )

    private fun transactions(request: Request): Reply {
        if (!state.loggedIn) return ok(mapOf("ReturnCode" to "API0002", "Data" to null, "Message" to "not signed in"))
        val startIndex = request.query["startIndex"]?.toIntOrNull() ?: 0
        val maxCount = request.query["maxCount"]?.toIntOrNull() ?: 0
        val all = data.pointTransactions.sortedByDescending { it.at }
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf(
            "TotalCount" to all.size,
            "TransactionList" to all.drop(startIndex).take(maxCount).map {
                mapOf(
                    "Code" to it.code, "Date" to webApiDate(it.at), "Points" to it.points, "OccurType" to it.occurType,
                    "DisplayForOccurType" to it.title, "DisplayForOrderId" to it.orderId.ifEmpty { null },
                    "Description" to it.description, "DisplayForOccurInfo" to "",
                )
            },
        )))
    }

    companion object {
        const val OK = "API0001"

        /** The balance's batches as GetTotalBalancePoint adds them: each batch, and the one that expires first. */
        fun pointBatches(data: ShopData): Map<String, Any?> {
            val batches = data.pointBatches.filter { it.points > 0 }.sortedBy { it.expiresAt }
                .map { mapOf("BalancePoint" to it.points, "ExpireDate" to webApiDate(it.expiresAt)) }
            return mapOf("PointList" to batches, "EarliestExpirationPoint" to batches.firstOrNull(), "IsPointHistoryTabBarEnabled" to true)
        }
    }
}
