package com.torlanix.data.model.gson

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A date as the shop's web API sends it: the raw text, its epoch milliseconds as text and the
 * time zone offset.
 */
@Parcelize
data class TorlanixDate(
    val dateTime: String = "",
    val timeStamp: String = "",
    val timezone: String = "",
) : Parcelable {

    /** Epoch milliseconds; 0 when the text holds no number. */
    val timeLong: Long
        get() = timeStamp.toLongOrNull() ?: 0L
}
