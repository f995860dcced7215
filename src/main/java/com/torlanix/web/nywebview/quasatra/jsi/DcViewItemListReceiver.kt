/*
 * Builds the view-item-list receiver from the JsiEvent annotation on DcViewItemListEventData, and
 * passes null when there is none.
 */
package com.torlanix.web.nywebview.quasatra.jsi

import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver

class DcViewItemListReceiver : JsiEventReceiver<DcViewItemListEventData> by DcViewItemListDelegate(
    DcViewItemListEventData::class.annotations.filterIsInstance<JsiEvent>().firstOrNull()
)
