/*
 * Converts each ApolloResponse into a PythiaResponse carrying the same data, with null errors
 * replaced by an empty list so consumers can test emptiness directly.
 */
package com.torlanix.retrofit.graphql

import com.apollographql.apollo.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector

class PythiaResponseCollector<T>(
    private val collector: FlowCollector<PythiaResponse<*>>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val apolloResponse = value as ApolloResponse<*>
        collector.emit(
            PythiaResponse(
                data = apolloResponse.data,
                errors = apolloResponse.errors ?: emptyList(),
            ),
        )
    }
}
