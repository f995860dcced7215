/*
 * Renders the body of the coupon filter dialog in Compose. It has a title bar with a close glyph,
 * a scrolling list of option groups with a height cap, and a shadowed footer with reset and
 * confirm actions. CouponFilterDialogContent lays out this frame and passes each FilterOptionGroup
 * to FilterSection, which shows the group name and wraps its options as chips. Neither composable
 * holds selection state: a chip tap goes straight to onOptionSelected, and the selected look comes
 * from each option's isSelected, so the caller must supply updated groups for a tap to show.
 */
package com.torlanix.module.coupon.uiv2.main.filter.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.PrimaryBtn
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.iconFontFamily
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.uiv2.main.filter.data.CouponFilterOption
import com.torlanix.module.coupon.uiv2.main.filter.data.FilterOptionGroup

/**
 * The suppression is needed because the BoxWithConstraints content never reads its constraints;
 * the box only serves as a height-capped container.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun CouponFilterDialogContent(
    modifier: Modifier = Modifier,
    filterOptionGroups: List<FilterOptionGroup> = emptyList(),
    onOptionSelected: (CouponFilterOption) -> Unit = {},
    onConfirm: () -> Unit = {},
    onReset: () -> Unit = {},
    onClose: () -> Unit = {}
) {
    // LocalInspectionMode is true in layout previews, so the close glyph skips iconFontFamily
    // there and uses the default font.
    val isPreview = LocalInspectionMode.current
    // Caps the options area at 70% of the screen height in dp, for example 560dp on an 800dp-tall
    // screen, so long lists scroll instead of pushing the footer off screen.
    val maxDialogHeight = (LocalConfiguration.current.screenHeightDp * 0.7).dp
    Column(
        modifier = modifier
            .background(Color.White)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            Text(
                text = stringResource(id = R.string.coupon_center_coupon_filter_title),
                fontSize = dpToSp(16.dp),
                modifier = Modifier.align(Alignment.Center)
            )
            // The close glyph is a base-module string drawn in the icon font. It is aligned to the
            // end while the title stays centered across the full width.
            Text(
                text = stringResource(id = com.torlanix.module.base.R.string.ico_close),
                fontSize = dpToSp(20.dp),
                fontFamily = if (isPreview.not()) iconFontFamily() else null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable { onClose() }
            )
        }
        BoxWithConstraints(
            Modifier
                .heightIn(max = maxDialogHeight)
        ) {
            // Scrolling inside the heightIn cap means shorter content wraps to its own height, and
            // longer content scrolls within the cap.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            ) {
                // Adds one section per group in list order; an empty list leaves only the bottom
                // spacer.
                filterOptionGroups.forEach {
                    FilterSection(
                        name = it.name,
                        options = it.options,
                        onOptionSelected = onOptionSelected,
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                    )
                }
                // Keeps the last section from sitting flush against the footer's shadow.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(12.dp)
                )
            }
        }
        // The elevation shadow visually separates the fixed footer from the scrolled options above
        // it.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = com.torlanix.module.base.R.color.cms_color_white),
            shadowElevation = 5.dp
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Reset uses a click without ripple and only calls onReset, so the dialog stays
                // open and the caller decides what is cleared.
                Text(
                    text = stringResource(id = R.string.coupon_center_coupon_filter_reset),
                    fontSize = dpToSp(16.dp),
                    color = colorResource(id = com.torlanix.module.base.R.color.cms_color_black_20),
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 5.dp)
                        .noIndicationClickable {
                            onReset()
                        }
                )
                // The click runs onConfirm before onClose, so the caller can apply the chosen
                // filters before the dialog is dismissed.
                PrimaryBtn(
                    modifier = Modifier.padding(horizontal = 4.dp),
                    textModifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 5.dp),
                    text = stringResource(id = R.string.coupon_center_coupon_filter_confrim),
                    fontSize = dpToSp(16.dp),
                    onClick = {
                        onConfirm()
                        onClose()
                    }
                )
            }
        }
    }
}

/**
 * FlowRow is an experimental layout API, which requires this opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FilterSection(
    modifier: Modifier = Modifier,
    name: String = "",
    options: List<CouponFilterOption> = emptyList(),
    onOptionSelected: (CouponFilterOption) -> Unit = {}
) {
    Column(modifier = modifier) {
        Text(
            text = name,
            fontSize = dpToSp(14.dp),
            color = colorResource(id = com.torlanix.module.base.R.color.cms_text_default_color),
            modifier = Modifier.padding(bottom = 8.dp)
        )
        // Chips are laid out left to right and wrap to a new line when the available width runs
        // out.
        FlowRow(
            modifier = Modifier.fillMaxWidth()
        ) {
            options.forEach {
                // Each chip captures its own option for onOptionSelected. Its selected state is
                // read from isSelected when it is composed, so it only changes when the caller
                // passes new options.
                FilterChip(
                    modifier = Modifier
                        .padding(horizontal = 4.dp, vertical = 4.dp)
                        .noIndicationClickable { onOptionSelected(it) },
                    text = it.name,
                    selected = it.isSelected
                )
            }
        }
    }
}
