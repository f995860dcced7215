package com.torlanix.search

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.torlanix.activity.NyActionBarActivity

/**
 * The search screen as an activity of its own (ActivityNavUtils' search launch): it shows the
 * search page with the extras it was started with (keyword under
 * "com.torlanix.searchview.SEARCH_KEYWORD", search type, shipping type, by-part-number).
 */
class SearchViewNavContentsActivity : NyActionBarActivity() {

    private var containerId = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        containerId = savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID)?.takeIf { it != View.NO_ID }
            ?: View.generateViewId()
        val content = FrameLayout(this).apply { id = containerId }
        setContentView(content)
        if (savedInstanceState == null) {
            val fragment = SearchPageFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction().replace(content.id, fragment).commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    private companion object {
        const val KEY_CONTAINER_ID = "container_id"
    }
}
