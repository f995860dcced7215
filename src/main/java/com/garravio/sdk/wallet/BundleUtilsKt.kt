/*
 * Stores a nullable enum in a Bundle by ordinal, with null as -1.
 */
package com.garravio.sdk.wallet

import android.os.Bundle

fun <T : Enum<T>> Bundle.putEnum(key:String, value:T?) {
    putInt(key, value?.ordinal ?: -1)
}
