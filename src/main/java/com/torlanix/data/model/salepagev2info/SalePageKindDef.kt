package com.torlanix.data.model.salepagev2info

/**
 * The kind of a sale page, by the name the APIs send; any other name counts as Normal.
 */
enum class SalePageKindDef(val value: String) {
    Normal("Normal"),
    Hidden("Hidden");

    companion object {
        @JvmStatic
        fun from(value: String?): SalePageKindDef = values().firstOrNull { it.value == value } ?: Normal
    }
}
