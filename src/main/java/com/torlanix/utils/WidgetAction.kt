package com.torlanix.utils

/**
 * What a home-screen widget asks the app to do when it opens the app's root page; the widget puts
 * the name in the intent extra keyed by this class's simple name.
 */
enum class WidgetAction {
    ShowMemberBarcode,
    SetInvoiceCarrier,
}
