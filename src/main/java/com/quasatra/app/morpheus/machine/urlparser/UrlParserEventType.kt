/*
 * Event kinds whose names match the UrlParserEvent type strings.
 */
package com.quasatra.app.morpheus.machine.urlparser

enum class UrlParserEventType {
    ENCODE_URI_COMPONENT,
    REPLACE_LINK,
    GET_QUERY_STRING;

    companion object {
        /**
         * Case-insensitive lookup by name: "replace_link" gives REPLACE_LINK, and a null or
         * unknown name gives null.
         */
        fun from(event: String?): UrlParserEventType? {
            return entries.find { it.name.equals(event, ignoreCase = true) }
        }
    }
}
