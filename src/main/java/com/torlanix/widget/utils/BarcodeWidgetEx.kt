/*
 * Maps each BarcodeMode to its widget: toWidget builds a new GlanceAppWidget instance, while
 * getWidgetClass returns the matching class for lookups by class.
 */
package com.torlanix.widget.utils

import androidx.glance.appwidget.GlanceAppWidget
import com.torlanix.widget.BarcodeMode
import com.torlanix.widget.InvoiceCarrierWidget
import com.torlanix.widget.MemberBarcodeWidget

/**
 * Map BarcodeMode to the corresponding GlanceAppWidget instance.
 */
fun BarcodeMode.toWidget(): GlanceAppWidget {
    return when (this) {
        BarcodeMode.MemberBarcode -> MemberBarcodeWidget()
        BarcodeMode.InvoiceCarrier -> InvoiceCarrierWidget()
    }
}

/**
 * Both when expressions are exhaustive, so a new BarcodeMode case fails compilation until both
 * mappings cover it.
 */
fun BarcodeMode.getWidgetClass(): Class<out GlanceAppWidget> {
    return when (this) {
        BarcodeMode.MemberBarcode -> MemberBarcodeWidget::class.java
        BarcodeMode.InvoiceCarrier -> InvoiceCarrierWidget::class.java
    }
}
