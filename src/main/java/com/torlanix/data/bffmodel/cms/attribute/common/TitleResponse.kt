/*
 * Gson reads a module title from CMS JSON into these classes. Every constructor parameter has a
 * default, so a key that is absent keeps its default: a null title, both flags false, and an empty
 * TextStyle.
 */
package com.torlanix.data.bffmodel.cms.attribute.common

import com.google.gson.annotations.SerializedName

/**
 * A module's title attributes as the CMS sends them.
 */
data class TitleResponse(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("isTurnOn")
    val isTurnOn: Boolean = false,
    @SerializedName("isBuildIn")
    val isBuildIn: Boolean = false,
    @SerializedName("textStyle")
    val textStyle: TextStyle = TextStyle(),
) {
    /**
     * The style values stay as the strings sent; nothing here parses colour, size or alignment.
     */
    data class TextStyle(
        @SerializedName("fontColor")
        val fontColor: String? = null,
        @SerializedName("fontSize")
        val fontSize: String? = null,
        @SerializedName("textAlign")
        val textAlign: String? = null,
    )
}
