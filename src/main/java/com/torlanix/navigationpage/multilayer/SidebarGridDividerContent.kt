/*
 * Draws a thin divider line as an item in a lazy grid. The class implements Function3 over the
 * grid item scope, a Composer and an Int, so it can be passed where such a function is expected.
 * invoke ignores the composer and the Int and hands the scope to renderDivider.
 */
package com.torlanix.navigationpage.multilayer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.torlanix.module.base.R

/**
 * spacing is doubled and converted to dp for the outer padding, so a spacing of 8f gives 16.dp.
 */
internal class SidebarGridDividerContent(private val spacing: Float) :
    Function3<LazyGridItemScope, Composer?, Int, Unit> {
    @Composable
    override fun invoke(item: LazyGridItemScope, composer: Composer?, changed: Int) {
        // Only spacing affects the output; the scope is passed along but not read.
        renderDivider(item)
    }

    @Composable
    fun renderDivider(item: LazyGridItemScope) {
        // The Box is 5.dp tall with 4.dp of top padding applied before the background, so the
        // coloured band is the remaining 1.dp.
        Column(
            modifier = modifierWithTotalPadding(
                modifier = Modifier,
                padding = (spacing * 2).dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Thin full-width separator line below the grid items
            Box(
                modifier = Modifier
                    .height(5.dp)
                    .fillMaxWidth()
                    .padding(top = 4.dp)
                    .background(
                        colorResource(R.color.cms_color_black_350),
                    )
            )
        }
    }
}
