package com.torlanix.web.nywebview

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.torlanix.R
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.web.WebViewWithControlsFragment

/**
 * A web page activity of the route atlas: shows [pageUrl] (worked out from its route arguments) in
 * a WebViewWithControlsFragment, under the title [pageTitle] when it gives one. Back goes back in
 * the page first.
 */
abstract class WebPageActivity : NyBaseActionBarActivity() {

    abstract fun pageUrl(): String?

    open fun pageTitle(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content_fragment_holder)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        pageTitle()?.let { title = it }
        if (savedInstanceState == null) {
            val fragment = WebViewWithControlsFragment().apply {
                arguments = Bundle().apply { putString(WebViewWithControlsFragment.EXTRA_URL, pageUrl()) }
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commit()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val page =
                    supportFragmentManager.findFragmentById(R.id.content_frame) as? WebViewWithControlsFragment
                if (page?.handleBackPressed() != true) {
                    finish()
                }
            }
        })
    }
}
