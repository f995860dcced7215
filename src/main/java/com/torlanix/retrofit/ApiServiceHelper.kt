/*
 * Creates Retrofit services and Apollo clients and stores them in static holders, where the rest
 * of the app reaches them. Each init method takes the domain and OkHttp client chosen by
 * ApiClientManager and builds its service through TorlaNixServiceFactory. It then assigns that
 * same instance to each holder that needs it, often TorlaNixApiClient and TorlaNixApiClientV2 plus
 * one more holder. Where a feature flag is off, an Empty service is stored instead and the domain
 * is never read. Holders are overwritten, so the last call of an init method decides what callers
 * get.
 */
package com.torlanix.retrofit

import com.torlanix.base.api.AgathaApiClient
import com.torlanix.base.api.AppCdnApiClient
import com.torlanix.base.api.AwsS3ApiClient
import com.torlanix.base.api.CouponApiClient
import com.torlanix.base.api.DynamicDomainApiClient
import com.torlanix.base.api.FtsApiClient
import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.api.LoginApiClient
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.api.O2OApiClient
import com.torlanix.base.api.TrackApiClient
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.facebook.FacebookApiService
import com.torlanix.base.facebook.FbComponent
import com.torlanix.retrofit.apiservice.Api2Service
import com.torlanix.retrofit.apiservice.AppCdnService
import com.torlanix.retrofit.apiservice.AwsS3ApiService
import com.torlanix.retrofit.apiservice.CdnService
import com.torlanix.retrofit.apiservice.CdnServiceKt
import com.torlanix.retrofit.apiservice.CmsService
import com.torlanix.retrofit.apiservice.ECouponService
import com.torlanix.retrofit.apiservice.ECouponServiceKt
import com.torlanix.retrofit.apiservice.EmptyApi2Service
import com.torlanix.retrofit.apiservice.EmptyAppLoggerService
import com.torlanix.retrofit.apiservice.FtsApiService
import com.torlanix.retrofit.apiservice.LoginApiService
import com.torlanix.retrofit.apiservice.TrackService
import com.torlanix.retrofit.apiservice.WebApiService
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Holds no state of its own. Every result goes to the holders, so calling any method twice only
 * replaces what was stored.
 */
class ApiServiceHelper {

    fun initTrackService(
        hasTrackingService: Boolean,
        domain: String,
        client: OkHttpClient
    ) {
        // When hasTrackingService is false, the domain is ignored and all three holders get the
        // same EmptyTrackService.
        val trackService = if (hasTrackingService) {
            createTrackService(domain, client)
        } else {
            createEmptyTrackService()
        }

        TorlaNixApiClient.setTrackService(trackService)
        // TrackApiClient is assigned through its property while the two other holders use setters;
        // all three receive the one trackService instance.
        TorlaNixApiClientV2.setTrackService(trackService)
        TrackApiClient.trackService = trackService
    }

    fun initWebApiService(
        domain: String,
        client: OkHttpClient
    ) {
        // These are two independent Retrofit instances on the same domain and client.
        // WebApiService goes to both TorlaNixApiClient holders, and WebApiServiceKt goes only to
        // WebApiClient.
        val service = TorlaNixServiceFactory.createService(domain, client, WebApiService::class.java)
        val utilService = TorlaNixServiceFactory.createService(domain, client, WebApiServiceKt::class.java)
        TorlaNixApiClient.setWebApiService(service)
        TorlaNixApiClientV2.setWebApiService(service)

        WebApiClient.webApiService = utilService
    }

    fun initCdnService(
        domain: String,
        client: OkHttpClient
    ) {
        // Same split as in initWebApiService. The plain CdnService is stored with setCdnService on
        // one holder and setWebCdnService on the other, and the Kt variant goes to
        // WebApiClient.webCdnService.
        val service = TorlaNixServiceFactory.createService(domain, client, CdnService::class.java)
        val utilService = TorlaNixServiceFactory.createService(domain, client, CdnServiceKt::class.java)
        TorlaNixApiClient.setCdnService(service)
        TorlaNixApiClientV2.setWebCdnService(service)

        WebApiClient.webCdnService = utilService
    }

    fun initDynamicService(
        client: OkHttpClient
    ) {
        // The dynamic service's base host is fixed inside the factory, so this method takes no
        // domain.
        val service = TorlaNixServiceFactory.createDynamicService(client)
        DynamicDomainApiClient.dynamicApiService = service
    }

    fun initApi2Service(
        hasO2OCoupon: Boolean,
        domain: String,
        client: OkHttpClient
    ) {
        // When hasO2OCoupon is false, EmptyApi2Service is used and domain is not read. In both
        // cases the three holders receive the same object.
        val api2Service = if (hasO2OCoupon) {
            TorlaNixServiceFactory.createService(domain, client, Api2Service::class.java)
        } else {
            EmptyApi2Service()
        }

        TorlaNixApiClient.setApi2Service(api2Service)
        TorlaNixApiClientV2.setApi2Service(api2Service)
        O2OApiClient.api2Service = api2Service
    }

    fun initECouponService(
        domain: String,
        client: OkHttpClient
    ) {
        // ECouponService serves the two TorlaNixApiClient holders and ECouponServiceKt serves
        // CouponApiClient, both built on the same domain and client.
        val eCouponService = TorlaNixServiceFactory.createService(
            domain,
            client,
            ECouponService::class.java
        )
        val eCouponServiceKt = TorlaNixServiceFactory.createService(
            domain,
            client,
            ECouponServiceKt::class.java
        )
        TorlaNixApiClient.setECouponService(eCouponService)
        TorlaNixApiClientV2.setECouponService(eCouponService)
        CouponApiClient.couponService = eCouponServiceKt
    }

    fun initAppCdnService(
        domain: String,
        client: OkHttpClient
    ) {
        // Only AppCdnApiClient is set; this method gives nothing to the TorlaNixApiClient holders.
        val service = TorlaNixServiceFactory.createService(domain, client, AppCdnService::class.java)
        AppCdnApiClient.setApiService(service)
    }

    fun initFacebookService(
        client: OkHttpClient
    ) {
        // The Graph API domain comes from FbComponent, not from the config, and the built service
        // is stored back on the same component. createService puts the scheme before the domain,
        // so the component's URL goes without it.
        val facebookComponent = FbComponent.getInstance()
        val service = TorlaNixServiceFactory.createService(
            facebookComponent.graphApiUrl.substringAfter("://"),
            client,
            FacebookApiService::class.java
        )

        facebookComponent.setApiService(service)
    }

    fun initCmsService(
        domain: String,
        client: OkHttpClient
    ) {
        // This service is stored only on the two TorlaNixApiClient holders.
        val service = TorlaNixServiceFactory.createService(
            domain,
            client,
            CmsService::class.java
        )

        TorlaNixApiClient.setCmsService(service)
        TorlaNixApiClientV2.setCmsService(service)
    }

    fun initLoginService(
        domain: String,
        client: OkHttpClient
    ) {
        // Two separate instances of the same LoginApiService interface are built; the first is
        // shared by TorlaNixApiClient and TorlaNixApiClientV2, the second goes only to LoginApiClient.
        val loginService = TorlaNixServiceFactory.createService(
            domain,
            client,
            LoginApiService::class.java
        )
        val loginServiceV2 = TorlaNixServiceFactory.createService(
            domain,
            client,
            LoginApiService::class.java
        )
        TorlaNixApiClient.setLoginApiService(loginService)
        TorlaNixApiClientV2.setLoginApiService(loginService)
        LoginApiClient.loginApiService = loginServiceV2
    }

    fun initApolloClients(
        domain: String,
        client: OkHttpClient
    ) {
        // Four Apollo clients share one host: normal and CDN paths, each with and without
        // automatic persisted queries; all three GraphQL holders get the same four instances.
        val bffClient = TorlaNixServiceFactory.createApolloClient(domain, client)
        val bffCdnClient = TorlaNixServiceFactory.createCdnApolloClient(domain, client)
        val bffPersistedQueryClient =
            TorlaNixServiceFactory.createApolloClientNoCache(domain, client)
        val bffPersistedQueryCdnClient =
            TorlaNixServiceFactory.createCdnApolloClientNoCache(domain, client)
        TorlaNixApiClient.setBffClient(bffClient)
        TorlaNixApiClient.setBffCdnClient(bffCdnClient)
        TorlaNixApiClient.setBffPersistedQueryClient(bffPersistedQueryClient)
        TorlaNixApiClient.setBffPersistedQueryCdnClient(bffPersistedQueryCdnClient)
        TorlaNixApiClientV2.setBffClient(bffClient)
        TorlaNixApiClientV2.setBffCdnClient(bffCdnClient)
        TorlaNixApiClientV2.setBffPersistedQueryClient(bffPersistedQueryClient)
        TorlaNixApiClientV2.setBffPersistedQueryCdnClient(bffPersistedQueryCdnClient)
        GraphQLApiClient.bffClient = bffClient
        GraphQLApiClient.bffCdnClient = bffCdnClient
        GraphQLApiClient.bffPersistedQueryClient = bffPersistedQueryClient
        GraphQLApiClient.bffPersistedQueryCdnClient = bffPersistedQueryCdnClient
    }

    fun initAppLoggerService(
        isAgathaEnabled: Boolean,
        domain: String,
        client: OkHttpClient
    ) {
        // Both conditions must hold, so an enabled logger with an empty domain still gets
        // EmptyAppLoggerService.
        val service = if (isAgathaEnabled && domain.isNotEmpty()) {
            TorlaNixServiceFactory.createAgathaService(domain, client)
        } else {
            EmptyAppLoggerService()
        }

        AgathaApiClient.setAppLoggerService(service)
    }

    /**
     * ApiClientManager passes awsS3Client here, which is the client built without
     * UrlQueryInterceptor.
     */
    fun initAwsS3Service(client: OkHttpClient) {
        // Placeholder host; Retrofit requires a base URL.
        val service = TorlaNixServiceFactory.createService(
            "mean.nothing.domain",
            client,
            AwsS3ApiService::class.java
        )

        AwsS3ApiClient.awsS3ApiService = service
    }

    fun initFtsService(domain: String, client: OkHttpClient) {
        // FtsApiClient is the only holder this method sets.
        val service = TorlaNixServiceFactory.createService(
            domain,
            client,
            FtsApiService::class.java
        )

        FtsApiClient.ftsApiService = service
    }

    companion object {

        private fun createTrackService(rootUrl: String, client: OkHttpClient): TrackService {
            val builder = Retrofit.Builder()
                .baseUrl("https://" + rootUrl)

            // configureRetrofit adds the client, converters and call adapter. Retrofit's build()
            // then requires the base URL set on the line above.
            val retrofit = TorlaNixServiceFactory.configureRetrofit(builder, client).build()

            return retrofit.create(TrackService::class.java)
        }

        private fun createEmptyTrackService(): TrackService {
            // Used when tracking is off, so the holders still receive a TrackService instance.
            return EmptyTrackService()
        }
    }
}
