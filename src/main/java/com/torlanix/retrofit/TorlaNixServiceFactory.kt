package com.torlanix.retrofit

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.okHttpClient
import com.google.gson.Gson
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.graphql.api.type.JSON
import com.torlanix.graphql.api.type.Metafields
import com.torlanix.graphql.api.type.TimeStamp
import com.torlanix.retrofit.apiservice.AppLoggerService
import com.torlanix.retrofit.apiservice.DynamicApiService
import com.torlanix.retrofit.apollo.MetaFieldTypeAdapter
import com.torlanix.retrofit.apollo.NyBffJsonTypeAdapter
import com.torlanix.retrofit.apollo.NyTimestampTypeAdapter
import com.torlanix.retrofit.calladapter.NyRxJava2CallAdapterFactory
import com.torlanix.retrofit.gson.TorlanixGsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object TorlaNixServiceFactory {

    /**
     * Every Apollo client this object builds shares one adapter instance per scalar.
     */
    private val timestampTypeAdapter: NyTimestampTypeAdapter = NyTimestampTypeAdapter()
    private val bffJsonTypeAdapter: NyBffJsonTypeAdapter = NyBffJsonTypeAdapter()
    private val metaFieldTypeAdapter: MetaFieldTypeAdapter = MetaFieldTypeAdapter()

    fun <T> createService(
        rootUrl: String,
        client: OkHttpClient,
        serviceClass: Class<T>
    ): T {

        // rootUrl is a host without a scheme. Retrofit's baseUrl rejects a URL whose path does not
        // end in "/", so a rootUrl that includes a path must end with a slash.
        val builder = Retrofit.Builder()
            .baseUrl("https://" + rootUrl)

        val retrofit = configureRetrofit(builder, client).build()

        return retrofit.create(serviceClass)
    }

    fun configureRetrofit(builder: Retrofit.Builder, okHttpClient: OkHttpClient): Retrofit.Builder {
        // Retrofit asks converter factories in the order they were added. ToStringConverterFactory
        // therefore gets the first chance at each type, and the Gson factory handles only what it
        // declines.
        return builder
            .client(okHttpClient)
            .addConverterFactory(ToStringConverterFactory())
            .addConverterFactory(TorlanixGsonConverterFactory.create(createGson()))
            .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
    }

    /**
     * A new Gson is created on each call from the shared TorlaNixWSConfig builder.
     */
    fun createGson(): Gson {
        return TorlaNixWSConfig.createGsonBuilder().create()
    }

    fun createAgathaService(
        rootUrl: String,
        client: OkHttpClient
    ): AppLoggerService {

        val builder = Retrofit.Builder()
            .baseUrl("https://" + rootUrl)

        // Same construction as createService, written out for the AppLoggerService type.
        val retrofit = TorlaNixServiceFactory.configureRetrofit(builder, client).build()

        return retrofit.create(AppLoggerService::class.java)
    }

    fun createDynamicService(client: OkHttpClient): DynamicApiService {
        // Placeholder host; Retrofit requires a base URL.
        val dynamicServiceDomain = "mean.nothing.domain"

        return createService(dynamicServiceDomain, client, DynamicApiService::class.java)
    }

    fun createApolloBuilder(okHttpClient: OkHttpClient): ApolloClient.Builder {
        return ApolloClient.Builder()
            .okHttpClient(okHttpClient)
            .addCustomScalarAdapter(TimeStamp.type, timestampTypeAdapter)
            .addCustomScalarAdapter(JSON.type, bffJsonTypeAdapter)
            .addCustomScalarAdapter(Metafields.type, metaFieldTypeAdapter)
    }

    fun createCdnApolloClient(graphqlHostName: String, okHttpClient: OkHttpClient): ApolloClient {
        // Points at "/pythia-cdn/graphql" on the host, which is the only difference from
        // createApolloClient.
        return createApolloBuilder(okHttpClient)
            .serverUrl("https://$graphqlHostName/pythia-cdn/graphql")
            .build()
    }

    fun createApolloClient(graphqlHostName: String, okHttpClient: OkHttpClient): ApolloClient {
        return createApolloBuilder(okHttpClient)
            .serverUrl("https://$graphqlHostName/pythia/graphql")
            .build()
    }

    fun createApolloClientNoCache(graphqlHostName: String, okHttpClient: OkHttpClient): ApolloClient {
        // Same endpoint as createApolloClient, with automatic persisted queries turned on.
        return createApolloBuilder(okHttpClient)
            .serverUrl("https://$graphqlHostName/pythia/graphql")
            .enableAutoPersistedQueries(true)
            .build()
    }

    fun createCdnApolloClientNoCache(graphqlHostName: String, okHttpClient: OkHttpClient): ApolloClient {
        // CDN endpoint with automatic persisted queries turned on, matching
        // createApolloClientNoCache.
        return createApolloBuilder(okHttpClient)
            .serverUrl("https://$graphqlHostName/pythia-cdn/graphql")
            .enableAutoPersistedQueries(true)
            .build()
    }
}
