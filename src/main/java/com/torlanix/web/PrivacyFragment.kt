package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.TorlaNixWSConfig

/**
 * The shop's app privacy policy page (ActivityNavUtils.privacyNavigator), from
 * TorlaNixWSConfig.getAppPrivacyUrl of the current shop. The bottom bar hides while it shows.
 */
class PrivacyFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        url = TorlaNixWSConfig.getAppPrivacyUrl(NyConfigV2.getShopId())
        super.onCreate(savedInstanceState)
    }
}
