/*
 * Unwraps PythiaResponse values into their data: a response with errors or null data throws
 * RuntimeException when no handler is set, otherwise the handler receives errors and data, and the
 * data is then emitted downstream.
 */
package com.torlanix.retrofit.graphql

import com.apollographql.apollo.api.Error
import kotlinx.coroutines.flow.FlowCollector

class OnPythiaErrorCollector<T>(
    private val collector: FlowCollector<Any?>,
    private val function: ((errors: List<Error>, data: Any?) -> Any?)?,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val pythiaResponse = value as PythiaResponse<*>
        if (pythiaResponse.errors.isNotEmpty() || pythiaResponse.data == null) {
            if (function == null) {
                throw RuntimeException()
            }
            function.invoke(pythiaResponse.errors, pythiaResponse.data)
        }
        collector.emit(pythiaResponse.data!!)
    }
}
