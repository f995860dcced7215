/*
 * Chooses an adapter from the service method's declared return type, and returns null for any type
 * it does not handle so that Retrofit can ask its next factory. Each adapter wraps one request in
 * an Observable. That Observable runs a fresh copy of the call synchronously on the subscribing
 * thread, then narrows to Flowable, Single, Maybe or Completable. Whether a failed status throws
 * depends on whether the method declared Response<T>. For example, Single<Response<User>> gets
 * body type User and the raw Response, while Single<User> gets User and throws HttpException on a
 * failed status.
 */
package com.torlanix.retrofit.calladapter

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets service methods return RxJava 2 types. Flowable, Observable, Single and Maybe carry either
 * the body (a failed status becomes an [HttpException]) or the whole [Response]; Completable only
 * completes or fails.
 */
class NyRxJava2CallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        if (rawType == Completable::class.java) {
            // Completable has no type argument, so Void is given as the body type, and whatever is
            // read is dropped by ignoreElements.
            return RxCallAdapter(Void::class.java, rawType, wantsResponse = false)
        }
        if (rawType != Flowable::class.java && rawType != Observable::class.java &&
            rawType != Single::class.java && rawType != Maybe::class.java
        ) {
            return null
        }
        // Every handled type other than Completable must be declared with a type argument; a raw
        // Single or Flowable fails this cast.
        val inner = getParameterUpperBound(0, returnType as ParameterizedType)
        return if (getRawType(inner) == Response::class.java) {
            // The inner Response must itself carry a type argument, which becomes the type the
            // converter reads.
            RxCallAdapter(getParameterUpperBound(0, inner as ParameterizedType), rawType, wantsResponse = true)
        } else {
            RxCallAdapter(inner, rawType, wantsResponse = false)
        }
    }

    private class RxCallAdapter(
        private val responseType: Type,
        private val rawType: Class<*>,
        private val wantsResponse: Boolean,
    ) : CallAdapter<Any, Any> {

        override fun responseType(): Type = responseType

        override fun adapt(call: Call<Any>): Any {
            val observable = Observable.fromCallable<Any> {
                // A Call can be executed only once, so each subscription executes a clone; this
                // lets the stream be resubscribed or retried. Network failures thrown by execute
                // reach the subscriber as onError.
                val response = call.clone().execute()
                // A null body, as in an empty 204 reply, is replaced by Unit because RxJava does
                // not accept null items.
                when {
                    wantsResponse -> response
                    // A status outside 2xx is thrown only when the method asked for the body;
                    // Response<T> subscribers get every status and must check isSuccessful
                    // themselves.
                    !response.isSuccessful -> throw HttpException(response)
                    else -> response.body() ?: Unit
                }
            }
            return when (rawType) {
                // The source emits a single item, so the LATEST strategy never has to drop
                // anything.
                Flowable::class.java -> observable.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
                Single::class.java -> observable.singleOrError()
                // This completes empty only if nothing is emitted, which the single-item source
                // never does.
                Maybe::class.java -> observable.singleElement()
                Completable::class.java -> observable.ignoreElements()
                else -> observable
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(): NyRxJava2CallAdapterFactory = NyRxJava2CallAdapterFactory()
    }
}
