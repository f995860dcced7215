/*
 * Renders one store row of a coupon list: a store icon, the store name with its code beneath, an
 * optional checkbox at the right edge and a bottom divider. Tapping anywhere on the row drops
 * focus, hides the soft keyboard and then hands the row's data to onClick. The row keeps no state
 * of its own: the checkbox shows data.isChecked, so the caller must supply updated data to change
 * it.
 */
package com.torlanix.module.coupon.uiv2.take.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torlanix.base.compose.clearFocusAndHideKeyboard
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.base.compose.IconText
import com.torlanix.base.compose.IconTextCheckBoxButton
import com.torlanix.module.base.R

@Composable
fun CouponStoreItem(
    modifier: Modifier = Modifier,
    data: CouponStoreInfo,
    isLast: Boolean = false,
    onClick: (CouponStoreInfo) -> Unit = {},
) {
    // Both controllers are read from composition locals so the click handler can close any open
    // text input before reporting the tap.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // The background comes before the padding, so the white fill also covers the 12dp side insets.
    val itemModifier =
        modifier
            .background(colorResource(id = R.color.cms_color_white))
            .padding(horizontal = 12.dp)
            .noIndicationClickable {
                // Focus is cleared before onClick runs, so the caller handles the tap with the
                // keyboard already dismissed.
                clearFocusAndHideKeyboard(keyboardController, focusManager)
                onClick.invoke(data)
            }
    ConstraintLayout(
        modifier = itemModifier,
    ) {
        // All five references are created every time, even when the checkbox or divider is not
        // composed.
        val (store, name, code, checkBox, divider) = createRefs()
        IconText(
            modifier =
                Modifier
                    .constrainAs(store) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top, margin = 16.dp)
                    },
            text = stringResource(id = R.string.ico_store),
            color = colorResource(id = R.color.cms_text_default_color),
            fontSize = dpToSp(dp = 20.dp),
        )
        Text(
            text = data.storeName,
            modifier =
                Modifier.constrainAs(name) {
                    // Linking both top and bottom to the icon centres the name vertically on it.
                    top.linkTo(store.top)
                    bottom.linkTo(store.bottom)
                    start.linkTo(store.end, margin = 6.dp)
                    // The checkbox reference only has a composable when showCheckBox is true, so
                    // otherwise the text is anchored to the parent end instead.
                    if (data.showCheckBox) {
                        end.linkTo(checkBox.start, margin = 6.dp)
                    } else {
                        end.linkTo(parent.end, margin = 6.dp)
                    }

                    // fillToConstraints stretches the text between its two anchors, so a long name
                    // stays left of the checkbox instead of overlapping it.
                    width = Dimension.fillToConstraints
                },
            color = colorResource(id = R.color.cms_text_default_color),
            fontSize = dpToSp(dp = 15.dp),
        )
        Text(
            text = data.storeCode,
            modifier =
                Modifier.constrainAs(code) {
                    // The code sits 4dp under the name and shares the name's left edge, 6dp past
                    // the icon.
                    top.linkTo(name.bottom, margin = 4.dp)
                    start.linkTo(store.end, margin = 6.dp)
                    if (data.showCheckBox) {
                        end.linkTo(checkBox.start, margin = 6.dp)
                    } else {
                        end.linkTo(parent.end, margin = 6.dp)
                    }

                    width = Dimension.fillToConstraints
                },
            color = colorResource(id = R.color.cms_color_black_20),
            fontSize = dpToSp(dp = 13.dp),
        )
        if (data.showCheckBox) {
            // The 8dp padding is applied before constrainAs, so the checkbox takes up 8dp of extra
            // space on each side.
            IconTextCheckBoxButton(
                modifier =
                    Modifier
                        .padding(8.dp)
                        .constrainAs(checkBox) {
                            // With both top and bottom linked to the parent, the checkbox is
                            // centred on the full row height.
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end)
                        },
                checked = data.isChecked,
                iconSize = dpToSp(dp = 24.dp),
            )
        }
        // The last row has no divider, so the list does not end with a line.
        if (!isLast) {
            Divider(
                modifier =
                    Modifier
                        .constrainAs(divider) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        }.fillMaxWidth()
                        .height(1.dp),
                color = colorResource(id = R.color.cms_color_black_350),
            )
        }
    }
}
