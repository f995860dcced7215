/*
 * Starts PhotoEditActivity with an intent carrying the camera flag and, when given, the photo URI,
 * then reads the result it sets through Robolectric's activity shadow. One helper builds every
 * intent, so the extra keys live in one place. EditResultCode.from maps a raw result code back to
 * the enum. The tests check that Ok is RESULT_OK, that the retake button yields Retake, and that a
 * missing URI or an unknown code both end in Cancel.
 */
package com.torlanix.memberzone.v3.photoedit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.torlanix.R
import com.torlanix.memberzone.MemberTestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The member photo editor that MemberZonePhotoController opens after a photo is taken or picked:
 * the member's choice comes back as the result (Ok with the photo's URI for the upload, Retake for a
 * camera photo only, Cancel otherwise).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhotoEditActivityTest {

    // A photo the image view can open under Robolectric (a resource URI stands in for the camera's
    // MediaStore entry).
    private val photo = Uri.parse("android.resource://com.torlanix/" + R.drawable.bg_member_zone_normal_dialog)

    @Before
    fun setUp() {
        MemberTestApp.provide(RuntimeEnvironment.getApplication())
    }

    /**
     * Runs the activity through setup; a null uri leaves the extra out entirely instead of storing
     * null.
     */
    private fun open(uri: Uri?, fromCamera: Boolean): PhotoEditActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity::class.java)
            .putExtra("arg_is_from_camera", fromCamera)
        if (uri != null) intent.putExtra("arg_photo_uri", uri)
        return Robolectric.buildActivity(PhotoEditActivity::class.java, intent).setup().get()
    }

    @Test
    fun confirmingHandsThePhotoBackForTheUpload() {
        val activity = open(photo, fromCamera = true)
        // A camera photo shows the retake button.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.photo_edit_retake_btn).visibility)

        activity.findViewById<View>(R.id.photo_edit_confirm_btn).performClick()

        val result = shadowOf(activity)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(PhotoEditActivity.EditResultCode.Ok, PhotoEditActivity.EditResultCode.from(result.resultCode))
        // The result intent returns the same URI under the key it came in with.
        assertEquals(photo, result.resultIntent.getParcelableExtra<Uri>("arg_photo_uri"))
    }

    @Test
    fun retakeIsOfferedForCameraPhotosOnly() {
        val fromGallery = open(photo, fromCamera = false)
        // A gallery photo hides retake with GONE, so it takes no space.
        assertEquals(View.GONE, fromGallery.findViewById<View>(R.id.photo_edit_retake_btn).visibility)

        val fromCamera = open(photo, fromCamera = true)
        fromCamera.findViewById<View>(R.id.photo_edit_retake_btn).performClick()
        assertEquals(
            PhotoEditActivity.EditResultCode.Retake,
            PhotoEditActivity.EditResultCode.from(shadowOf(fromCamera).resultCode),
        )
    }

    @Test
    fun withoutAPhotoOrWithAnUnknownResultTheEditIsCancelled() {
        // Without a URI the activity finishes during setup and reports RESULT_CANCELED.
        val activity = open(null, fromCamera = false)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // 12345 matches no known code, so from falls back to Cancel.
        assertEquals(PhotoEditActivity.EditResultCode.Cancel, PhotoEditActivity.EditResultCode.from(12345))
    }
}
