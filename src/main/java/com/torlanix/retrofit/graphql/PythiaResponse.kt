package com.torlanix.retrofit.graphql

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Operation
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.reactivestreams.Publisher

/**
 * A GraphQL (Pythia) answer: its data, and its errors as a list that is never null.
 */
data class PythiaResponse<D>(
    val data: D?,
    val errors: List<Error>,
)

/**
 * Turns each Apollo response into a [PythiaResponse].
 */
@Suppress("UNCHECKED_CAST")
fun <D : Operation.Data> Flow<ApolloResponse<D>>.toPythiaResponse(): Flow<PythiaResponse<D>> {
    val upstream = this
    return flow<PythiaResponse<*>> {
        upstream.collect(PythiaResponseCollector(this))
    } as Flow<PythiaResponse<D>>
}

/**
 * Emits the data of each answer. An answer with errors or without data goes to [function] first;
 * without one, or when the data is missing, the flow fails.
 */
@Suppress("UNCHECKED_CAST")
fun <D> Flow<PythiaResponse<D>>.onPythiaError(
    function: ((errors: List<Error>, data: D?) -> Any?)? = null,
): Flow<D> {
    val upstream = this
    return flow<Any?> {
        upstream.collect(OnPythiaErrorCollector(this, function as ((List<Error>, Any?) -> Any?)?))
    } as Flow<D>
}

/**
 * Like [onPythiaError], but an answer that carries data next to its errors still emits the data
 * once [function] has seen the errors.
 */
fun <D> Flow<PythiaResponse<D>>.onPythiaErrorWithData(
    function: (errors: List<Error>, data: D?) -> Unit,
): Flow<D> {
    val upstream = this
    return flow {
        upstream.collect { value ->
            if (value.errors.isNotEmpty() || value.data == null) {
                function(value.errors, value.data)
            }
            emit(value.data ?: throw RuntimeException())
        }
    }
}

/**
 * Rx form of [toPythiaResponse].
 */
fun <D : Operation.Data> Flowable<ApolloResponse<D>>.toPythiaResponse(): Flowable<PythiaResponse<D>> =
    map { PythiaResponse(it.data, it.errors ?: emptyList()) }

/**
 * Rx form of [onPythiaError]: an answer with errors or without data is replaced by what
 * [onError] publishes; without [onError] the stream fails.
 */
fun <D : Any> Flowable<PythiaResponse<D>>.onPythiaError(
    onError: ((errors: List<Error>, data: D?) -> Publisher<D>)? = null,
): Flowable<D> =
    concatMap { response ->
        val data = response.data
        if (response.errors.isEmpty() && data != null) {
            Flowable.just(data)
        } else {
            onError?.invoke(response.errors, data) ?: Flowable.error(RuntimeException())
        }
    }

/**
 * The one-answer form of [onPythiaError], for a query that was awaited: an answer with errors or
 * without data goes to [function] first; without one, or when the data is missing, it fails.
 */
fun <D : Operation.Data> ApolloResponse<D>.onPythiaError(
    function: ((errors: List<Error>, data: D?) -> Any?)? = null,
): D {
    val errors = errors ?: emptyList()
    if (errors.isNotEmpty() || data == null) {
        if (function == null) {
            throw RuntimeException()
        }
        function.invoke(errors, data)
    }
    return data ?: throw RuntimeException()
}

/** The answer's data; an answer with errors or without data fails. */
fun <D : Operation.Data> ApolloResponse<D>.getDataOrThrow(): D = onPythiaError()
