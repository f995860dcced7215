package com.torlanix.security

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.torlanix.IRootDetectionService
import java.io.File

/**
 * Bound by [RootDetector] to look for Magisk from a separate service, outside the app's own
 * process state.
 */
class RootDetectionService : Service() {

    private val binder = object : IRootDetectionService.Stub() {
        override fun isMagiskPresent(): Boolean = MAGISK_PATHS.any { File(it).exists() }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    companion object {
        private val MAGISK_PATHS = listOf(
            "/sbin/.magisk",
            "/data/adb/magisk",
            "/data/adb/magisk.db",
            "/cache/.disable_magisk",
            "/dev/.magisk.unblock",
        )
    }
}
