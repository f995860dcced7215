package com.torlanix.web

/**
 * A catering reservation's detail page (route CateringReservationDetail, which declares no
 * arguments): loads the URL given under "com.torlanix.extra.url".
 */
class CateringReservationDetailFragment : WebViewWithControlsFragment()
