/*
 * Three URL parser events, each wrapping a ProcessData and exposing it as the payload under a
 * fixed type string.
 */
package com.quasatra.app.morpheus.machine.urlparser

import com.quasatra.app.morpheus.model.DCEvent
import dataprocess.ProcessData

sealed class UrlParserEvent : DCEvent() {
    data class EncodeUriComponent(val dp: ProcessData) : UrlParserEvent() {
        override val type: String = "ENCODE_URI_COMPONENT"
        /**
         * The wrapped data itself is cast, not copied, on each read.
         */
        override val payload: Map<String, Any>
            get() = dp as Map<String, Any>
    }

    data class ReplaceLink(val dp: ProcessData) : UrlParserEvent() {
        override val type: String = "REPLACE_LINK"
        override val payload: Map<String, Any>
            get() = dp as Map<String, Any>
    }

    data class GetQueryString(val dp: ProcessData) : UrlParserEvent() {
        override val type: String = "GET_QUERY_STRING"
        override val payload: Map<String, Any>
            get() = dp as Map<String, Any>
    }
}
