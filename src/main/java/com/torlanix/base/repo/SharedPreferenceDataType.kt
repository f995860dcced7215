/*
 * Pairs a preference key with its stored type, so migration knows which getter and setter to use.
 */
package com.torlanix.base.repo

data class SharedPreferenceDataType(
    val key: String,
    val type: SharedPreferenceType
)
