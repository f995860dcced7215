/*
 * Builds an OkHttpClient from a NyConfigV2: fixed timeouts first, then optional hostname-verifier,
 * trust-manager and pinning settings chosen by config flags, and finally the caller's
 * interceptors. Each call creates a new, independent client.
 */
package com.torlanix.base.okhttp

import com.torlanix.base.config.NyConfigV2

import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.concurrent.TimeUnit

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import kotlin.jvm.JvmStatic

import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient

object NyOkHttpClientFactory {

    @JvmStatic
    fun createClient(
        config: NyConfigV2,
        interceptors: List<Interceptor>,
        networkInterceptors: List<Interceptor>
    ): OkHttpClient {
        val unit = TimeUnit.SECONDS
        // All three timeouts are 30 seconds; read and write limits apply to each individual I/O
        // operation.
        val client = OkHttpClient.Builder().connectTimeout(30L, unit).writeTimeout(30L, unit).readTimeout(30L, unit)
        if (config.isHostnameVerificationDisabled()) {
            // Uses the platform's default hostname verification
            client.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
        }
        if (config.isSslSocketFactoryEnabled()) {
            try {
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null KeyStore makes the factory use the platform's default trust store.
                trustManagerFactory.init(null as KeyStore?)
                val trustManagers = trustManagerFactory.trustManagers
                // check throws IllegalStateException, which none of the catch blocks below handle,
                // so it propagates out of createClient.
                check(trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
                    "Unexpected default trust managers:" + Arrays.toString(trustManagers)
                }
                val trustManager = trustManagers[0] as X509TrustManager
                val sslContext = SSLContext.getInstance("SSL")
                sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
                // OkHttp needs the trust manager next to the socket factory so it can build
                // certificate chains for pinning.
                client.sslSocketFactory(sslContext.socketFactory, trustManager)
            } catch (e: KeyManagementException) {
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: KeyStoreException) {
                e.printStackTrace()
            }
        }
        if (config.isCertificatePinningEnabled()) {
            val builder = CertificatePinner.Builder()
            // With 25 hosts and 26 pin entries this adds 650 host and pin pairs.
            for (host in Certificate.getHosts()) {
                for (pin in Certificate.getPins()) {
                    builder.add(host, pin)
                }
            }
            client.certificatePinner(builder.build())
        }
        // Order within each list is kept. OkHttp runs application interceptors before network
        // interceptors, whatever order they are added in.
        for (interceptor in networkInterceptors) {
            client.addNetworkInterceptor(interceptor)
        }
        for (interceptor in interceptors) {
            client.addInterceptor(interceptor)
        }
        return client.build()
    }
}
