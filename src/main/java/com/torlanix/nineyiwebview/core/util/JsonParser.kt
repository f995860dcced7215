/*
 * Gson helpers that turn JSON text into typed objects and objects into JSON strings or trees; each
 * call builds a new Gson instance.
 */
package com.torlanix.nineyiwebview.core.util

import com.google.gson.Gson
import com.google.gson.JsonElement

const val EMPTY_JSON_OBJECT_STRING = "{}"

/**
 * JSON String 轉成 Object, Gson不支援 non-static inner class
 */
inline fun <reified T> fromJson(
    json: String?,
): T? = if (json != null) {
    Gson().fromJson(json, T::class.java)
} else {
    null
}

fun String?.ifNullStringToNull(): String? {
    // The check ignores case, so 'NULL' also becomes null, and a null receiver stays null.
    return if (this.equals("null", true)) {
        null
    } else {
        this
    }
}

fun Any?.toJson(): String = Gson().toJson(this)

fun Any.toJsonElement(): JsonElement = Gson().toJsonTree(this)
