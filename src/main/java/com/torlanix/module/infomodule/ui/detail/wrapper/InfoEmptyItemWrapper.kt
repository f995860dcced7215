package com.torlanix.module.infomodule.ui.detail.wrapper

/** A row with no content; its view type matches no other row, so it gets the empty holder. */
class InfoEmptyItemWrapper : InfoDetailWrapper {
    override fun getViewType(): Int = 0
}
