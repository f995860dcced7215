/*
 * Watches MediaStore's primary external image collection and calls detectListener.onDetected when
 * a changed image looks like a screenshot. register launches a main-dispatcher coroutine that
 * collects a channelFlow of changed URIs. The flow is debounced by 500 ms, and each URI that gets
 * through is queried for display name and relative path. unregister cancels that job, which closes
 * the flow and unregisters the content observer. Calling register again overwrites job, so
 * unregister then cancels only the latest collection.
 */
package com.torlanix.base.screenshotdetect

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.torlanix.base.utils.NyCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class ScreenshotDetector(
    private val context: Context,
    private val detectListener: DetectListener
) {
    /**
     * Null until register runs, so unregister before register does nothing.
     */
    private var job: Job? = null

    @ExperimentalCoroutinesApi
    fun createContentObserverFlow(): Flow<Uri> {
        return channelFlow {
            // The main-looper handler makes onChange run on the main thread.
            val handler = Handler(Looper.getMainLooper())

            // Forwards every changed media uri into the flow
            val contentObserver = object : ContentObserver(handler) {
                override fun onChange(selfChange: Boolean, uri: Uri?) {
                    // trySend does not suspend; a null uri is dropped.
                    uri?.let { trySend(it) }
                }
            }

            // notifyForDescendants is true, so changes to individual item URIs under the
            // collection are reported too.
            context.contentResolver?.registerContentObserver(
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                true,
                contentObserver
            )

            // Runs when collection is cancelled, such as by unregister, and removes the observer.
            awaitClose {
                context.contentResolver?.unregisterContentObserver(contentObserver)
            }
        }
    }

    private fun isScreenshotPath(displayNameColumnData: String, relativePathColumnData: String): Boolean {
        // A single hit is enough: a camera photo named IMG_001.jpg in DCIM/Camera/ matches through
        // ".jpg".
        return displayNameColumnData.contains("screenshot", true) or
                displayNameColumnData.contains(".png", true) or
                displayNameColumnData.contains(".jpg", true) or
                relativePathColumnData.contains("screenshot", true) or
                relativePathColumnData.contains(".png", true) or
                relativePathColumnData.contains(".jpg", true)
    }

    private fun queryRelativeDataColumn(uri: Uri) {
        val projection = arrayOf(
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.RELATIVE_PATH
        )

        try {
            // With null selection and sort order, every row the uri covers is returned.
            context.contentResolver.query(
                uri,
                projection,
                null,
                null,
                null
            )?.use { cursor ->
                val relativePathColumn = cursor.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH)
                val displayNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)

                // Each matching row calls onDetected, so one query can notify more than once.
                while (cursor.moveToNext()) {

                    val displayNameColumnData = cursor.getString(displayNameColumn)
                    val relativePathColumnData = cursor.getString(relativePathColumn)

                    // A null name or path throws here and is handled by the catch below.
                    if (isScreenshotPath(displayNameColumnData!!, relativePathColumnData!!)) {
                        detectListener.onDetected()
                    }
                }
            }
        } catch (exception: Exception) {
            // Only the message is kept; the original exception is not attached as the cause.
            val unknownException = Exception("ScreenShot Detector, queryRelativeDataColumn exception: $exception")

            NyCrashlytics.getInstance().recordException(unknownException)
        }
    }

    private fun processUri(uri: Uri) {
        queryRelativeDataColumn(uri)
    }

    fun register() {
        // Dispatchers.Main means the query inside collect also runs on the main thread.
        job = CoroutineScope(Dispatchers.Main).launch {
            // debounce(500) passes a uri only after 500 ms with no newer change, so a burst of
            // updates yields just the last uri.
            createContentObserverFlow()
                .debounce(500)
                .collect { processUri(it) }
        }
    }

    fun unregister() {
        job?.cancel()
    }
}
