package com.torlanix.base.api

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.torlanix.base.config.NyConfigV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * All four clients are lateinit and must be assigned before any call;
 * NyConfigV2.isUsePersistedQuery() picks the persisted-query or plain client on every call.
 */
object GraphQLApiClient {
    lateinit var bffClient: ApolloClient
    lateinit var bffCdnClient: ApolloClient
    lateinit var bffPersistedQueryClient: ApolloClient
    lateinit var bffPersistedQueryCdnClient: ApolloClient

    suspend fun <T : Mutation.Data> mutation(mutation: Mutation<T>): ApolloResponse<T> {
        return withContext(Dispatchers.IO) {
            // The flag is read per call, so switching it takes effect on the next request.
            if (NyConfigV2.isUsePersistedQuery()) {
                bffPersistedQueryClient.t(mutation).g()
            } else {
                bffClient.t(mutation).g()
            }
        }
    }

    /**
     * The client is chosen when the flow is built, not when it is collected.
     */
    fun <T: Mutation.Data> mutateFlow(mutate: Mutation<T>) =
        if (NyConfigV2.isUsePersistedQuery()) {
            bffPersistedQueryClient.t(mutate).i()
                .flowOn(Dispatchers.IO)
                .buffer()
        } else {
            bffClient.t(mutate).i()
                .flowOn(Dispatchers.IO)
                .buffer()
        }

    suspend fun <T : Query.Data> query(query: Query<T>): ApolloResponse<T> {
        return withContext(Dispatchers.IO) {
            if (NyConfigV2.isUsePersistedQuery()) {
                bffPersistedQueryClient.w(query).g()
            } else {
                bffClient.w(query).g()
            }
        }
    }

    /**
     * Goes through the CDN clients, so it suits queries whose responses can be shared.
     */
    suspend fun <T : Query.Data> queryCdn(query: Query<T>): ApolloResponse<T> {
        return withContext(Dispatchers.IO) {
            if (NyConfigV2.isUsePersistedQuery()) {
                bffPersistedQueryCdnClient.w(query).g()
            } else {
                bffCdnClient.w(query).g()
            }
        }
    }

    fun <T : Query.Data> persistedQueryCdnFlow(query: Query<T>): Flow<ApolloResponse<T>> =
        if (NyConfigV2.isUsePersistedQuery()) {
            bffPersistedQueryCdnClient.w(query).i()
                .flowOn(Dispatchers.IO)
                .buffer()
        } else {
            bffCdnClient.w(query).i()
                .flowOn(Dispatchers.IO)
                .buffer()
        }

    fun <T : Query.Data> persistedQueryFlow(query: Query<T>): Flow<ApolloResponse<T>> =
        if (NyConfigV2.isUsePersistedQuery()) {
            bffPersistedQueryClient.w(query).i()
                .flowOn(Dispatchers.IO)
                .buffer()
        } else {
            bffClient.w(query).i()
                .flowOn(Dispatchers.IO)
                .buffer()
        }
}
