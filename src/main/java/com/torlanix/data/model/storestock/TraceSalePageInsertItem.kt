/*
 * Fetches a sale page's trace insert item from the web API and sends the body string into the
 * enclosing producer channel.
 */
package com.torlanix.data.model.storestock

import com.torlanix.base.api.WebApiClient
import kotlinx.coroutines.channels.ProducerScope

suspend fun ProducerScope<String>.getTraceSalePageInsertItem(
	storeId: String,
	salePageId: String,
) {
	// The storeId string is passed to the service as its shopId argument.
	val response = WebApiClient.webApiService.getTraceSalePageInsertItem(
		shopId = storeId,
		salePageId = salePageId)
	// On HTTP failure, the channel closes with the response message as its cause.
	if (!response.isSuccessful) {
		close(Throwable(response.message()))
	} else {
		response.body()?.let {
			send(it)
			close()
		}
	}
}
