package com.torlanix.retrofit.graphql

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Operation

/**
 * The data of a GraphQL (Pythia) answer. An answer with errors or without data goes to [onError]
 * first (which may throw); without data the call then fails.
 */
fun <D : Operation.Data> unwrapPythiaData(
    response: ApolloResponse<D>,
    onError: (errors: List<Error>, data: D?) -> Unit,
): D {
    val errors = response.errors.orEmpty()
    if (errors.isNotEmpty() || response.data == null) {
        onError(errors, response.data)
    }
    return response.data ?: throw response.exception ?: RuntimeException()
}
