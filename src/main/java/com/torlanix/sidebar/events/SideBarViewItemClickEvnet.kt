package com.torlanix.sidebar.events

import android.view.View

/** Posted on the EventBus when a sidebar row is tapped: the tapped view, its position and whether it was expanded. */
class SideBarViewItemClickEvnet(val view: View, val position: Int, val isExpanded: Boolean)
