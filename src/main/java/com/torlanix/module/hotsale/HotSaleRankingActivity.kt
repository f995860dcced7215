package com.torlanix.module.hotsale

import android.os.Bundle
import com.torlanix.activity.NyBaseActionBarActivity

/**
 * Host of the ranking list when a route (link, push, layout target) opens it outside the home tabs.
 */
class HotSaleRankingActivity : NyBaseActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, HotSaleRankingFragment())
                .commit()
        }
    }
}
