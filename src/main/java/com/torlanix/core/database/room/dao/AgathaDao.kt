/*
 * Room access to stored log rows, where an insert replaces any row with a clashing key. Counting
 * and the oldest-row lookup span all rows, while reads and deletes take one metaId's oldest rows
 * by timestamp. Calling getLogs and then deleteOldestLogs with the same arguments removes the
 * batch just read, provided no rows arrive in between.
 */
package com.torlanix.core.database.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.TypeConverters
import com.torlanix.core.database.room.entity.AgathaLogModel
import com.torlanix.core.database.room.typeconverter.AgathaEventDataListConverter
import com.torlanix.core.model.AgathaLog

@Dao
@TypeConverters(AgathaEventDataListConverter::class)
interface AgathaDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLog(remoteLog: AgathaLogModel)

    @Query("SELECT COUNT(*) FROM AgathaLogModel")
    suspend fun countLogs(): Long

    @Query("SELECT * FROM AgathaLogModel ORDER BY timestamp ASC LIMIT 1")
    suspend fun getOldestLog(): AgathaLogModel?

    @Query("SELECT event, timestamp, data " +
           "FROM AgathaLogModel WHERE metaId = :metaId ORDER BY timestamp ASC LIMIT :count")
    /**
     * Only event, timestamp and data are selected, and these fill AgathaLog.
     */
    suspend fun getLogs(metaId: String, count: Int): List<AgathaLog>

    @Query("DELETE FROM AgathaLogModel WHERE id IN " +
           "(SELECT id FROM AgathaLogModel WHERE metaId = :metaId ORDER BY timestamp ASC LIMIT :count)")
    /**
     * A subquery selects the ids because SQLite's DELETE takes no ORDER BY or LIMIT in its default
     * build.
     */
    suspend fun deleteOldestLogs(metaId: String, count: Int)
}
