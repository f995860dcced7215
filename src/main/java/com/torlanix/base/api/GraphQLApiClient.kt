/*
 * Sends Apollo GraphQL operations to one of four shared clients. On every call,
 * NyConfigV2.isUsePersistedQuery() picks either the persisted-query client or the plain one,
 * within either the CDN pair or the non-CDN pair. Suspend methods run a single execute() on
 * Dispatchers.IO and return the ApolloResponse. Flow methods return Apollo's toFlow(), moved to IO
 * and buffered.
 */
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

object GraphQLApiClient {
    /**
     * Each lateinit client throws UninitializedPropertyAccessException if it is read before being
     * set, and only the client the flag picks is read.
     */
    lateinit var bffClient: ApolloClient
    lateinit var bffCdnClient: ApolloClient
    lateinit var bffPersistedQueryClient: ApolloClient
    lateinit var bffPersistedQueryCdnClient: ApolloClient

    suspend fun <T : Mutation.Data> mutation(mutation: Mutation<T>): ApolloResponse<T> {
        return withContext(Dispatchers.IO) {
            // The flag is read on every call, so a change applies to the next operation without
            // rebuilding any client.
            if (NyConfigV2.isUsePersistedQuery()) {
                bffPersistedQueryClient.mutation(mutation).execute()
            } else {
                bffClient.mutation(mutation).execute()
            }
        }
    }

    /**
     * The flag is checked when the flow is built, not when it is collected. flowOn runs the
     * upstream on IO, and buffer lets Apollo emit ahead of a slow collector.
     */
    fun <T: Mutation.Data> mutateFlow(mutate: Mutation<T>) =
        if (NyConfigV2.isUsePersistedQuery()) {
            bffPersistedQueryClient.mutation(mutate).toFlow()
                .flowOn(Dispatchers.IO)
                .buffer()
        } else {
            bffClient.mutation(mutate).toFlow()
                .flowOn(Dispatchers.IO)
                .buffer()
        }

    suspend fun <T : Query.Data> query(query: Query<T>): ApolloResponse<T> {
        return withContext(Dispatchers.IO) {
            if (NyConfigV2.isUsePersistedQuery()) {
                bffPersistedQueryClient.query(query).execute()
            } else {
                bffClient.query(query).execute()
            }
        }
    }

    /** Runs a query as [query] does and returns Apollo's answer (data and errors). */
    suspend fun <T : Query.Data> executeQuery(query: Query<T>): ApolloResponse<T> = query(query)

    /** Runs a query that the server may hold as a persisted query; the client is picked as in [query]. */
    suspend fun <T : Query.Data> executePersistedQuery(query: Query<T>): ApolloResponse<T> = query(query)

    /**
     * Makes the same flag choice as query, but between the CDN pair of clients.
     */
    suspend fun <T : Query.Data> queryCdn(query: Query<T>): ApolloResponse<T> {
        return withContext(Dispatchers.IO) {
            if (NyConfigV2.isUsePersistedQuery()) {
                bffPersistedQueryCdnClient.query(query).execute()
            } else {
                bffCdnClient.query(query).execute()
            }
        }
    }

    fun <T : Query.Data> persistedQueryCdnFlow(query: Query<T>): Flow<ApolloResponse<T>> =
        if (NyConfigV2.isUsePersistedQuery()) {
            bffPersistedQueryCdnClient.query(query).toFlow()
                .flowOn(Dispatchers.IO)
                .buffer()
        } else {
            bffCdnClient.query(query).toFlow()
                .flowOn(Dispatchers.IO)
                .buffer()
        }

    /**
     * This is the non-CDN counterpart of persistedQueryCdnFlow, and it uses the plain client when
     * the flag is off.
     */
    fun <T : Query.Data> persistedQueryFlow(query: Query<T>): Flow<ApolloResponse<T>> =
        if (NyConfigV2.isUsePersistedQuery()) {
            bffPersistedQueryClient.query(query).toFlow()
                .flowOn(Dispatchers.IO)
                .buffer()
        } else {
            bffClient.query(query).toFlow()
                .flowOn(Dispatchers.IO)
                .buffer()
        }
}
