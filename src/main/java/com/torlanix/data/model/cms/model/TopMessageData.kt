/*
 * Copies the header's top message into a plain model, so the page reads the on flag and text
 * without null checks.
 */
package com.torlanix.data.model.cms.model

import com.torlanix.data.bffmodel.cms.attribute.header.HeaderAttributesResponse

/**
 * The message bar above the home page, from the first header module; off by default.
 */
data class TopMessageData(
    val isTurnOn: Boolean = false,
    val text: String = "",
    val linkUrl: String? = null,
    val fontColor: String? = null,
    val backgroundColor: String? = null,
) {
    companion object {
        /**
         * A null topMessage or field gives isTurnOn false and text ""; the link and colours stay
         * null.
         */
        fun from(topMessage: HeaderAttributesResponse.TopMessage?): TopMessageData =
            TopMessageData(
                isTurnOn = topMessage?.isTurnOn ?: false,
                text = topMessage?.text.orEmpty(),
                linkUrl = topMessage?.linkUrl,
                fontColor = topMessage?.fontColor,
                backgroundColor = topMessage?.backgroundColor,
            )
    }
}
