/*
 * Builds the shared OkHttp clients and then uses them to wire every API service through
 * ApiServiceHelper. initClients fills the three lateinit clients from one InterceptorFactory.
 * initServices calls initClients first, so each service is created with a client that already
 * exists. Reading a client before initClients runs throws UninitializedPropertyAccessException.
 * Each call replaces all three clients and registers every service again.
 */
package com.torlanix.retrofit

import android.content.Context
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.okhttp.NyOkHttpClientFactory
import com.torlanix.retrofit.interceptor.LoginClientInterceptor
import okhttp3.OkHttpClient

object ApiClientManager {

    /**
     * initServices gives this client to every service except login and AWS S3.
     */
    lateinit var client: OkHttpClient
    lateinit var loginClient: OkHttpClient
    lateinit var awsS3Client: OkHttpClient
    private var serviceHelper: ApiServiceHelper = ApiServiceHelper()
    private var interceptorFactory: InterceptorFactory = InterceptorFactory()

    @JvmStatic
    fun initClients(config: NyConfigV2, context: Context) {
        val defaultInterceptors = interceptorFactory.createInterceptors(
            config.isDataLoggable(),
            context,
            config.isApiResponseTimeMonitorEnabled()
        )

        // Passing false leaves out UrlQueryInterceptor. With logging and monitoring off, this list
        // has seven interceptors, against eight in defaultInterceptors.
        val awsS3Interceptors = interceptorFactory.createInterceptors(
            config.isDataLoggable(),
            context,
            config.isApiResponseTimeMonitorEnabled(),
            false
        )

        val networkInterceptors = interceptorFactory.getNetworkInterceptors()

        client = NyOkHttpClientFactory.createClient(
            config,
            defaultInterceptors,
            networkInterceptors
        )

        awsS3Client = NyOkHttpClientFactory.createClient(
            config,
            awsS3Interceptors,
            networkInterceptors
        )

        // toMutableList makes a copy, so adding LoginClientInterceptor here does not change the
        // list already given to client and awsS3Client.
        val loginClientInterceptors = networkInterceptors.toMutableList()
        loginClientInterceptors.add(LoginClientInterceptor(context))

        loginClient = NyOkHttpClientFactory.createClient(
            config,
            defaultInterceptors,
            loginClientInterceptors
        )
    }

    @JvmStatic
    fun initServices(config: NyConfigV2, context: Context) {
        // This call must come first, because every init call below reads client, loginClient or
        // awsS3Client.
        initClients(config, context)

        val hasTrackingService = config.hasTrackingService()
        val trackingDomain = config.getTrackingDomain()
        serviceHelper.initTrackService(hasTrackingService, trackingDomain, client)
        serviceHelper.initWebApiService(config.getWebApiDomain(), client)
        serviceHelper.initCdnService(config.getCdnDomain(), client)
        serviceHelper.initDynamicService(client)
        serviceHelper.initApi2Service(config.hasO2OCoupon(), config.getApi2Domain(), client)
        serviceHelper.initECouponService(config.getECouponDomain(), client)
        serviceHelper.initAppCdnService(config.getAppCdnDomain(), client)
        serviceHelper.initFacebookService(client)
        serviceHelper.initCmsService(config.getCmsDomain(), client)
        // The login service uses the web API domain but goes through loginClient, the only client
        // with LoginClientInterceptor.
        serviceHelper.initLoginService(config.getWebApiDomain(), loginClient)
        serviceHelper.initApolloClients(config.getGraphqlHostName(), client)
        serviceHelper.initAppLoggerService(config.agathaConfig().isEnabled(), config.getAgathaDomain(), client)
        serviceHelper.initAwsS3Service(awsS3Client)
        serviceHelper.initFtsService(config.getFtsDomain(), client)
    }
}
