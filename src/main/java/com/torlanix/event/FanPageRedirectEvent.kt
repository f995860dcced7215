package com.torlanix.event

/** The address that a fan page link leads to (FanPageRedirectHelper.resolveRedirect). */
class FanPageRedirectEvent(val url: String?)
