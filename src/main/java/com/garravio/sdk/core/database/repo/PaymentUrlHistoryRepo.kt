/*
 * Wraps the URL history DAO in suspend calls. New entries are stamped with the current wall-clock
 * time, lookups test whether a URL is stored, and old rows can be purged. Building the repo opens
 * the shared database or reuses it.
 */
package com.garravio.sdk.core.database.repo

import android.content.Context
import com.garravio.sdk.core.database.PaymentDatabase
import com.garravio.sdk.core.database.UrlHistoryDao
import com.garravio.sdk.core.database.UrlHistoryEntry

class PaymentUrlHistoryRepo(context: Context){
    val dao : UrlHistoryDao = PaymentDatabase.provider.getDatabase(context).getUrlHistoryDao()

    suspend fun deleteOlderThan(millis: Long){
        dao.deleteOlderThan(millis = millis)
    }

    suspend fun insertUrl(url: String){
        dao.insert(UrlHistoryEntry(url = url, millis = System.currentTimeMillis()))
    }

    suspend fun containsUrl(url: String) : Boolean{
        return dao.findUrl(url = url) != null
    }
}
