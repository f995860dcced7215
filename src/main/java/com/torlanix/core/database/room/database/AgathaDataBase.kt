/*
 * Room database for the log table, built lazily once per process and reused.
 */
package com.torlanix.core.database.room.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.torlanix.core.database.room.dao.AgathaDao
import com.torlanix.core.database.room.entity.AgathaLogModel

@Database(
    entities = [AgathaLogModel::class],
    version = 1,
    exportSchema = false
)
abstract class AgathaDataBase : RoomDatabase(){
    abstract fun agathaDao(): AgathaDao
    companion object {
        /**
         * Volatile makes the stored instance visible to other threads once it is assigned.
         */
        @Volatile
        private var INSTANCE: AgathaDataBase? = null
        /**
         * The lock covers both the check and the build, so concurrent first callers share one
         * instance. Every call still takes the lock after the database exists.
         */
        fun getInstance(context: Context): AgathaDataBase {
            synchronized(this) {
                var instance = INSTANCE

                if (instance == null) {
                    // On a version change with no migration, destructive fallback drops and
                    // recreates the tables, discarding stored logs.
                    instance = Room
                        .databaseBuilder(
                            context.applicationContext,
                            AgathaDataBase::class.java,
                            "agatha-db"
                        ).fallbackToDestructiveMigration()
                        .build()
                    INSTANCE = instance
                }
                return instance
            }
        }
    }
}
