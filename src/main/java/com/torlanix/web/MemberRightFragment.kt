package com.torlanix.web

/**
 * The member rights page (ActivityNavUtils.memberRightNavigator): loads the URL given under
 * "com.torlanix.extra.url". The bottom bar hides while it shows.
 */
class MemberRightFragment : WebViewWithControlsFragment()
