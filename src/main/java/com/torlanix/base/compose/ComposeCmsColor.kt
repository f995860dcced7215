/*
 * Resolves named UI colors as Compose Color values, each taken from a CmsColor field when a
 * CmsColor instance is held and otherwise from an app color resource through the Context.
 * Instances are created only by the composable current getter, which picks the CmsColor source.
 * Each getter resolves its color at call time and caches nothing. The getter names do not follow
 * the CmsColor field names, so check the field read by each getter before reusing one.
 */
package com.torlanix.base.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.module.base.R

/**
 * The constructor is private, so current is the only way to get an instance, and color is null in
 * inspection mode or when no CmsColor exists.
 */
class ComposeCmsColor private constructor(
    private val context: Context,
    private val color: CmsColor?,
) {
    fun getBlueColor(): Color {
        return Color(
            color?.regularBlueColor
                ?: context.getColor(R.color.cms_color_regularBlue)
        )
    }

    fun getMainThemeColor(): Color {
        return Color(
            color?.mainThemeColor
                ?: context.getColor(R.color.default_main_theme_color)
        )
    }

    /**
     * This getter reads the CMS money color and falls back to regular red.
     */
    fun getRedColor(): Color {
        return Color(
            color?.moneyColor
                ?: context.getColor(R.color.cms_color_regularRed)
        )
    }

    /**
     * This getter reads the primary button background color.
     */
    fun getSecondaryRedColor(): Color {
        return Color(
            color?.primaryBtnBgColor
                ?: context.getColor(R.color.cms_color_regularRed)
        )
    }

    fun getWhiteColor(): Color {
        return Color(
            color?.primaryBtnTextColor
                ?: context.getColor(R.color.cms_color_white)
        )
    }

    fun getOnWhiteColor(): Color {
        return Color(
            color?.secondBtnBgColor
                ?: context.getColor(R.color.cms_color_white)
        )
    }

    fun getRedAlternateColor(): Color {
        return Color(
            color?.secondBtnBorderColor
                ?: context.getColor(R.color.cms_color_regularRed)
        )
    }

    fun getRedTintColor(): Color {
        return Color(
            color?.secondBtnTextColor
                ?: context.getColor(R.color.cms_color_regularRed)
        )
    }

    fun getSubThemeColor(): Color {
        return Color(
            color?.subThemeColor
                ?: context.getColor(R.color.default_sub_theme_color)
        )
    }

    /**
     * The fallback is a separate alpha-8 variant of regular red, not regular red itself.
     */
    fun getRedFaintColor(): Color {
        return Color(
            color?.generalTagBgColor
                ?: context.getColor(R.color.cms_color_regularRed_alpha_8)
        )
    }

    fun getRedBackgroundColor(): Color {
        return Color(
            color?.emphasisTagBgColor
                ?: context.getColor(R.color.cms_color_regularRed)
        )
    }

    fun getWhiteTextColor(): Color {
        return Color(
            color?.emphasisTagTextColor
                ?: context.getColor(R.color.cms_color_white)
        )
    }

    /**
     * The fallback is the alpha-60 variant of regular red, which gives a muted text color on the
     * faint tag background.
     */
    fun getRedMutedColor(): Color {
        return Color(
            color?.generalTagTextColor
                ?: context.getColor(R.color.cms_color_regularRed_alpha_60)
        )
    }

    companion object {
        val current: ComposeCmsColor
            @Composable
            get() {
                val context = LocalContext.current
                // In preview/inspection mode no CMS colors are available, so fall back to resources
                val cmsColor = if (LocalInspectionMode.current) {
                    null
                } else {
                    // When this returns null, every getter falls back to its resource color.
                    CmsColor.getInstanceOrNull()
                }
                return ComposeCmsColor(context, cmsColor)
            }
    }
}
