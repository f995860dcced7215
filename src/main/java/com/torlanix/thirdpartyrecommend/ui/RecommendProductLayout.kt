package com.torlanix.thirdpartyrecommend.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner

import com.torlanix.R
import com.torlanix.base.compose.dpToSp
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import com.torlanix.thirdpartyrecommend.RecommendProductType
import com.torlanix.ui.compose.reusable.rememberAndroidView

@Composable
fun RecommendProductLayout(
    isLoading: Boolean = false,
    products: List<ProductCardEntity> = emptyList(),
    uiSetting: RecommendCustomUISetting = RecommendCustomUISetting(),
    trackingInfo: RecommendProductTrackingInfo = RecommendProductTrackingInfo(),
    viewType: RecommendProductType,
    viewModelStoreOwner: ViewModelStoreOwner? = null,
) {
    // Created at the top so it exists whatever the viewType, but only the carousel branch receives
    // it.
    val androidView = rememberAndroidView()
    // A null backgroundColor falls back to the white colour resource; otherwise the stored value
    // is wrapped with Color(it).
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                uiSetting.backgroundColor?.let { Color(it) } ?: colorResource(R.color.white)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // titleMarginStart is used for both start and end padding, so the title's horizontal
            // insets are always equal and titleMarginEnd-style settings have no effect here;
            // titleSize is read as dp and converted with dpToSp, and a long title is cut to one
            // line.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = uiSetting.titleMarginStart.dp,
                        top = uiSetting.titleMarginTop.dp,
                        end = uiSetting.titleMarginStart.dp,
                        bottom = uiSetting.titleMarginBottom.dp,
                    ),
                text = uiSetting.title,
                color = colorResource(com.torlanix.module.base.R.color.cms_color_black),
                fontSize = uiSetting.titleSize.dp.dpToSp(),
                fontWeight = uiSetting.titleFontWeight,
                textAlign = TextAlign.Start,
                maxLines = 1
            )

            // Both placeholders ignore products, so a non-empty list passed during loading is not
            // shown until isLoading turns false.
            when (viewType) {
                RecommendProductType.Carousel -> {
                    if (isLoading) {
                        RecommendProductCarouselLoading()
                    } else {
                        RecommendProductCarousel(
                            products = products,
                            uiSetting = uiSetting,
                            trackingInfo = trackingInfo,
                            viewCollection = androidView,
                            viewModelStoreOwner = viewModelStoreOwner
                        )
                    }
                }

                RecommendProductType.Grid -> {
                    if (isLoading) {
                        RecommendProductGridLoading()
                    } else {
                        // Unlike the carousel, the grid receives no viewCollection.
                        RecommendProductGrid(
                            products = products,
                            uiSetting = uiSetting,
                            trackingInfo = trackingInfo,
                            viewModelStoreOwner = viewModelStoreOwner
                        )
                    }
                }
            }

            // Shown only after loading and only when the wording is non-empty; reusing
            // titleMarginStart keeps its side insets aligned with the title, while its 6dp
            // vertical padding is fixed.
            if (!isLoading && uiSetting.copyRight.wording.isNotEmpty()) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = uiSetting.titleMarginStart.dp,
                            top = 6.dp,
                            end = uiSetting.titleMarginStart.dp,
                            bottom = 6.dp,
                        ),
                    text = uiSetting.copyRight.wording,
                    color = Color(android.graphics.Color.parseColor("#D8D8D8")),
                    fontSize = 12.dp.dpToSp(),
                    textAlign = TextAlign.End,
                    maxLines = 1,
                )
            }
        }
    }
}
