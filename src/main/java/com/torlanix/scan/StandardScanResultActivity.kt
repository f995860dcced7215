/*
 * Shows a standard scan result with Compose. The activity reads a ScanResultData parcelable from
 * its intent and hands it to StandardScanResultLayout. That layout adds an online store section
 * when the data has a sale page and a store information section when it has offline info. Both
 * sections are optional, so the screen can show only the top bar over the dark background.
 * newIntent builds the intent with the key that onCreate reads back.
 */
package com.torlanix.scan

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlanix.R
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.utils.StringUtils
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.data.model.scan.standard.ScanResultData
import com.torlanix.scan.view.standard.StandardOnlineCard
import com.torlanix.scan.view.standard.StandardOfflineInfoCard

@Composable
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
internal fun StandardScanResultLayout(data: ScanResultData) {
    // The Scaffold's content padding is not used; the Column applies its own fixed 16 dp padding.
    Scaffold(
        topBar = ComposableSingletonsStandardScanResultActivity.standardTopBarLambda
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(com.torlanix.module.base.R.color.cms_color_black_946)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The online section needs both onlineInfo and its salePage to be non-null;
                // otherwise it is skipped.
                data.onlineInfo?.salePage?.let { page ->
                    Text(
                        text = stringResource(id = R.string.online_store),
                        color = colorResource(id = com.torlanix.module.base.R.color.cms_text_default_color),
                        fontSize = 14.dp.dpToSp()
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    StandardOnlineCard(
                        productName = page.name,
                        internationalCode = data.internationalCode,
                        navigationUrl = page.link,
                        content = page.content,
                        imageUrl = StringUtils.addHttpsPrefix(page.mainImage)
                    )
                    // This spacer separates the online section from the store section, but it is
                    // drawn even when no store section follows.
                    Spacer(modifier = Modifier.height(16.dp))
                }

                // The store section depends only on offlineInfo; it does not depend on the online
                // section being present.
                data.offlineInfo?.let { info ->
                    Text(
                        text = stringResource(id = R.string.store_information),
                        color = colorResource(id = com.torlanix.module.base.R.color.cms_text_default_color),
                        fontSize = 14.dp.dpToSp()
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    StandardOfflineInfoCard(
                        productName = info.name,
                        internationalCode = data.internationalCode,
                        price = PriceFormatHelper.parse(info.price).format().toString()
                    )
                }
            }
        }
    }
}

/**
 * The standard scan lookup's product: where it sells online and in the stores. The scanner hands
 * over the looked-up data; back returns to the scanner, close (RESULT_OK) ends the scan.
 */
class StandardScanResultActivity : AppCompatActivity() {

    companion object {
        /**
         * The key is prefixed with the class's full name so it cannot clash with other extras on
         * the same intent.
         */
        const val EXTRA_SCAN_RESULT = "com.torlanix.scan.StandardScanResultActivity.scanResult"

        /**
         * The data is stored as a Parcelable extra, which is the form onCreate reads back with
         * getParcelableExtra.
         */
        fun newIntent(context: Context, data: ScanResultData): Intent =
            Intent(context, StandardScanResultActivity::class.java).putExtra(EXTRA_SCAN_RESULT, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns null when the extra is missing or belongs to another class, and works the same
        // way on every API level.
        val data = IntentCompat.getParcelableExtra(intent, EXTRA_SCAN_RESULT, ScanResultData::class.java)
        if (data == null) {
            // Without the early return, setContent would run with no data; instead the activity
            // closes before showing anything.
            finish()
            return
        }
        setContent { StandardScanResultLayout(data) }
    }
}
