package com.torlanix.retrofit.graphql

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Operation
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import org.reactivestreams.Publisher

/**
 * Provides a way to handle errors right after receiving the response.
 * When use, after Rx Flowable `.compose([OnApolloError]) {...}`.
 */
@Deprecated(
    message = "Due to the new error code design of Pythia, OnApolloError may not be best supported.",
    replaceWith = ReplaceWith("OnPythiaError"),
)
/**
 * Maps each response to its data; when data is null the errors go to onError, whose result is
 * emitted in its place.
 */
class OnApolloError<D : Operation.Data>(
    private val onError: ((List<Error>) -> D) = ::throwUnhandledErrors,
) : FlowableTransformer<ApolloResponse<D>, D> {
    companion object {
        /**
         * The default error handler solution, throw RuntimeException when receiving errors.
         */
        fun <D> throwUnhandledErrors(errors: List<Error>): D {
            throw RuntimeException()
        }
    }

    override fun apply(upstream: Flowable<ApolloResponse<D>>): Publisher<D> {
        return upstream
            .map {
                // When data is null, errors must be non-null here or the map fails with a
                // NullPointerException.
                it.data ?: onError(it.errors!!)
            }
    }
}
