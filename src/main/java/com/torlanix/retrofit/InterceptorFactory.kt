/*
 * Builds the interceptor lists that ApiClientManager passes to its OkHttp clients.
 * createInterceptors returns a new list on each call, in a fixed order. Three flags add or drop
 * the query checker, body logging and response-time monitoring. getNetworkInterceptors copies the
 * interceptors that NetworkInspector creates.
 */
package com.torlanix.retrofit

import android.content.Context
import com.torlanix.base.debug.NetworkInspector
import com.torlanix.retrofit.interceptor.AcceptLanguageInterceptor
import com.torlanix.retrofit.interceptor.AgathaInterceptor
import com.torlanix.retrofit.interceptor.CookieInterceptor
import com.torlanix.retrofit.interceptor.HibernationInterceptor
import com.torlanix.retrofit.interceptor.SessionInterceptor
import com.torlanix.retrofit.interceptor.ShopIdCheckerInterceptor
import com.torlanix.retrofit.interceptor.TimeoutMonitorInterceptor
import com.torlanix.retrofit.interceptor.UrlQueryInterceptor
import com.torlanix.retrofit.interceptor.UserAgentInterceptor
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

class InterceptorFactory {

    /**
     * @param monitorApiResponseTimeIsEnable if true, a TimeoutMonitorInterceptor is added
     * @param shouldAddQueryStringChecker if true, a UrlQueryInterceptor is added
     */
    fun createInterceptors(
        isDataLoggable: Boolean,
        context: Context,
        monitorApiResponseTimeIsEnable: Boolean,
        shouldAddQueryStringChecker: Boolean = true
    ): List<Interceptor> {
        // With all three flags true, the list has ten entries. With the default query checker on
        // and logging and monitoring off, it has eight.
        val interceptors = mutableListOf<Interceptor>()

        interceptors.apply {
            add(AgathaInterceptor(context))
            add(SessionInterceptor(context))
            add(CookieInterceptor(context))
            add(UserAgentInterceptor(context))
            add(AcceptLanguageInterceptor(context))

            if (shouldAddQueryStringChecker) {
                add(UrlQueryInterceptor(context))
            }

            add(ShopIdCheckerInterceptor())

            if (isDataLoggable) {
                val logging = HttpLoggingInterceptor()
                // BODY level logs request and response lines, headers and bodies, so this
                // interceptor is added only when isDataLoggable is true.
                logging.level = HttpLoggingInterceptor.Level.BODY
                add(logging)
            }

            add(HibernationInterceptor(context))

            if (monitorApiResponseTimeIsEnable) {
                add(TimeoutMonitorInterceptor(context))
            }
        }

        return interceptors
    }

    private var networkInspector: NetworkInspector =
        NetworkInspector

    fun getNetworkInterceptors(): List<Interceptor> {
        // Each call returns a new list, so one caller's list stays independent of another's.
        val interceptors = mutableListOf<Interceptor>()
        interceptors.addAll(this.networkInspector.createInterceptors())
        return interceptors
    }
}
