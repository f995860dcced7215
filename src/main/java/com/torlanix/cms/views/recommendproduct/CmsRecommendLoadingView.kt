/*
 * Composable placeholder shown while recommended products load. It fills the width with the
 * space's background colour and stacks a top gap, a grid skeleton for the Grid type only, and a
 * bottom gap. Both colour uses go through Android's parseColor, which throws if backgroundColor is
 * not a colour string it accepts.
 */
package com.torlanix.cms.views.recommendproduct

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.thirdpartyrecommend.RecommendProductType
import com.torlanix.thirdpartyrecommend.ui.RecommendCustomUISetting
import com.torlanix.thirdpartyrecommend.ui.RecommendProductGridLoading

@Composable
fun CmsRecommendLoadingView(
    itemColumnCount: Int,
    itemBorderMargin: Int,
    info: CmsSpaceInfo,
    title: CmsTitle,
    type: RecommendProductType,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                Color(android.graphics.Color.parseColor(info.backgroundColor)),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A visible title fixes the top gap at 5dp and ignores paddingTop. Otherwise
            // paddingTop is used with a 5.0 default, so 12.0 gives 12dp and null gives 5dp.
            val topPadding: Dp = if (title.isTurnOn) {
                5.dp
            } else {
                (info.paddingTop ?: 5.0).dp
            }
            Spacer(Modifier.height(topPadding))
            // For any type other than Grid, nothing is drawn between the two spacers, leaving only
            // the padded background.
            if (type == RecommendProductType.Grid) {
                // The column count goes in both directly and inside the settings, and the colour
                // matches the Box so the skeleton blends with it.
                RecommendProductGridLoading(
                    itemColumnCount,
                    itemBorderMargin,
                    RecommendCustomUISetting(
                        itemColumnCount = itemColumnCount,
                        backgroundColor = android.graphics.Color.parseColor(info.backgroundColor),
                    ),
                )
            }
            // Bottom padding does not depend on the title state and defaults to 5dp when null.
            Spacer(Modifier.height(
                (info.paddingBottom ?: 5.0).dp))
        }
    }
}
