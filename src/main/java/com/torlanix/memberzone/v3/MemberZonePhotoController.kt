/*
 * Drives the member photo flow from a fragment. A chosen action either opens the camera (after the
 * camera permission check), opens an image picker, or asks to confirm deletion. Camera and picker
 * results both go to PhotoEditActivity, and its result decides whether to do nothing, retake, or
 * read the edited photo's bytes and upload them through the bound view model.
 * registerActivityResults must run while the fragment is being created, and one of the bind
 * methods must run before any upload or delete. The camera's target Uri is kept in pendingPhotoUri
 * between openCamera and the capture callback.
 */
package com.torlanix.memberzone.v3

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torlanix.R
import com.torlanix.base.agatha.AppProxyLogger
import com.torlanix.base.agatha.event.LoggerApiErrorEvent
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.NetworkUtils
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.memberzone.PhotoControllerViewModel
import com.torlanix.memberzone.custom.CustomMemberZoneViewModel
import com.torlanix.memberzone.v3.data.MemberZoneV3Event
import com.torlanix.memberzone.v3.dialog.NormalCustomPopup
import com.torlanix.memberzone.v3.photoedit.PhotoEditActivity

/**
 * Handles taking, picking, editing and deleting the member photo.
 */
class MemberZonePhotoController(private val fragment: Fragment) {

    /**
     * Captured once at construction with requireContext, so the controller must be built while the
     * fragment is attached, or construction throws IllegalStateException.
     */
    private val context = fragment.requireContext()

    /**
     * All four launchers stay null until registerActivityResults runs. Every launch uses ?., so a
     * launch before registration silently does nothing.
     */
    private var pickImageLauncher: ActivityResultLauncher<Intent>? = null
    private var takePictureLauncher: ActivityResultLauncher<Uri>? = null
    private var editPhotoLauncher: ActivityResultLauncher<Intent>? = null
    private var requestPermissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Set by openCamera before the capture starts and read back in the TakePicture callback,
     * because that contract reports only success or failure, not the Uri.
     */
    private var pendingPhotoUri: Uri? = null
    /**
     * Assigned by bindViewModel or bindCustomViewModel. An upload after editing or a confirmed
     * delete reads it, so either one before binding throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: PhotoControllerViewModel

    /**
     * AndroidX only accepts registerForActivityResult before the fragment is started, so call this
     * from onCreate or earlier, before any user action can launch.
     */
    fun registerActivityResults() {
        requestPermissionLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted ->
            if (isGranted) {
                openCamera()
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), Manifest.permission.CAMERA)) {
                // The request was denied without a prompt, so point the user to app settings.
                showCameraPermissionDialog()
            }
        }

        // handle open gallery results
        pickImageLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The picked image arrives as the result Intent's data Uri. A cancel or a null
                // Intent or Uri ends the flow with nothing shown.
                result.data?.data?.let { uri ->
                    launchPhotoEdit(uri, isFromCamera = false)
                }
            }
        }

        // handle take picture results
        takePictureLauncher = fragment.registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) {
                // On success the camera has written into the MediaStore entry prepared by
                // openCamera. If pendingPhotoUri is null, the edit screen is not opened.
                pendingPhotoUri?.let { uri ->
                    launchPhotoEdit(uri = uri, isFromCamera = true)
                }
            }
        }

        // handle edit profile photo results
        editPhotoLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (PhotoEditActivity.EditResultCode.from(result.resultCode)) {
                // Cancel leaves the current member photo untouched.
                PhotoEditActivity.EditResultCode.Cancel -> {
                }

                // Goes straight to openCamera without another permission check. Because
                // findPhotoUri locates the entry named PHOTO_NAME, the retake writes over the same
                // MediaStore row.
                PhotoEditActivity.EditResultCode.Retake -> openCamera()

                PhotoEditActivity.EditResultCode.Ok -> {
                    // Connectivity is checked before reading the file, so when offline nothing is
                    // read or uploaded and only the dialog appears.
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // 1. read selected photo to bytes
                        val bytes = MemberPhotoTools.readPhotoBytes(context.contentResolver, result.data?.getPhotoUriExtra())
                        // Null bytes, for example when the result carries no photo Uri extra, skip
                        // the upload without any message.
                        bytes?.let {
                            // 2. upload photo
                            viewModel.startUploadMemberPhoto(it)
                        }
                    } else {
                        showConnectionUnstableDialog()
                    }
                }
            }
        }
    }

    /**
     * API 33 and later use the typed getParcelableExtra overload; older versions use the
     * deprecated untyped one. Either returns null when the extra is absent.
     */
    private fun Intent.getPhotoUriExtra() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(ARG_PHOTO_URI, Uri::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra<Uri>(ARG_PHOTO_URI)
    }

    /**
     * The Uri is sent under ARG_PHOTO_URI, the same key getPhotoUriExtra reads from the edit
     * screen's result Intent.
     */
    private fun launchPhotoEdit(uri: Uri, isFromCamera: Boolean) {
        editPhotoLauncher?.launch(
            Intent().apply {
                setClass(context, PhotoEditActivity::class.java)
                putExtra(ARG_IS_FROM_CAMERA, isFromCamera)
                putExtra(ARG_PHOTO_URI, uri)
            },
        )
    }

    /**
     * Shown on the parent fragment manager. The positive button only dismisses it.
     */
    private fun showErrorPopup(msg: String) {
        // show error popup
        val dialog = NormalCustomPopup.newInstance(
            message = msg,
        )

        dialog.setListeners(positiveListener = {
            dialog.dismiss()
        })
        dialog.show(fragment.parentFragmentManager, "NormalCustomDialog")
    }

    /**
     * Not cancelable, so the user has to tap OK to close it. No retry is offered.
     */
    private fun showConnectionUnstableDialog() {
        AlertDialogFragment.AlertDialogFragmentBuilder(fragment.requireActivity()).apply {
            setMessage(context.getString(R.string.member_zone_connection_unstable))
            setTitle(context.getString(R.string.member_zone_connection_check_status))
            setPositiveButton(
                R.string.ok,
                onClickListener = { _, _ ->
                    // do nothing
                },
            )
            setCancelable(false)
            show()
        }
    }

    private fun openCamera() {
        val photoName = PHOTO_NAME
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, photoName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                MemberPhotoTools.relativePath(),
            )
        }

        // Looks up an existing entry with the fixed name first and inserts a new one only when
        // none is found, so repeated captures reuse one row. If both lookup and insert return
        // null, the camera is not launched.
        pendingPhotoUri = MemberPhotoTools.findPhotoUri(context.contentResolver, photoName)
            ?: context.contentResolver?.insert(
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                contentValues,
            )

        pendingPhotoUri?.let { uri ->
            try {
                // Launching can throw when no app can handle the capture. The exception is caught
                // and turned into an error popup instead of a crash.
                takePictureLauncher?.launch(uri)
            } catch (e: Exception) {
                // show message when the camera cannot be opened
                showErrorPopup(
                    context.getString(R.string.member_zone_cannot_open_camera),
                )
            }
        }
    }

    private fun openGallery() {
        try {
            val pickImgOrIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                /*
                  - open photo picker which only shows images and videos
                 */
                Intent(MediaStore.ACTION_PICK_IMAGES)
            } else {
                /*
                   - open system photo (gallery actually)
                */
                Intent(Intent.ACTION_PICK).apply { type = "image/*" }
            }
            pickImageLauncher?.launch(pickImgOrIntent)
        } catch (e: Exception) {
            // show message when no gallery can be opened
            showErrorPopup(context.getString(R.string.member_zone_no_gallery_message))
        }
    }

    /**
     * The positive button opens this app's details page in system settings, built from
     * NyConfigV2's package name, where the user can grant the camera permission manually.
     */
    private fun showCameraPermissionDialog() {
        DialogUtils.showDialog(
            context = context,
            title = context.getString(R.string.camera_permission_allow_dialog_title),
            msg = context.getString(
                R.string.member_zone_request_camera_permission_message,
                NyConfigV2.getAppName(),
            ),
            posButtonClickListener = { _, _ ->
                // open the app details settings to grant the permission
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", NyConfigV2.getPackageName(), null)
                fragment.requireActivity().startActivity(intent)
            },
            posButtonWording = context.getString(R.string.camera_permission_allow_dialog_btn),
            negButtonClickedListener = { _, _ ->
                // User cancelled the dialog
            },
        )
    }

    /**
     * Forwards the event's URL, method, status, body and error code to AppProxyLogger. Any
     * exception from logging is swallowed so it never reaches the photo UI.
     */
    private fun proxy(event: LoggerApiErrorEvent) {
        try {
            AppProxyLogger
                .getInstance(context)
                .logApiError(
                    event.apiUrl,
                    event.method,
                    event.statusCode,
                    event.responseBody,
                    event.errorCode,
                )
        } catch (ignore: Exception) {
        }
    }

    /**
     * Observes with viewLifecycleOwner, so this must be called after the fragment's view exists.
     * The observers are removed when the view is destroyed.
     */
    fun bindViewModel(viewModel: MemberZoneViewModelV3) {
        this.viewModel = viewModel
        viewModel.deletePhotoResult.observe(fragment.viewLifecycleOwner) { event ->
            showDeletePhotoResult(event)
        }
        viewModel.loggerApiError.observe(fragment.viewLifecycleOwner) { event ->
            proxy(event)
        }
    }

    /**
     * Camera goes through the permission check, Gallery opens the picker directly, and Delete only
     * asks for confirmation before anything changes.
     */
    fun onPhotoEditTypeSelected(selected: PhotoEditType) {
        when (selected) {
            PhotoEditType.Camera -> requestCameraPermission()
            PhotoEditType.Gallery -> {
                openGallery()
            }

            PhotoEditType.Delete -> {
                showDeleteConfirmDialog()
            }
        }
    }

    /**
     * Reads each state's current value once instead of observing it. Only a delete result or API
     * error already present at binding time is shown or logged here.
     */
    fun bindCustomViewModel(viewModel: CustomMemberZoneViewModel) {
        this.viewModel = viewModel
        when (viewModel.getDeletePhotoResultState().value) {
            is CustomMemberZoneViewModel.ShowDeletePhotoResult.Success -> {
                Toast.makeText(
                    context,
                    context.getString(R.string.member_zone_delete_photo_success),
                    Toast.LENGTH_SHORT,
                ).show()
            }

            is CustomMemberZoneViewModel.ShowDeletePhotoResult.Fail -> {
                Toast.makeText(
                    context,
                    context.getString(R.string.member_zone_delete_photo_fail),
                    Toast.LENGTH_SHORT,
                ).show()
            }

            else -> {
                // do nothing
            }
        }
        // A null value means there is no pending API error, and nothing is logged.
        viewModel.getApiErrorEventState().value?.let { event ->
            proxy(event)
        }
    }

    /**
     * Three outcomes: with the permission granted the camera opens; when a rationale is due the
     * settings dialog appears; otherwise the system prompt runs and its answer is handled by
     * requestPermissionLauncher's callback.
     */
    private fun requestCameraPermission() {
        if (hasCameraPermission()) {
            openCamera()
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), Manifest.permission.CAMERA)) {
                showCameraPermissionDialog()
            } else {
                requestPermissionLauncher?.launch(Manifest.permission.CAMERA)
            }
        }
    }

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA,
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Confirming calls deleteMemberPhoto. With the V3 view model, the outcome comes back through
     * the deletePhotoResult observer and is shown by showDeletePhotoResult.
     */
    private fun showDeleteConfirmDialog() {
        AlertDialogFragment.AlertDialogFragmentBuilder(fragment.requireActivity()).apply {
            setTitle(context.getString(R.string.member_zone_delete_photo_confirm_title))
            setPositiveButton(
                R.string.ok,
                onClickListener = { _, _ ->
                    viewModel.deleteMemberPhoto()
                },
            )
            setNegativeButton(
                context.getString(R.string.cancel),
                onClickListener = { _, _ ->
                    // do nothing
                },
            )
            setCancelable(false)
            show()
        }
    }

    /**
     * isSuccess only selects between the success and failure toast. No other state is changed
     * here.
     */
    private fun showDeletePhotoResult(it: MemberZoneV3Event.ShowDeletePhotoResult) {
        if (it.isSuccess) {
            Toast.makeText(
                context,
                context.getString(R.string.member_zone_delete_photo_success),
                Toast.LENGTH_SHORT,
            ).show()
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.member_zone_delete_photo_fail),
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    companion object {
        /**
         * A constant name is what lets findPhotoUri find and reuse the previous capture's
         * MediaStore entry.
         */
        private const val PHOTO_NAME = "my_photo.jpeg"
        private const val ARG_PHOTO_URI = "arg_photo_uri"
        private const val ARG_IS_FROM_CAMERA = "arg_is_from_camera"
    }
}
