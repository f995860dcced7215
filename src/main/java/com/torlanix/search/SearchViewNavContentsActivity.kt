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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(content)
        if (savedInstanceState == null) {
            val fragment = SearchPageFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction().replace(content.id, fragment).commit()
        }
    }
}
