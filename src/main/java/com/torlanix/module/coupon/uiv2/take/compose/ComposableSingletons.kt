/*
 * Holds fixed composable lambdas, each typed as LazyItemScope content, for building a store list:
 * an empty-result view, two 20dp spacers, and bold section titles for available and not-available
 * stores. Because they are vals inside nested objects, each lambda is created once and the same
 * instance is reused wherever it is referenced, rather than a new lambda being made on each
 * recomposition.
 */
package com.torlanix.module.coupon.uiv2.take.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.dpToSp
import com.torlanix.module.coupon.R

object ComposableSingletons {
    object StoreChooseScreenItems {
        /**
         * Stretches the empty view to the full row width; EmptyStoreView's own Column then centres
         * its image and texts within that width.
         */
        val emptyStoreViewLambda: @Composable LazyItemScope.() -> Unit = {
            EmptyStoreView(modifier = Modifier
                .fillMaxWidth())
        }

        /**
         * Gives 20dp of blank, full-width space; it has the same content as bottomSpacerLambda but
         * is kept as a separate val.
         */
        val topSpacerLambda: @Composable LazyItemScope.() -> Unit = {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp))
        }

        /**
         * The white background is applied before padding, so it also covers the padded area. The
         * insets are 12dp at the sides, 16dp on top and 0dp below. The 15dp size is converted to
         * sp through dpToSp.
         */
        val availableStoresTitleLambda: @Composable LazyItemScope.() -> Unit = {
            Text(
                text = stringResource(id = R.string.coupon_store_selector_available_stores_title),
                modifier = Modifier
                    .background(colorResource(com.torlanix.module.base.R.color.cms_color_white))
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 0.dp),
                color = colorResource(com.torlanix.module.base.R.color.cms_text_default_color),
                fontSize = dpToSp(15.dp),
                fontWeight = FontWeight.Bold,
            )
        }

        /**
         * Has the same 20dp full-width spacer as topSpacerLambda, so changing one height does not
         * change the other.
         */
        val bottomSpacerLambda: @Composable LazyItemScope.() -> Unit = {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp))
        }

        /**
         * Matches availableStoresTitleLambda except for the string resource; any styling change
         * must be made in both to keep the two titles alike.
         */
        val notAvailableStoresTitleLambda: @Composable LazyItemScope.() -> Unit = {
            Text(
                text = stringResource(id = R.string.coupon_store_selector_not_available_stores_title),
                modifier = Modifier
                    .background(colorResource(com.torlanix.module.base.R.color.cms_color_white))
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 0.dp),
                color = colorResource(com.torlanix.module.base.R.color.cms_text_default_color),
                fontSize = dpToSp(15.dp),
                fontWeight = FontWeight.Bold,
            )
        }
    }

}
