package com.torlanix.event

import com.torlanix.data.model.layout.LayoutTemplateData

/** Posted on the EventBus when the banner at the top of a category's sale-page list is tapped. */
data class SalePageHeadClickEvent(val data: LayoutTemplateData)
