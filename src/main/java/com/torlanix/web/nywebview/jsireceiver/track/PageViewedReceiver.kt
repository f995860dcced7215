/*
 * Public receiver that delegates every member to PageViewedJsiEventReceiver, configured from
 * PageViewEventData's JsiEvent annotation, or null without one.
 */
package com.torlanix.web.nywebview.jsireceiver.track

import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver

class PageViewedReceiver : JsiEventReceiver<PageViewEventData> by PageViewedJsiEventReceiver(
    PageViewEventData::class.annotations.filterIsInstance<JsiEvent>().firstOrNull()
)
