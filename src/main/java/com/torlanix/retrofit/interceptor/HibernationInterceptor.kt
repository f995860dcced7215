package com.torlanix.retrofit.interceptor

import android.content.Context
import com.torlanix.base.hibernation.HibernationRemindHelper
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Each call to the shop's servers means the app is in use, so it (re)schedules the reminder to
 * exempt the app from the system's auto revoke of unused apps; the helper schedules at most once
 * a day.
 */
class HibernationInterceptor(
    private val context: Context,
) : Interceptor {

    private val remindHelper = HibernationRemindHelper()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        remindHelper.enqueueRemindWork(context)
        return response
    }
}
