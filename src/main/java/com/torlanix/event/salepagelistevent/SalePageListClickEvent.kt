package com.torlanix.event.salepagelistevent

import android.view.View
import com.torlanix.data.model.salepage.SalePageShort

/** A sale page list's add-to-cart tap: the row's sale page, its picture and its position. */
class SalePageListClickEvent(val salePage: SalePageShort?, val imageView: View?, val position: Int)
