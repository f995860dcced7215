package com.garravio.sdk.core.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A payment URL that was opened, with the time (epoch millis) it was stored. */
@Entity(tableName = "url_history")
data class UrlHistoryEntry(
    @PrimaryKey val url: String,
    val millis: Long,
)
