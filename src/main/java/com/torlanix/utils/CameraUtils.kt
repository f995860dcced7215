/*
 * Lets a user choose between taking a photo and picking a file, and handles the camera side. The
 * file-chooser result goes to a WebView ValueCallback. showUploadOptionDialog routes the user's
 * choice to caller callbacks. launchCameraOrRequestPermission checks the CAMERA permission and
 * then does one of three things: it calls prepareAndLaunchCamera, which creates a MediaStore image
 * entry and hands its Uri to the caller and to the capture launcher; it shows a rationale dialog
 * leading to app settings; or it requests the permission through a caller-supplied launcher. The
 * object keeps no state of its own. Callers supply the launchers and callbacks. On the rationale
 * and failure paths the callback receives null.
 */
package com.torlanix.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.webkit.ValueCallback

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.torlanix.R
import com.torlanix.base.config.NyConfigV2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object CameraUtils {

    enum class UploadOption {
        CAMERA,
        FILE,
    }

    /**
     * Data class to hold file picker and camera launchers
     */
    data class LaunchersHolder(
        val filePickerLauncher: ActivityResultLauncher<Intent>? = null,
        val cameraPermissionLauncher: ActivityResultLauncher<String>? = null,
        val highQualityCameraLauncher: ActivityResultLauncher<Uri>? = null,
    )

    /** Camera Permission Logic */
    private fun hasCameraPermission(context: Context): Boolean {
        /**
         * True only if the CAMERA runtime permission is currently granted to this app.
         */
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    /** Dialogs */
    fun showUploadOptionDialog(
        context: Context,
        onCameraClick: () -> Unit,
        onFileClick: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        // Each label is paired with its option, so the clicked index maps back to the right action
        // whatever order the labels are shown in.
        val options = arrayOf(
            context.getString(R.string.chat_bot_upload_dialog_photo) to UploadOption.CAMERA,
            context.getString(R.string.chat_bot_upload_dialog_file) to UploadOption.FILE,
        )
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.chat_bot_upload_dialog_title))
            .setItems(options.map { it.first }.toTypedArray()) { dialog, which ->
                when (options[which].second) {
                    UploadOption.CAMERA -> onCameraClick()
                    UploadOption.FILE -> onFileClick()
                }
                // Dismissing after an item is chosen does not fire the cancel listener. onDismiss
                // runs only when the dialog is cancelled without a choice, for example by back or
                // an outside tap.
                dialog.dismiss()
            }
            .setOnCancelListener { onDismiss() }
            .show()
    }

    /**
     * Inserts a new JPEG row into shared external images, named from the current time, for example
     * camera_photo_1700000000000.jpg. It returns the row's content Uri, or null if the resolver
     * does not create the row.
     */
    private fun createCameraUri(context: Context): Uri? {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "camera_photo_${System.currentTimeMillis()}.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        }
        return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
    }

    /**
     * Offers a route to this app's settings page. The cancel button only closes the dialog.
     */
    fun showCameraPermissionRequestDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.camera_permission_allow_dialog_title))
            .setMessage(context.getString(R.string.member_zone_request_camera_permission_message, NyConfigV2.getAppName()))
            .setPositiveButton(context.getString(R.string.camera_permission_allow_dialog_btn)) { _, _ ->
                openAppSettings(context)
            }
            .setNegativeButton(context.getString(R.string.cancel)) { _, _ -> }
            .show()
    }

    /**
     * Shows the same title, message and buttons as showCameraPermissionRequestDialog.
     */
    fun showCameraPermissionDeniedDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.camera_permission_allow_dialog_title))
            .setMessage(context.getString(R.string.member_zone_request_camera_permission_message, NyConfigV2.getAppName()))
            .setPositiveButton(context.getString(R.string.camera_permission_allow_dialog_btn)) { _, _ ->
                openAppSettings(context)
            }
            .setNegativeButton(context.getString(R.string.cancel)) { _, _ -> }
            .show()
    }

    private fun openAppSettings(context: Context) {
        // Opens the system details page for this app, addressed with a package: Uri built from the
        // app's own package name.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        context.startActivity(intent)
    }

    fun launchCameraOrRequestPermission(
        context: Context,
        cameraPermissionLauncher: ActivityResultLauncher<String>?,
        scope: CoroutineScope,
        highQualityCameraLauncher: ActivityResultLauncher<Uri>?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        onUriCreated: (Uri) -> Unit,
    ) {
        // The branches are checked in order: a granted permission launches the camera, then a
        // rationale case shows the settings dialog, and otherwise the permission is requested.
        when {
            hasCameraPermission(context) -> {
                try {
                    prepareAndLaunchCamera(context, scope, onUriCreated, highQualityCameraLauncher, filePathCallback)
                } catch (e: Exception) {
                    // This catches only exceptions thrown before the coroutine starts. Failures
                    // inside the coroutine are handled in prepareAndLaunchCamera.
                    filePathCallback?.onReceiveValue(null)
                }
            }
            // When the permission is not granted, context must be an Activity, because the cast
            // here throws otherwise.
            ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, Manifest.permission.CAMERA) -> {
                showCameraPermissionRequestDialog(context)
                // Delivers null so the pending chooser is finished instead of left waiting while
                // the user goes through the dialog.
                filePathCallback?.onReceiveValue(null)
            }
            else -> {
                // filePathCallback is not completed here. If the launcher is null, nothing happens
                // at all.
                cameraPermissionLauncher?.launch(Manifest.permission.CAMERA)
            }
        }
    }

    /** Camera Helper Functions */
    fun prepareAndLaunchCamera(
        context: Context,
        scope: CoroutineScope,
        onUriCreated: (Uri) -> Unit,
        highQualityCameraLauncher: ActivityResultLauncher<Uri>?,
        filePathCallback: ValueCallback<Array<Uri>>?,
    ) {
        scope.launch {
            try {
                createCameraUri(context)?.also {
                    // The Uri is reported before launching, so the caller already holds the
                    // photo's target when the capture result arrives.
                    onUriCreated(it)
                    // launch returns Unit, so the fallback runs only when no capture launcher was
                    // given. In that case the chooser gets null.
                    highQualityCameraLauncher?.launch(it) ?: run {
                        filePathCallback?.onReceiveValue(null)
                    }
                } ?: run {
                    // The MediaStore insert gave no Uri, so nothing can be captured.
                    filePathCallback?.onReceiveValue(null)
                }
            } catch (e: Exception) {
                // Covers exceptions from the insert, onUriCreated or the launch, which would
                // otherwise leave the callback unanswered.
                filePathCallback?.onReceiveValue(null)
            }
        }
    }
}
