/*
 * Maps provider names to constants; from matches exactly and case-sensitively and returns null
 * when nothing matches, so "nine1" or null gives null.
 */
package com.torlanix.data.model.salepage

import com.google.gson.annotations.SerializedName

enum class RegularOrderProvider(val value: String) {
    @SerializedName("Nine1")
    Nine1("Nine1"),

    @SerializedName("GameBall")
    GameBall("GameBall");

    companion object {
        fun from(value: String?): RegularOrderProvider? {
            values().forEach {
                if (value == it.value) {
                    return it
                }
            }

            return null
        }
    }
}
