/*
 * Lists the value kinds a shared-preference entry can hold.
 */
package com.torlanix.base.repo

enum class SharedPreferenceType {
    String,
    Int,
    Long,
    Float,
    Boolean,
    StringSet
}
