/*
 * Wraps the password length limits and rule texts. A missing Data key leaves data at its default,
 * with zero limits and no rule texts.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * GetPasswordRegexSetting answer: the allowed password length and the rule texts to show.
 */
data class PasswordRegexSettingResult(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: Data = Data(),
) {
    /**
     * minNumber and maxNumber match RegexNumbers' fields, and description holds one line of text
     * per rule.
     */
    data class Data(
        @SerializedName("MinNumber")
        val minNumber: Int = 0,
        @SerializedName("MaxNumber")
        val maxNumber: Int = 0,
        @SerializedName("Description")
        val description: List<String> = emptyList(),
    )
}
