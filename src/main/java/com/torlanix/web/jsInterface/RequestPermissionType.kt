/*
 * Maps a type string to a permission constant by exact, case-sensitive match; "CONTACT" gives
 * READ_CONTACTS, and null or unknown strings give UNDEFINED.
 */
package com.torlanix.web.jsInterface

enum class RequestPermissionType(val typeName: String?) {

    LOCATION("LOCATION"),

    READ_CONTACTS("CONTACT"),

    UNDEFINED("UNDEFINED");

    companion object {
        fun getType(
            typeString: String?,
        ): RequestPermissionType {
            return values().firstOrNull { it.typeName == typeString } ?: UNDEFINED
        }
    }
}
