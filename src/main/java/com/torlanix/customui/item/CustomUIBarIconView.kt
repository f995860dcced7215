/*
 * Renders a configurable bar icon section: a local font glyph or a remote image, an optional
 * caption and a notification badge. setup accepts only CustomUIBarIconData, stores it, then runs
 * setIconView, setIconName and setBadge in that order. Subclasses supply the concrete badge
 * container, image, glyph and caption views; iconNameView may stay null, in which case caption
 * text and color are skipped. A glyph is colored at once, while a remote image is tinted only from
 * the loader's success callback. customUIBarIconData and isCustomIconView stay readable after
 * setup so subclasses can change the glyph state later.
 */
package com.torlanix.customui.item

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.R
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.base.views.qbadge.Badge
import com.torlanix.customui.CustomUIBadgeController
import com.torlanix.customui.CustomUIIconNameType
import com.torlanix.customui.LocalResourceIcon
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUIIconUrl
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.LocalResourceIconInfo
import com.torlanix.data.model.customui.type.BadgeMode
import com.torlanix.data.model.customui.type.BadgeNotifySource
import com.torlanix.data.model.customui.type.CustomUISectionType
import com.torlanix.sidebar.helper.MemberHelper
import com.squareup.picasso.Callback

abstract class CustomUIBarIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), CustomUISectionItem {

    abstract val badgeContainer: View
    abstract val customIconView: ImageView
    abstract val defaultIconView: IconTextView
    open val iconNameView: TextView? = null

    var customUIBarIconData: CustomUIBarIconData? = null
    var isCustomIconView: Boolean = false
    /**
     * The controller is built on first use, which only happens in setBadge, so a view that is
     * never set up never creates one.
     */
    private val badgeControllerLazy = lazy { createBadgeController(context) }
    private val badgeController get() = badgeControllerLazy.value
    var badge: Badge? = null
    /**
     * These defaults are replaced on each setup, and a missing attribute or source falls back to
     * the same values.
     */
    private var badgeMode: BadgeMode = BadgeMode.Disable
    private var badgeNotifySource: BadgeNotifySource = BadgeNotifySource.None

    fun setIconView(
        icon: LocalResourceIconInfo,
        customIcon: CustomUIIconUrl?,
        iconColor: String?,
        isTopBarIcon: Boolean,
    ) {
        // A null customIcon or a null normalUrl becomes an empty string, so either case takes the
        // local glyph branch below.
        val customIconUrl = customIcon?.normalUrl.orEmpty()
        // The caption is recolored only for a non-empty color string; otherwise it keeps whatever
        // color it already had.
        if (iconColor?.isNotEmpty() == true) {
            iconNameView?.setTextColor(Color.parseColor(iconColor))
        }

        if (customIconUrl.isBlank()) {
            // An icon name that LocalResourceIcon cannot resolve leaves the glyph text unchanged,
            // but the glyph view is still made visible.
            LocalResourceIcon.from(icon.normal)?.let {
                defaultIconView.text = context.getString(it.iconFont)
            }
            // Top-bar glyphs always get a color, falling back to the theme's subThemeColor when
            // none is configured; other glyphs are recolored only when a color string is present
            // and otherwise keep their current color.
            if (isTopBarIcon) {
                if (iconColor?.isNotEmpty() == true) {
                    defaultIconView.setTextColor(Color.parseColor(iconColor))
                } else {
                    defaultIconView.setTextColor(
                        CmsColor.getInstance().subThemeColor
                    )
                }
            } else {
                if (iconColor != null) {
                    defaultIconView.setTextColor(Color.parseColor(iconColor))
                }
            }

            isCustomIconView = false
            customIconView.visibility = View.GONE
            defaultIconView.visibility = View.VISIBLE
        } else {
            // The error drawable is used if loading fails; tinting happens later in
            // IconLoadCallback and only on success.
            ImageLoader.getInstance(context).loadImageWithCallback(
                customIconUrl,
                customIconView,
                R.drawable.icon_custom_ui_error,
                IconLoadCallback(isTopBarIcon, iconColor, this)
            )
            // This flag stays true while a custom URL is shown;
            // setIconActive then leaves the glyph alone.
            isCustomIconView = true
            defaultIconView.visibility = View.GONE
            customIconView.visibility = View.VISIBLE
        }
    }

    /**
     * Applies the same coloring rules as the glyph branch of setIconView, but as a color filter on
     * the image once it has loaded.
     */
    private class IconLoadCallback(
        private val isTopBarIcon: Boolean,
        private val iconColor: String?,
        private val view: CustomUIBarIconView
    ) : Callback {
        override fun onSuccess() {
            if (isTopBarIcon) {
                if (iconColor?.isNotEmpty() == true) {
                    view.customIconView.setColorFilter(Color.parseColor(iconColor))
                } else {
                    view.customIconView.setColorFilter(
                        CmsColor.getInstance().subThemeColor
                    )
                }
            } else {
                if (iconColor != null) {
                    view.customIconView.setColorFilter(Color.parseColor(iconColor))
                }
            }
        }

        /**
         * A failed load leaves the error drawable untinted.
         */
        override fun onError(e: Exception?) {}
    }

    override fun setup(sectionWrapper: CustomUISectionWrapper) {
        // Any other section type is ignored, leaving the view and customUIBarIconData unchanged.
        if (sectionWrapper !is CustomUIBarIconData) return
        this.customUIBarIconData = sectionWrapper
        val icon = sectionWrapper.icon
        val customIcon = sectionWrapper.customIcon
        val sectionAttribute =
            sectionWrapper.sectionBaseInfo.sectionAttribute
        // Both TopBarIcon and TopBarImage count as top-bar icons for coloring; every other section
        // type uses the non-top-bar rules.
        setIconView(
            icon,
            customIcon,
            sectionAttribute?.iconColor,
            sectionWrapper.sectionBaseInfo.sectionType == CustomUISectionType.TopBarIcon
            || sectionWrapper.sectionBaseInfo.sectionType == CustomUISectionType.TopBarImage
        )
        setIconName(sectionWrapper)
        setBadge(sectionWrapper)
    }

    private fun setBadge(sectionWrapper: CustomUIBarIconData) {
        // The badge offset is 7 for TopBarIcon and 11 for every other type, including TopBarImage.
        val offsetDistance = when (sectionWrapper.sectionBaseInfo.sectionType) {
            CustomUISectionType.TopBarIcon -> 7F
            else -> 11F
        }
        this.badgeMode =
            sectionWrapper.sectionBaseInfo.sectionAttribute?.notificationBadge ?: BadgeMode.Disable
        this.badgeNotifySource = sectionWrapper.notificationBadgeSource ?: BadgeNotifySource.None
        // When createBadge returns null, no source is observed and the badge field keeps its
        // previous value.
        this.badgeController.createBadge(this.badgeContainer, this.badgeMode, offsetDistance)?.let {
            this.badge = it
            this.badgeController.observeBadgeSource(
                badge = it,
                source = this.badgeNotifySource,
                mode = this.badgeMode
            )
        }
    }

    private fun setIconName(sectionWrapper: CustomUIBarIconData) {
        this.run {
            val name = sectionWrapper.customName
            // A configured custom name wins: the translation whose lang matches the current
            // switchLanguage is used, otherwise the name's base text.
            if (name != null) {
                val text = name.translate
                    .find { it.lang == LocaleConfig(context).switchLanguage }
                    ?.text
                    ?: name.text
                iconNameView?.text = text
            } else {
                // Because run is inline, this return exits setIconName itself, so an unrecognized
                // iconName leaves the caption text unchanged.
                val iconNameType = CustomUIIconNameType.from(sectionWrapper.iconName) ?: return
                // The Member type shows a title from MemberHelper instead of a fixed string
                // resource.
                if (iconNameType == CustomUIIconNameType.Member) {
                    iconNameView?.text = MemberHelper(context).getMemberZoneTitle()
                } else {
                    iconNameView?.text = context.getString(iconNameType.iconName)
                }
            }
        }
    }

    companion object {
        private fun createBadgeController(context: Context) = CustomUIBadgeController(context)
    }
}
