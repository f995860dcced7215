package com.torlanix.product

import android.os.Bundle
import android.os.Parcelable
import com.torlanix.R
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.utils.navigator.argument.provider.LargePictureArgumentProvider
import kotlinx.parcelize.Parcelize

/**
 * A product's pictures shown large (ActivityNavUtils.startLargePicturePager), with the picture
 * URLs, the index of the one shown first and their description. The picture pager joins this host
 * once it is in the build.
 */
class LargePicturePagerActivity : NyBaseActionBarActivity() {

    /** The description shown with the pictures. */
    @Parcelize
    class PictureDescription : Parcelable

    val imageUrls: List<String>
        get() = intent.getStringArrayListExtra(EXTRA_IMAGE_URLS)
            // SchemeRouter.openLargePicture's link carries one picture
            ?: listOfNotNull(LargePictureArgumentProvider(intent.extras).imageUrl)

    val imageIndex: Int
        get() = intent.getIntExtra(EXTRA_IMAGE_INDEX, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content_fragment_holder)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    companion object {
        const val EXTRA_IMAGE_URLS = "com.torlanix.product.extra.imageUrls"
        const val EXTRA_IMAGE_INDEX = "com.torlanix.product.extra.imageIndex"
        const val EXTRA_PICTURE_DESCRIPTION = "com.torlanix.product.extra.pictureDescription"
    }
}
