/*
 * Draws the member barcode image across the full width, centred, with a caption below it. The
 * caption is the member-ID label followed by the stored barcode value, with a 4 dp gap above it.
 * When no bitmap is passed, the column is still laid out but stays empty, so neither the image nor
 * the caption appears.
 */
package com.torlanix.memberzone.custom.compose.membercarditems

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torlanix.R
import com.torlanix.base.compose.dpToSp
import com.torlanix.sidebar.helper.MemberHelper

@Composable
fun MemberBarcode(
    modifier: Modifier = Modifier,
    bitmap: Bitmap? = null
) {
    // fillMaxWidth is chained onto the caller's modifier, so padding or other settings from the
    // caller still apply.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (bitmap != null) {
            // The image is stretched to the column width, and its accessibility label is the fixed
            // text "barcode", not the member number.
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = "barcode",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
            )

            Spacer(modifier = Modifier.height(4.dp))

            // The member ID is the stored barcode content, read at composition time.
            Text(
                text = stringResource(R.string.location_wizard_member_id) + " " + MemberHelper(LocalContext.current).barcode,
                fontSize = 12.dp.dpToSp(),
                textAlign = TextAlign.Center
            )
        }
    }
}
