package com.garravio.sdk.wallet

/**
 * The data class [StoredValueSwitchData] will be used to describe the business info of
 * [StoredValueSwitchData].
 *
 * @property [iconSource] The stored value switch icon source.
 * @property [title] The stored value switch title.
 * @property [info] The stored value switch info.
 */
data class StoredValueSwitchData(
    val iconSource: String,
    val title: String,
    val info: String,
) : Validatable<String> {
    /**
     * Always valid: nothing here is checked, so any icon source, title or info, empty strings
     * included, passes validation.
     */
    override fun isValid(): Boolean {
        return true
    }
}
