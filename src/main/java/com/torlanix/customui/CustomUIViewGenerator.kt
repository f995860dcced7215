/*
 * Turns one configured section into its Android view. A section whose navigation action can't run
 * on this device is dropped before any view is built. Otherwise the section type picks a concrete
 * section view, which is then set up from the same wrapper. createView relies on isActionAvailable
 * as this gate, so both must agree on which actions count as runnable.
 */
package com.torlanix.customui

import android.Manifest
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.torlanix.base.config.CmsConfig
import com.torlanix.base.utils.PackageInfoUtils
import com.torlanix.customui.item.CustomUISectionItem
import com.torlanix.customui.sectionview.CustomUIBottomBarIconView
import com.torlanix.customui.sectionview.CustomUISearchBarView
import com.torlanix.customui.sectionview.CustomUIShopLogoView
import com.torlanix.customui.sectionview.CustomUISideBarIconView
import com.torlanix.customui.sectionview.CustomUITopBarIconView
import com.torlanix.customui.sectionview.CustomUITopBarImageView
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.type.CustomUISectionType

class CustomUIViewGenerator(val context: Context) {
    fun createView(sectionWrapper: CustomUISectionWrapper): View? {
        // Returning null here means no view is created at all, so the caller gets the same result
        // as for an unsupported section type.
        if (!isActionAvailable(sectionWrapper.sectionBaseInfo.action)) return null
        // A section type with no case here yields null, and the safe call below then skips setup,
        // so the method returns null.
        val view: ViewGroup? = when (sectionWrapper.sectionBaseInfo.sectionType) {
            CustomUISectionType.BottomBarIcon -> CustomUIBottomBarIconView(context)
            CustomUISectionType.TopBarIcon -> CustomUITopBarIconView(context)
            CustomUISectionType.ShopLogo -> CustomUIShopLogoView(context)
            CustomUISectionType.SearchBar -> CustomUISearchBarView(context)
            CustomUISectionType.SideBarIcon -> CustomUISideBarIconView(context)
            CustomUISectionType.TopBarImage -> CustomUITopBarImageView(context)
            else -> null
        }
        // every section view is also a CustomUISectionItem
        (view as CustomUISectionItem?)?.setup(sectionWrapper)
        return view
    }

    /**
     * Only the barcode scanner action is gated. It needs both the camera permission and the config
     * flag to be true. Every other action, including a null action, counts as available.
     */
    fun isActionAvailable(action: NavigationAction?): Boolean {
        return if (action == NavigationAction.NavToBarcodeScanner) {
            PackageInfoUtils().hasPermission(context, Manifest.permission.CAMERA) &&
                CmsConfig.getInstance().isBarcodeScannerEnabled()
        } else true
    }
}
