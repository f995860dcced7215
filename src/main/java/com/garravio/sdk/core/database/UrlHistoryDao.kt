package com.garravio.sdk.core.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UrlHistoryDao {
    /** Storing a URL again replaces its row, so its time becomes the newer one. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entry: UrlHistoryEntry)

    @Query("DELETE FROM url_history WHERE millis < :millis")
    suspend fun deleteOlderThan(millis: Long)

    @Query("SELECT * FROM url_history WHERE url = :url LIMIT 1")
    suspend fun findUrl(url: String): UrlHistoryEntry?
}
