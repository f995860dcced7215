/*
 * Renders the accumulated-spending section of a member card: a title and amount row, an optional
 * tier progress bar and a list of upgrade or renewal conditions. TradesSumInfo picks the title and
 * amount text from either the CRM tier summary or the sum of location and mobile trade totals,
 * then shows each piece only when the VIP display settings allow it. Clicking the title row goes
 * through onTradesDetailClick to openAccumulativeConsumptionWeb. The helpers below it decide tier
 * visibility, format prices in the base currency and build condition text with the price
 * highlighted.
 */
package com.torlanix.memberzone.custom.compose.membercarditems

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.torlanix.R
import com.torlanix.base.compose.ComposeCmsColor
import com.torlanix.base.compose.IconText
import com.torlanix.base.compose.AccumulativeProgressBar
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.noRippleClickable
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.router.args.AccumulativeConsumptionWebFragmentArgs
import com.torlanix.base.router.args.webRoute
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.data.model.memberzone.Description
import com.torlanix.data.model.memberzone.Type
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData
import com.torlanix.memberzone.custom.data.CustomMemberCardData
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.routeargs.argsgen.AccumulativeConsumptionWebFragmentEntryObj
import java.math.BigDecimal

@Composable
fun TradesSumInfo(
    data: CustomMemberCardData,
    modifier: Modifier
) {
    // Built from a fresh Modifier rather than the caller's modifier, so the title row, progress
    // bar and description each get only an 8dp bottom gap.
    val modifierWithPadding = Modifier.padding(bottom = 8.dp)

    val crmTierSummary = data.crmMemberTier?.DailySummary?.title
    // A missing tier summary falls back to zero; a zero gap later keeps the progress bar hidden.
    val crmTierAchieveAmount = data.crmMemberTier?.DailySummary?.achieveAmount ?: BigDecimal.ZERO
    val crmMemberDescription = data.crmMemberTier?.DailySummary?.descriptionList
    val crmCrmTierGapAmount = data.crmMemberTier?.DailySummary?.gapAmount ?: BigDecimal.ZERO

    val tradesSumInfo = data.tradesInfo

    val vipSetting = data.vipMemberDisplaySettingsData

    // Null display settings mean the total is not shown.
    val isShowTotalAmount = data.vipMemberDisplaySettingsData?.run {
        return@run IsShowTotalTradesSum
    } ?: false

    // These remembered values are assigned during composition and never cleared here, so a value
    // set in an earlier composition stays until it is overwritten.
    var title by remember { mutableStateOf<String?>(null) }
    var amountText by remember { mutableStateOf<String?>(null) }
    var isDescriptionEnabled by remember { mutableStateOf(false) }

    // 計算金額顯示資訊
    if (data.isCRM) {
        // The CRM amount appears when the tier sum is visible or the total flag is on, e.g. tier
        // flag false and total flag true still shows it.
        if (isTradesSumVisible(data) || isShowTotalAmount) {
            title = crmTierSummary
            amountText = formatPrice(crmTierAchieveAmount)
        }

        // Descriptions only apply to CRM cards that have both tier data and a member card list.
        isDescriptionEnabled = data.crmMemberTier != null && data.crmShopMemberCardData?.MemberCardList != null

    } else {
        isDescriptionEnabled = false
        if (isShowTotalAmount) {
            // A missing location or mobile sum counts as zero
            val total = tradesSumInfo?.run {
                // Each null sum counts as zero, so either sum alone still contributes to the total.
                (locationTradesSum ?: BigDecimal.ZERO).add(mobileTradesSum ?: BigDecimal.ZERO)
            } ?: BigDecimal.ZERO
            // The yearly wording is chosen only when NyConfigV2.isIfmSecurityV2() is true.
            title = if (NyConfigV2.isIfmSecurityV2()) {
                stringResource(R.string.member_card_yearly_accumulative_consumption)
            } else {
                stringResource(R.string.member_zone_accumulative_consumption)
            }
            // Example: location sum 1200 and mobile sum null give a total of 1200 to format.
            amountText = formatPrice(total)
        }
    }

    // 根據是否有金額顯示要不要顯示標題、進度條、詳細資訊
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Read here because CompositionLocal values can only be read in composition, while the
        // click lambda below runs outside it.
        val context = LocalContext.current

        // 判斷是否要顯示 總積金額的View
        if (title != null && amountText != null) {
            Row(
                modifier = modifierWithPadding
                    .fillMaxWidth()
                    .noRippleClickable {
                        // Navigation happens only if the detail button is not hidden, so hiding
                        // the chevron also disables the click.
                        onTradesDetailClick(vipSetting, context)
                    },
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // With null display settings, the title, amount and chevron are all left out,
                // though the row itself is still laid out.
                vipSetting?.let {
                    if (!vipSetting!!.isHiddenTradesSumTitle && title != null) {
                        Text(
                            text = title!!,
                            fontSize = 14.dp.dpToSp(),
                            fontWeight = FontWeight.Bold
                        )
                    }
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End
                ) {
                    vipSetting?.let {
                        if (!vipSetting!!.isHiddenTradesSumAmount && amountText != null) {
                            Text(
                                text = amountText!!,
                                fontSize = 12.dp.dpToSp(),
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    vipSetting?.let {
                        if (!vipSetting!!.isHiddenTradesSumDetailButton) {
                            val icon = stringResource(id = com.torlanix.module.base.R.string.ico_chevron_right)
                            IconText(
                                modifier = Modifier.padding(start = 4.dp),
                                text = icon,
                                color = colorResource(id = com.torlanix.module.base.R.color.cms_color_black_20),
                                fontSize = 18.dp.dpToSp()
                            )
                        }
                    }
                }
            }

            // 未達到下個等級的條件時才顯示
            if (isTradesSumVisible(data) && crmCrmTierGapAmount > BigDecimal.ZERO) {
                vipSetting?.let {
                    if (!vipSetting!!.isHiddenTradesSumProgressBar) {
                        // The bar takes the achieved amount and the remaining gap, draws in the
                        // secondary red over a light grey track and uses flat stroke ends.
                        AccumulativeProgressBar(
                            crmTierAchieveAmount,
                            crmCrmTierGapAmount,
                            ComposeCmsColor.current.getSecondaryRedColor(),
                            colorResource(id = com.torlanix.module.base.R.color.cms_color_black_94),
                            StrokeCap.Butt,
                            0.dp,
                            modifierWithPadding
                        )
                    }
                }
            }
        }

        // 判斷是否要顯示描述
        if (isDescriptionEnabled) {
            // Checked before the non-null assertion below, so a null or empty list shows nothing.
            if (!crmMemberDescription.isNullOrEmpty()) {
                vipSetting?.let {
                    if (!vipSetting!!.isHiddenTradesSumDescription) {
                        UpgradeDescriptionView(descriptionList = crmMemberDescription!!, modifierWithPadding)
                    }
                }
            }
        }
    }
}

private fun onTradesDetailClick(vipSetting: VIPMemberDisplaySettingsData?, context: Context) {
    // Comparing with false makes null settings behave like a hidden button, so no navigation
    // happens.
    if (vipSetting?.isHiddenTradesSumDetailButton == false) {
        openAccumulativeConsumptionWeb(context)
    }
}

@Composable
private fun UpgradeDescriptionView(
    descriptionList: List<Description>,
    modifier: Modifier
) {
    // Type strings are compared with the enum constant names; a type that matches no constant is
    // left out of both lists.
    val upgradeList = remember(descriptionList) {
        // Keyed on descriptionList, so the filtering reruns only when a different list is passed.
        descriptionList.filter {
            it.type == Type.Upgrade.name
        }
    }
    val renewList = remember(descriptionList) {
        descriptionList.filter {
            it.type == Type.Renew.name
        }
    }

    // Upgrade conditions take priority. Renewal conditions are shown only when no upgrade entry
    // exists.
    val list = if (upgradeList.isNotEmpty()) upgradeList else renewList
    // One achieved condition among the shown entries is enough to draw the success icon.
    val showIcon = list.any { it.isAchieved }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showIcon) {
            Icon(
                painter = painterResource(id = R.drawable.renew_successfully),
                contentDescription = "upgrade success",
                tint = Color.Green
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            for (description in list) {
                Text(
                    text = getUpgradeConditionText(description)
                )
            }
        }
    }
}

private fun isTradesSumVisible(data: CustomMemberCardData): Boolean {
    val isShowTotalTradesSum = data.vipMemberDisplaySettingsData?.IsShowTotalTradesSum ?: false
    val isShowTierTradesSum = data.vipMemberDisplaySettingsData?.IsShowTierTradesSum ?: false

    // The expression reduces to the tier flag alone, e.g. total true and tier false gives false,
    // while total false and tier true gives true.
    return isShowTotalTradesSum && isShowTierTradesSum || isShowTierTradesSum
}

@Composable
fun getUpgradeConditionText(description: Description): AnnotatedString {

    val annotatedString: AnnotatedString

    with(AnnotatedString.Builder()) {
        // The placeholder check ignores case, but the replace on the next line matches only the
        // exact spelling.
        if (description.description.contains("{ParamValue}", ignoreCase = true)) {
            val replaceWithCustomFormat = description.description.replace("{ParamValue}", "%s")
            val priceText = formatPrice(description.paramValue)
            // The placeholder becomes a split point, so splitPart[0] is the text before the price
            // and splitPart[1], if present, the text after it.
            val splitPart = replaceWithCustomFormat.split("%s")
            // Set the first part
            append(splitPart[0])
            append(" ")
            // Add the price with a unique tag
            pushStringAnnotation(tag = "PRICE", annotation = priceText)
            withStyle(style = SpanStyle(color = ComposeCmsColor.current.getRedColor())) {
                append(priceText)
            }
            pop()
            // Spaces are added on both sides of the price, so text that already has spaces around
            // the placeholder ends up with two.
            append(" ")
            // Append the remaining text if any
            if (splitPart.size > 1) {
                append(splitPart[1])
            }
        } else {
            // Text without a placeholder is shown unchanged, with no price or styling.
            append(description.description)
        }

        annotatedString = toAnnotatedString()
    }

    return annotatedString
}

private fun openAccumulativeConsumptionWeb(context: Context) {
    // Builds a web route from the fragment's entry key and a default, empty argument bundle, then
    // navigates with the given context.
    val route = webRoute(
        AccumulativeConsumptionWebFragmentEntryObj.getKey(),
        AccumulativeConsumptionWebFragmentArgs().toBundle()
    )

    route.navigate(context)
}

private fun formatPrice(value: BigDecimal): String {
    // Prices are formatted in the base currency, and the formatted result is turned into a plain
    // string.
    return PriceFormatHelper.parseWithBaseCurrency(value).format().toString()
}
