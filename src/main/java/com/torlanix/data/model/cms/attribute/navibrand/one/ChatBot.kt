/*
 * Holds one optional mobile image URL, null when none is supplied.
 */
package com.torlanix.data.model.cms.attribute.navibrand.one

data class ChatBot(
    val imageUrlMobile: String? = null
)
