package com.torlanix.fanpage.event

/** A tap on a link in a fan page post's text or on a picture of a multi-picture post. */
class FanpageTextLinkClickEvent(val link: String?)
