package com.torlanix.data.model.memberzone.custom

/**
 * Items of the footer buttons block.
 */
enum class FooterButtonsItemType(override val value: String) : ComponentType {

    ;
}
