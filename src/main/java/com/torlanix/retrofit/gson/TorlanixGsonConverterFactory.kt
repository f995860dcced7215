/*
 * Wraps one Gson instance as Retrofit's body converter in both directions. Each converter looks up
 * Gson's adapter for the declared type once, when Retrofit asks for that type, and then reuses the
 * adapter for every body of that type.
 */
package com.torlanix.retrofit.gson

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Reads and writes JSON bodies with the app's Gson (its date and enum adapters registered).
 */
class TorlanixGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *> {
        // The adapter is resolved here, outside the lambda, so the type lookup is not repeated for
        // each response.
        val adapter = gson.getAdapter(TypeToken.get(type))
        // use closes the response body even when parsing throws.
        return Converter<ResponseBody, Any?> { body ->
            body.use { adapter.fromJson(it.charStream()) }
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody> {
        // The cast lets the converter accept a value of any type, because Retrofit hands over
        // values typed only as the declared parameter type.
        @Suppress("UNCHECKED_CAST")
        val adapter = gson.getAdapter(TypeToken.get(type)) as com.google.gson.TypeAdapter<Any?>
        return Converter<Any?, RequestBody> { value ->
            adapter.toJson(value).toRequestBody(JSON)
        }
    }

    companion object {
        /**
         * Every request body is sent with this media type, including the explicit UTF-8 charset.
         */
        private val JSON = "application/json; charset=UTF-8".toMediaType()

        /**
         * The constructor is private, so this is the only way to build the factory.
         */
        @JvmStatic
        fun create(gson: Gson): TorlanixGsonConverterFactory = TorlanixGsonConverterFactory(gson)
    }
}
