package com.torlanix.memberzone.v2.loyaltypoint

import com.torlanix.web.WebViewWithControlsFragment

/**
 * The loyalty point rules page (ActivityNavUtils.loyaltyPointRuleNavigator): loads the loyalty
 * point instruction URL given under "com.torlanix.extra.url".
 */
class LoyaltyPointRuleFragment : WebViewWithControlsFragment()
