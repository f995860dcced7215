package com.torlanix.data.model.memberzone

/**
 * Outcome of a Facebook account binding, by the answer's return code: API3111 is bound, API3123
 * and API3129 are refusals that carry their own message; any other code is Unknown.
 */
enum class FbSocialBindingResult {
    API3111,
    API3123,
    API3129,
    Unknown;

    companion object {
        @JvmStatic
        fun from(returnCode: String?): FbSocialBindingResult =
            entries.firstOrNull { it != Unknown && it.name == returnCode } ?: Unknown
    }
}
