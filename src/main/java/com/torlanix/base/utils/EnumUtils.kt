package com.torlanix.base.utils

object EnumUtils {

    /** The enum constant whose name is enumStr, or null when none is. */
    @JvmStatic
    fun <T : Enum<T>> fromString(enumStr: String?, possibleEnums: Array<T>): T? =
        possibleEnums.firstOrNull { it.name == enumStr }
}
