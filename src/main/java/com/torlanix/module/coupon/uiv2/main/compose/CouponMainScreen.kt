/*
 * Builds the coupon main screen as a pager of tabs, one page per entry of CouponMainTabEnum in
 * declaration order, and passes tab labels, page bodies and a page-change handler to
 * CouponMainTab. The collected and history pages show their content only while loginState is true;
 * otherwise they show a login prompt wired to onLoginAction. Each page change reports the new tab
 * through onTabChanged. When a logged-out user reaches a page other than index 0, the handler also
 * reports it through onTabSelected.
 */
@file:JvmName("CouponMainScreenComposable")

package com.torlanix.module.coupon.uiv2.main.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.torlanix.base.compose.ComposeCmsColor
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.module.base.R
import com.torlanix.module.coupon.uiv2.main.compose.page.ShouldLoginPage
import com.torlanix.module.coupon.uiv2.main.data.getTabPageName

@Composable
internal fun CouponMainScreen(
    modifier: Modifier,
    pagerState: PagerState,
    loginState: State<Boolean>,
    onTabSelected: (CouponMainTabEnum) -> Unit = { },
    onLoginAction: () -> Unit = { },
    listContent: @Composable () -> Unit = { CouponMainPlaceholderComposable() },
    collectedContent: @Composable () -> Unit = { CouponMainPlaceholderComposable() },
    historyContent: @Composable () -> Unit = { CouponMainPlaceholderComposable() },
    // This event is sent every time the user changes the tab page.
    onTabChanged: (CouponMainTabEnum) -> Unit = { },
) {
    val context = LocalContext.current
    CouponMainTab(
        modifier = modifier.background(Color.White),
        pagerState = pagerState,
        tabAnnotatedText = { pageIndex, currentPage ->
            CouponMainTabEnum.values().let {
                val cmsColor = ComposeCmsColor.current
                val blackColor = colorResource(id = R.color.cms_color_black)
                buildAnnotatedString {
                    withStyle(
                        style = if (pageIndex == currentPage) {
                            SpanStyle(color = cmsColor.getSecondaryRedColor())
                        } else {
                            SpanStyle(color = blackColor)
                        },
                    ) {
                        append(it[pageIndex].getTabPageName(context))
                    }
                }
            }
        },
        pagerContent = { pageIndex ->
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // The when covers the three entries listed below, and each branch chooses what
                // fills that page's full-size box.
                when (CouponMainTabEnum.values()[pageIndex]) {
                    CouponMainTabEnum.CouponList -> {
                        listContent()
                    }

                    CouponMainTabEnum.CollectedCouponList -> {
                        // The page body reads loginState.value, so a change in login status
                        // recomposes it and swaps between collectedContent and ShouldLoginPage
                        // without rebuilding the pager.
                        if (loginState.value) {
                            collectedContent()
                        } else {
                            ShouldLoginPage(onLoginClick = onLoginAction)
                        }
                    }

                    CouponMainTabEnum.CouponHistory -> {
                        if (loginState.value) {
                            historyContent()
                        } else {
                            ShouldLoginPage(onLoginClick = onLoginAction)
                        }
                    }
                }
            }
        },
        onPageChange = { pageIndex ->
            if (pageIndex > 0) {
                if (loginState.value.not()) {
                    onTabSelected(CouponMainTabEnum.values()[pageIndex])
                }
            }
            onTabChanged(CouponMainTabEnum.values()[pageIndex])
        },
    )
}
