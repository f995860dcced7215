package com.torlanix.floatingtoolbox.model

/**
 * The kind of a toolbox entry, by the CMS's type id; an id that none names is a custom entry (a
 * picture and a link that the shop sets).
 */
enum class ToolboxItemType(val typeId: String) {
    LINE("Line"),
    MESSENGER("Messenger"),
    WHATSAPP("WhatsApp"),
    PHONE("Phone"),
    EMAIL("Email"),
    CUSTOM("Custom");

    companion object {
        @JvmStatic
        fun fromTypeId(typeId: String?): ToolboxItemType =
            entries.firstOrNull { it.typeId.equals(typeId, ignoreCase = true) } ?: CUSTOM
    }
}
