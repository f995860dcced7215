/*
 * Downloads the app's APK from a URL built from NyConfigV2 values and then hands it to the system.
 * Before the download starts, a destination is chosen. If NyConfigV2 lists
 * REQUEST_INSTALL_PACKAGES, it is a FileProvider URI in the app's external Downloads folder.
 * Otherwise it is a new MediaStore Downloads entry, created after an older entry of the same name
 * is removed. The inner AsyncTask streams the bytes into that URI behind a non-cancelable progress
 * dialog, then opens an installer intent or first shows a message dialog. downloadUri carries the
 * destination between these steps and is set before the task runs.
 */
package com.torlanix.base.utils

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.repo.sharedprefs.NonGooglePlayPrefs
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.module.base.R
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * This class is the controller to manager download apk file and installation.
 *
 * @property activity The [FragmentActivity] where we start to download.
 */
internal class DownloadController(
    private val activity: FragmentActivity) {

    /**
     * The dialog and its views are built once per controller and updated from the task's
     * main-thread callbacks.
     */
    private val dialogView: View = LayoutInflater.from(activity).inflate(R.layout.download_dialog_layout, null)
    private val progressBar: ProgressBar = dialogView.findViewById(R.id.download_dialog_progress_bar)
    private val dialog: AlertDialog = AlertDialog.Builder(activity).setView(dialogView).setCancelable(false).create()
    private val percentageView: TextView = dialogView.findViewById(R.id.download_percentage)

    private var downloadUri: Uri? = null

    private val contentResolver: ContentResolver by lazy {
        activity.contentResolver
    }

    /**
     * This looks for the permission name in NyConfigV2.getPermissions() and is evaluated once per
     * controller; the destination, MIME type and launch path all follow it.
     */
    private val canInstall by lazy {
        NyConfigV2.getPermissions().contains("android.permission.REQUEST_INSTALL_PACKAGES")
    }

    private val apkFileName = NyConfigV2.let { nyConfig ->
        "android_app_${StringUtils.toLowerCaseDefault(nyConfig.getAppGenName())}${nyConfig.getAppGenId()}.apk"
    }

    private val apkUrl = NyConfigV2.let { nyConfig ->
        "https://${nyConfig.getDownloadHost()}/appgen/${StringUtils.toLowerCaseDefault(nyConfig.getAppGenName())}/" +
                "public/${nyConfig.getAppGenId()}/apk/$apkFileName"
    }

    /**
     * The saved file name differs from the remote apkFileName: it combines the app name with the
     * version name that appVersion reads from preferences.
     */
    private val downloadFileName: String = "${NyConfigV2.getAppName()}_android_$appVersion.apk"

    /**
     * Start to download the apk file and open the package installer.
     */
    fun start() {
        startDownload()
    }

    private fun startDownload() {
        downloadUri = if (isInstallAllowed()) {
            val file = File("${activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/$downloadFileName")
            getFileUri(file)
        } else {
            insertDownloadUri()
        }
        DownloadAPK().execute(apkUrl)
    }

    private fun getFileUri(file: File): Uri {
        // A file left by an earlier download is removed before its URI is handed out.
        if (file.exists()) {
            file.delete()
        }

        // getUriForFile throws IllegalArgumentException unless a FileProvider with the authority
        // applicationId + ".provider" covers this path.
        return FileProvider.getUriForFile(
            activity,
            NyConfigV2.getApplicationId() + ".provider",
            file)
    }

    private fun insertDownloadUri(): Uri? {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, downloadFileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.android.package-archive")
        }

        // Matching entries are removed first so the insert does not end up beside an older copy of
        // the same APK.
        deleteExistingDownloads(
            "${MediaStore.MediaColumns.DISPLAY_NAME}='$downloadFileName' AND " +
                    "${MediaStore.MediaColumns.MIME_TYPE}='application/vnd.android.package-archive'")

        // insert may return null; the task then still reads the whole response but writes it
        // nowhere.
        return contentResolver.insert(MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues)
    }

    private fun deleteExistingDownloads(selection: String) {
        contentResolver.query(
            MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
            arrayOf(MediaStore.Downloads._ID),
            selection,
            null,
            null
        )?.let { cursor ->
            try {
                // Only the first matching row is deleted.
                if (cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException, which the empty catch
                    // below swallows, leaving any old entry in place.
                    val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Downloads._ID)
                    val id = cursor.getLong(columnIndex)
                    val uri = ContentUris.withAppendedId(
                        MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                        id
                    )
                    contentResolver.delete(uri, null)
                }
            } catch (e: IllegalArgumentException) {

            } finally {
                cursor.close()
            }
        }
    }

    private fun isInstallAllowed(): Boolean {
        return canInstall
    }

    private val appVersion
        get() = NonGooglePlayPrefs.getInstance(activity).appVersionName

    private inner class DownloadAPK : AsyncTask<String, String, String>() {

        override fun onPreExecute() {
            super.onPreExecute()

            progressBar.isIndeterminate = false
            // The bar counts percent: max is maxDownloadSize (100) and each update carries a
            // whole-number percentage.
            progressBar.max = maxDownloadSize
            dialog.show()
        }

        override fun doInBackground(vararg params: String?): String? {
            try {
                val url = URL(params[0])
                // This connection is used only to read the content length; url.openStream below
                // opens a second request for the bytes.
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.connect()
                // contentLength is -1 when the server sends no length; then no progress is
                // published and the bar stays at 0.
                val contentLength = connection.contentLength

                val outputStream = BufferedInputStream(url.openStream())
                val downloadUri = this@DownloadController.downloadUri
                val fileOutputStream = downloadUri?.let { uri ->
                    contentResolver.openOutputStream(uri)
                }
                val data = ByteArray(1024)

                var progressSum = 0
                var count: Int
                while (outputStream.read(data).also { count = it } != -1) {
                    progressSum += count
                    if (contentLength > 0) {
                        // The toLong keeps progressSum * 100 from overflowing Int once more than
                        // about 21 MB is read; e.g. 512000 of 2048000 bytes gives 25.
                        val progressSumPercentage = progressSum.toLong() * maxDownloadSize / contentLength
                        publishProgress(progressSumPercentage.toString())
                    }
                    fileOutputStream?.write(data, 0, count)
                }
                fileOutputStream?.flush()
                fileOutputStream?.close()
                outputStream.close()
                // A null result means success; the IOException text returned below tells
                // onPostExecute the download failed.
                return null
            } catch (e: IOException) {
                return e.toString()
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onProgressUpdate(vararg values: String) {
            super.onProgressUpdate(*values)
            // Progress is sent as a string and parsed back here.
            val progress = values[0].toInt()
            percentageView.text = "$progress%"
            progressBar.progress = progress
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)

            dialog.dismiss()
            // On failure the dialog simply closes and nothing is launched.
            if (result != null) return

            val intent = Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("android.intent.extra.NOT_UNKNOWN_SOURCE", true)
            }

            // The MIME type follows canInstall: the APK type for an installer, otherwise a
            // directory document type.
            val type = if (canInstall) "application/vnd.android.package-archive"
                       else "vnd.android.document/directory"

            // This reads the controller's downloadUri, the same URI the bytes were written to.
            intent.setDataAndType(downloadUri, type)

            if (isInstallAllowed()) {
                activity.startActivity(intent)
            } else {
                // Without install permission, the user first sees a message naming the saved file,
                // and the intent starts only when the dialog is clicked.
                val displayText = String.format(
                    activity.getString(R.string.navigation_hint_message_apk_download),
                    downloadFileName)
                DialogUtils.showMessageDialogWithClick(
                    activity,
                    displayText) { _, _ ->
                        activity.startActivity(intent)
                }
            }
        }
    }

    companion object {
        /**
         * Upper bound of the progress bar, which makes each published value a percentage.
         */
        private const val maxDownloadSize = 100
    }
}
