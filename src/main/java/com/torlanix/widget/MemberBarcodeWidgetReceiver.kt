/*
 * Glance's receiver base first handles the system's update through MemberBarcodeWidget, then a
 * refresh is queued that fetches the member barcode for all placed widgets of this mode.
 */
package com.torlanix.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.torlanix.widget.worker.UpdateType

/**
 * The home-screen widget that shows the member's barcode; each system update refreshes it.
 */
class MemberBarcodeWidgetReceiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = MemberBarcodeWidget()

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // The refresh covers all member-barcode widgets, not only the appWidgetIds just passed,
        // and BarcodeMode.MemberBarcode picks which barcode the updater loads.
        MemberBarcodeWidgetUpdater(context).update(UpdateType.All, BarcodeMode.MemberBarcode)
    }
}
