/*
 * Gives out the log DAO from the shared database, passing the application context.
 */
package com.torlanix.core.database.room.dao

import android.content.Context
import com.torlanix.core.database.room.database.AgathaDataBase

class DaoFactory(private val context: Context) {
    fun provideAgathaDao() = AgathaDataBase.Companion.getInstance(context.applicationContext).agathaDao()
}
