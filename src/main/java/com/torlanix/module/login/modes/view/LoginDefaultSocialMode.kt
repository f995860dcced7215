/*
 * Sets the look of the default social-login button on top of StaticCompMode. It supplies the
 * next-step text resource and takes the primary button text colour and background from the CMS
 * colour settings. It returns 0 as the icon id.
 */
package com.torlanix.module.login.modes.view

import android.content.Context
import android.graphics.drawable.Drawable
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.module.login.R

class LoginDefaultSocialMode(context: Context) : StaticCompMode(context) {
    override fun getTextRes(): Int {
        return R.string.login_fb_phonecheck_nextstep
    }

    override fun getTextColor(): Int {
        return CmsColor.getInstance().primaryBtnTextColor
    }

    override fun getBackground(): Drawable {
        return CmsColor.getInstance().createPrimaryButtonDrawable(context)
    }

    override fun getIcon(): Int {
        return 0
    }
}
