package com.torlanix.memberzone

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.torlanix.base.provider.application.ApplicationProvider
import com.torlanix.base.provider.application.IApplicationProvider
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.CmsColorEnum

/**
 * Does what the app's start does for the member screens' helpers: hands the application to
 * ApplicationProvider (CmsColor reads it) and sets the shop's theme colours.
 */
object MemberTestApp {
    fun provide(context: Context) {
        // The shop's theme colours, as the CMS settings would give them, so that no default
        // colour is looked up (that path reports to Crashlytics, which tests don't start).
        CmsColorEnum.values().forEach { CmsColor.validColorValues[it.name] = "#FF333333" }
        ApplicationProvider.getInstance().setProvider(object : IApplicationProvider {
            override fun resources(): Resources = context.resources
            override fun logoDrawable(): Drawable = ColorDrawable()
            override fun brandDrawable(): Drawable = ColorDrawable()
            override fun context(): Context = context
            override fun appName(): String = "SampleShop"
        })
    }
}
