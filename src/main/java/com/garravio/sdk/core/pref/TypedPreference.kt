package com.garravio.sdk.core.pref

/**
 * A preference store that keeps values of type [T] in a DataStore.
 */
interface TypedPreference<T>
