/*
 * Renders a sale-page bundle section on a white, padded background. A header Box holds a one-line
 * bold title on the left and a blue "view" link with a chevron on the right. Below it, a column
 * draws one SalePageBundleItem per entry in list. No state is held: the caller supplies the data
 * and the single onClick callback, which both the link and the list invoke. With an empty list the
 * header still shows.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.torlanix.R
import com.torlanix.base.compose.IconText
import com.torlanix.base.compose.dpToSp
import com.torlanix.product.data.BundleInfoData
import com.torlanix.product.firstscreen.ui.salepagebundle.SalePageBundleItem

/**
 * Shows a bundle header with a "view" link and the bundle items below; every tap goes to onClick,
 * which by default does nothing.
 */
@Composable
fun SalePageBundleLayout(
    list: List<BundleInfoData> = emptyList(),
    onClick: () -> Unit = { },
) {
    // Background comes before padding in the chain, so the white fill also covers the 16 dp side
    // and 8 dp top and bottom padding.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = colorResource(id = R.color.white))
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // A Box rather than a Row lets the title be pinned to the start and the link to the end,
        // with no weight needed to push them apart.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),

            ) {

            Text(
                text = stringResource(R.string.salepage_bundle_title),
                color = colorResource(id = com.torlanix.module.base.R.color.cms_text_default_color),
                fontSize = 18.dp.dpToSp(),
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                modifier = Modifier.align(Alignment.CenterStart)
            )

            // The link row is capped at 120 dp wide, and that capped area is what responds to
            // taps.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable {
                        onClick()
                    }
                    .widthIn(max = 120.dp)
            ) {
                Text(
                    text = stringResource(R.string.salepage_bundle_viewing),
                    color = colorResource(id = com.torlanix.module.base.R.color.cms_color_regularBlue),
                    fontSize = 14.dp.dpToSp(),
                    maxLines = 1
                )

                // The chevron is a glyph from a string resource drawn by IconText, spaced 5 dp
                // after the label.
                IconText(
                    text = stringResource(id = com.torlanix.module.base.R.string.ico_chevron_right),
                    fontSize = 14.dp.dpToSp(),
                    color = colorResource(id = com.torlanix.module.base.R.color.cms_color_regularBlue),
                    modifier = Modifier.padding(start = 5.dp),
                )
            }
        }

        // The whole list is one click target that calls the same onClick as the header link, so
        // tapping any bundle item opens the same view.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onClick()
                }
        ) {
            // With spacedBy(8.dp), these spacers also get 8 dp gaps. An empty list gives 4 + 8 + 4
            // = 16 dp, and two items add 32 dp of gaps around their own heights.
            Spacer(modifier = Modifier.height(4.dp))
            // Entries are drawn in list order with no keys, and no click handler is attached to
            // them here.
            list.forEach {
                SalePageBundleItem(it)
            }
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}
