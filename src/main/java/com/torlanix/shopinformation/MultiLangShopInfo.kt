/*
 * Pairs a ShopInformation with its multilingual summary HTML, fetched through AwsS3ApiClient from
 * the URL held inside that information, and exposes the pair as an RxJava Flowable. The fetch runs
 * in a coroutine on the IO dispatcher, and the resulting item is emitted on the main dispatcher.
 */
package com.torlanix.shopinformation

import com.torlanix.base.api.AwsS3ApiClient
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.shopintroduction.ShopInformation
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

data class MultiLangShopInfo(
    val info: ShopInformation,
    val multiLangShopSummary: String
) {

    companion object {
        @JvmStatic
        fun from(info: ShopInformation): Flowable<MultiLangShopInfo> {
            return Flowable.create<MultiLangShopInfo>({ emitter ->
                val scope = CoroutineScope(Dispatchers.IO)
                scope.launch {
                    try {
                        // A null or blank URL skips the request, and a null result becomes an
                        // empty string, so the summary is never null.
                        val html = info.data?.shopIntroduceData?.shopSummaryMulHtmlUrl.let { url ->
                            if (url.isNullOrBlank()) ""
                            else AwsS3ApiClient.getStoreDetailIntroductionMulHtml(url) ?: ""
                        }
                        // Success emits on the main thread, and so does the catch path below.
                        withContext(Dispatchers.Main) {
                            emitter.onNext(
                                MultiLangShopInfo(
                                    info, html
                                )
                            )
                        }
                    } catch (e: Throwable) {
                        // Failures go to ApiErrorHandler and still produce one item with an empty
                        // summary, so subscribers get no onError from this path.
                        ApiErrorHandler.handleError(e)
                        withContext(Dispatchers.Main) {
                            emitter.onNext(
                                MultiLangShopInfo(
                                    info, ""
                                )
                            )
                        }
                    }
                }
            }, BackpressureStrategy.BUFFER)
        }
    }
}
