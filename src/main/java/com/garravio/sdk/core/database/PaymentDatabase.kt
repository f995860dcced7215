/*
 * Declares a Room database with one URL history table and gives out one shared instance of it.
 * Callers use provider.getDatabase, which builds the database on the first call and keeps it in
 * the companion's volatile field. getInstance only reads that field, so it returns null until the
 * first build.
 */
package com.garravio.sdk.core.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [
        UrlHistoryEntry::class,
    ],
    version = 1,
    exportSchema = false,
)
abstract class PaymentDatabase: RoomDatabase(){
    abstract fun getUrlHistoryDao(): UrlHistoryDao
    companion object{
        @Volatile
        private var INSTANCE: PaymentDatabase? = null
        val provider : DatabaseProvider =  DatabaseProvider()
        fun getInstance() = INSTANCE
    }

    class DatabaseProvider{
        fun getDatabase(context: Context): PaymentDatabase{
            // Locking on the shared provider stops two threads that both see null from each
            // building a database.
            synchronized(this){
                var instance = PaymentDatabase.getInstance()
                if(instance == null){
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        PaymentDatabase::class.java,
                        "payment-db"
                    ).build()
                    // Later calls find this stored instance and return it without building again.
                    PaymentDatabase.INSTANCE = instance
                }
                return instance
            }
        }
    }
}
