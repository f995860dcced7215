package com.torlanix.memberzone.v3.photoedit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.R
import com.torlanix.base.utils.ui.CmsColor

/**
 * Shows the member photo just taken or picked (MemberZonePhotoController passes its URI and whether
 * it came from the camera) and returns the member's choice as the result code: Ok hands the same
 * URI back for the upload, Retake (offered for camera photos only) asks for a new shot, Cancel drops it.
 */
class PhotoEditActivity : AppCompatActivity() {

    enum class EditResultCode(val code: Int) {
        Cancel(Activity.RESULT_CANCELED),
        Ok(Activity.RESULT_OK),
        Retake(Activity.RESULT_FIRST_USER);

        companion object {
            /** Any code the editor does not set (e.g. the activity was killed) counts as Cancel. */
            @JvmStatic
            fun from(code: Int): EditResultCode = values().firstOrNull { it.code == code } ?: Cancel
        }
    }

    private val photoUri: Uri?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(ARG_PHOTO_URI, Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(ARG_PHOTO_URI)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.memberzone_photo_edit_activity)
        val uri = photoUri
        if (uri == null) {
            finishWith(EditResultCode.Cancel)
            return
        }
        findViewById<ImageView>(R.id.photo_edit_image).setImageURI(uri)

        val confirm = findViewById<TextView>(R.id.photo_edit_confirm_btn)
        val retake = findViewById<TextView>(R.id.photo_edit_retake_btn)
        val cancel = findViewById<TextView>(R.id.photo_edit_cancel_btn)
        CmsColor.getInstance().applyPrimaryButtonStyle(confirm)
        CmsColor.getInstance().applySecondButtonStyle(retake)
        CmsColor.getInstance().applySecondButtonStyle(cancel)
        retake.visibility = if (intent.getBooleanExtra(ARG_IS_FROM_CAMERA, false)) View.VISIBLE else View.GONE

        confirm.setOnClickListener {
            setResult(EditResultCode.Ok.code, Intent().putExtra(ARG_PHOTO_URI, uri))
            finish()
        }
        retake.setOnClickListener { finishWith(EditResultCode.Retake) }
        cancel.setOnClickListener { finishWith(EditResultCode.Cancel) }
    }

    private fun finishWith(resultCode: EditResultCode) {
        setResult(resultCode.code)
        finish()
    }

    companion object {
        /** The extras MemberZonePhotoController puts on the intent and reads back from the result. */
        private const val ARG_PHOTO_URI = "arg_photo_uri"
        private const val ARG_IS_FROM_CAMERA = "arg_is_from_camera"
    }
}
