/*
 * Renders a Block as a vertical list of member-zone rows, picking each row's title, optional tag
 * or value, and click action from the item's ListItemType. Most clicks go to the private Context
 * and MemberWrapper extensions at the end of the file, which navigate through NyRouter, webRoute
 * or ActivityNavUtils. Carrier code, change password and logout rows do not navigate; they hand
 * their type back to the caller through itemClickListener. API custom link rows pass the item's
 * groupName to openCustomLink. Tag and value data are read from MemberWrapper while composing, and
 * item types the when does not match render nothing.
 */
package com.torlanix.memberzone.custom.compose.blocks

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.torlanix.R.string as CustomMz
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.router.args.MemberLevelWebFragmentArgs
import com.torlanix.base.router.args.toRouteMeta
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.router.args.webRoute
import com.torlanix.base.utils.datetimeformatter.TimeUtils
import com.torlanix.data.model.memberzone.custom.Block
import com.torlanix.data.model.memberzone.custom.ListItemType
import com.torlanix.memberzone.custom.compose.simpleitem.ItemData
import com.torlanix.memberzone.custom.compose.simpleitem.SimpleItemView
import com.torlanix.memberzone.custom.compose.simpleitem.TagStyle
import com.torlanix.memberzone.custom.data.MemberWrapper
import com.torlanix.memberzone.v2.level.MemberLevelDescriptionFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.R
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.notify.NotifyTab
import com.torlanix.routeargs.argsgen.MemberLevelWebFragmentEntryObj
import com.torlanix.routeargs.argsgen.MyLocationBooksFragmentEntryObj
import com.torlanix.routeargs.argsgen.buildAccountBindingRoute
import com.torlanix.routeargs.argsgen.buildWebViewContentRoute
import com.torlanix.routeargs.argsgen.QuestionInsertEntryObj
import com.torlanix.routeargs.argsgen.RegularOrderFragmentEntryObj
import com.torlanix.routeargs.argsgen.ShoppingGuideFragmentEntryObj
import com.torlanix.utils.ActivityNavUtils

@Composable
internal fun ItemListBlockView(modifier: Modifier, block: Block, memberWrapper: MemberWrapper, openCustomLink: (String?) -> Unit, itemClickListener: (ListItemType) -> Unit) {
    val context = LocalContext.current
    Column(modifier = modifier.fillMaxWidth()) {
        // A null items list leaves the Column empty; there is no placeholder row.
        block.items?.forEach { item ->
            when (item.type) {

                ListItemType.ProfileListItem -> {
                    // The wrapper may be null, so each read below goes through a safe call.
                    val profileCardDescription = memberWrapper.openCardV2StatusWrapper
                    val shouldShowOpenCard = profileCardDescription?.shouldShowOpenCard ?: false
                    // The tag is openCardPresentName only when the wrapper exists,
                    // shouldShowOpenCard is true and the name is non-null. In any other case the
                    // tag is an empty string rather than null.
                    val tag = profileCardDescription?.openCardPresentName.takeIf { it != null && shouldShowOpenCard } ?: ""
                    SimpleItemView(
                        data = ItemData(
                            title = stringResource(CustomMz.memberzone_memberdata),
                            noticeTag = tag,
                            noticeTagStyle = TagStyle.Emphasis
                        ),
                        onClick = { memberWrapper.openMemberZoneSetting(context) }
                    )
                }

                ListItemType.CarrierCodeListItem -> {
                    // The click is handed to the caller as CarrierCodeListItem instead of being
                    // routed here.
                    SimpleItemView(
                        data = ItemData(title = stringResource(CustomMz.e_invoice_carrier_title)),
                        onClick = { context.onCarrierCodeClick(itemClickListener) }
                    )
                }

                ListItemType.PointExchangeECouponListItem -> {
                    // This row always shows the General-style "new" tag; no member data is
                    // checked.
                    SimpleItemView(
                        data = ItemData(
                            title = stringResource(id = CustomMz.memberzone_coupon_point_exchange),
                            noticeTag = stringResource(CustomMz.memberzone_item_notice_new),
                            noticeTagStyle = TagStyle.General
                        ),
                        onClick = context::openPointExchangeCoupon
                    )
                }

                ListItemType.ShopMembershopCardDescriptionListItem -> {
                    SimpleItemView(
                        data = ItemData(
                            title = stringResource(CustomMz.member_level_detail_desc_title)
                        ),
                        onClick = context::openMemberLevelDescription
                    )
                }

                ListItemType.VipMemberLevelDescriptionListItem -> {
                    // isExpired is true only when tier data exists and
                    // TimeUtils.isBeforeDaysFromNow returns true for its EndDateTime with 60 days.
                    // When Data is null, the let is skipped, null == true gives false, and no tag
                    // is shown.
                    val tierData = memberWrapper.crmMemberTierData?.Data
                    val isExpired = tierData?.let { TimeUtils.isBeforeDaysFromNow(it.EndDateTime.timeLong, 60) } == true
                    // Unlike the other titles, this string comes from context.getString, and a
                    // null tag is passed when the check fails.
                    val tag = if (isExpired) context.getString(CustomMz.memberzone_important) else null
                    SimpleItemView(
                        data = ItemData(
                            title = stringResource(CustomMz.memberzone_member_level_description),
                            noticeTagStyle = TagStyle.Emphasis,
                            noticeTag = tag
                        ),
                        onClick = { context.openVipMemberLevelDescription(memberWrapper) }
                    )
                }

                ListItemType.VipMemberBenefitsListItem -> {
                    SimpleItemView(
                        data = ItemData(
                            title = stringResource(CustomMz.action_memberright)
                        ),
                        onClick = { memberWrapper.openMemberRights(context) }
                    )
                }

                ListItemType.ShoppingGuideListItem -> {
                    SimpleItemView(
                        data = ItemData(
                            title = stringResource(CustomMz.shop_information_shopping)
                        ),
                        onClick = context::openShoppingGuide
                    )
                }

                ListItemType.EmailNotificationListItem -> {
                    SimpleItemView(
                        data = ItemData(
                            title = stringResource(CustomMz.custom_memberzone_notify_settings)
                        ),
                        onClick = context::openNotifySettings
                    )
                }

                ListItemType.AddressBookListItem -> {
                    SimpleItemView(
                        data = ItemData(
                            title = stringResource(CustomMz.memberzone_location_book)
                        ),
                        onClick = context::openAddressBook
                    )
                }

                ListItemType.QuestionListItem -> {
                    SimpleItemView(
                        data = ItemData(
                            title = stringResource(CustomMz.memberzone_question)
                        ),
                        onClick = context::openQuestion
                    )
                }

                ListItemType.ChangePasswordListItem -> {
                    SimpleItemView(
                        data = ItemData(
                            title = stringResource(CustomMz.memberzone_change_password_title)
                        ),
                        onClick = { context.onChangePasswordClick(itemClickListener) }
                    )
                }

                ListItemType.TaxIdNumberListItem -> {
                    SimpleItemView(
                        data = ItemData(
                            title = stringResource(CustomMz.memberzone_invoice_book)
                        ),
                        onClick = context::openTaxIdBook
                    )
                }

                ListItemType.StorePointListItem -> {
                    SimpleItemView(
                        data = ItemData(
                            title = stringResource(CustomMz.memberzone_reward_point_title)
                        ),
                        onClick = context::openStorePoint
                    )
                }

                ListItemType.RegularOrderListItem -> {
                    SimpleItemView(
                        data = ItemData(
                            title = stringResource(CustomMz.memberzone_regular_order)
                        ),
                        onClick = context::openRegularOrder
                    )
                }

                ListItemType.AccountBindingListItem -> {
                    SimpleItemView(
                        data = ItemData(
                            title = stringResource(CustomMz.member_zone_account_binding_title)
                        ),
                        onClick = context::openAccountBinding
                    )
                }

                ListItemType.BrowsingHistoryListItem -> {
                    SimpleItemView(
                        data = ItemData(
                            title = stringResource(id = CustomMz.memberzone_dashboard_history)
                        ),
                        onClick = context::openBrowsingHistory
                    )
                }

                ListItemType.PersonalInformationListItem -> {
                    SimpleItemView(
                        data = ItemData(
                            title = stringResource(id = CustomMz.memberzone_dashboard_notify)
                        ),
                        onClick = context::openNotifyMessage
                    )
                }

                ListItemType.MemberCodeListItem -> {
                    // Outer member code when enabled, otherwise the VIP member code
                    val outerMemberCodeLabelAndValue =
                        NyConfigV2.isOuterMemberCodeEnabled().takeIf { isEnabled -> isEnabled }?.let {
                            CustomMz.memberzone_outer_member_code to NyConfigV2.outerMemberCode
                        }
                            ?: (CustomMz.memberzone_vip_member_code to memberWrapper.vipMemberDataRoot?.datum?.vipMemberCode)
                    // No onClick is given, so this row shows the label and code without any tap
                    // action.
                    SimpleItemView(
                        data = ItemData(
                            title = context.getString(outerMemberCodeLabelAndValue.first),
                            displayValue = outerMemberCodeLabelAndValue.second
                        )
                    )
                }

                ListItemType.LogoutListItem -> {
                    SimpleItemView(
                        data = ItemData(
                            title = stringResource(id = CustomMz.action_logout)
                        ),
                        onClick = { context.onLogoutClick(itemClickListener) }
                    )
                }

                ListItemType.DeleteAccountListItem -> {
                    // This row leads to the shop information
                    // screen's customer service tab instead of a deletion screen.
                    SimpleItemView(
                        data = ItemData(
                            title = stringResource(id = CustomMz.user_account_deletion_entry_description),
                        ),
                        onClick = context::openCustomerService
                    )
                }

                ListItemType.ApiCustomLinkListItem -> {
                    SimpleItemView(
                        data = ItemData(
                            title = item.displayText.orEmpty()
                        ),
                        onClick = { openCustomLink(item.groupName) }
                    )
                }

                else -> {
                }
            }
        }
    }
}

/**
 * Routes by a route string resource to the coupon point exchange list; no arguments are attached.
 */
private fun Context.openPointExchangeCoupon() {
    NyRouter.build(R.string.routingCouponPointExchangeListActivity)
        .navigate(this)
}

private fun Context.openMemberLevelDescription() {
    // Passes the MemberLevelDesc type name as a string, with an empty string as the third
    // argument.
    ActivityNavUtils.startMemberLevelDescription(this, MemberLevelDescriptionFragment.LevelDescriptionType.MemberLevelDesc.toString(), "")
}

/**
 * Opens the member level web page. The URL comes from the shop member card's CustomInfoPageUrl.
 */
private fun Context.openVipMemberLevelDescription(memberWrapper: MemberWrapper) {
    val route = MemberLevelWebFragmentEntryObj.getKey()
    // targetUrl is null if any link in the crmShopMemberCard chain is null; the args are built and
    // navigation still runs in that case.
    val args = MemberLevelWebFragmentArgs(
        targetUrl = memberWrapper.crmShopMemberCard?.Data?.MemberCardSetting?.CustomInfoPageUrl
    ).toBundle()
    webRoute(
        key = route,
        bundle = args
    ).navigate(this)
}


/**
 * Opens the route built by toRouteMeta, but only when VIP member data has been loaded.
 */
private fun MemberWrapper.openMemberZoneSetting(context: Context) {
    if (vipMemberDataRoot != null) {
        NyRouteDestinations.toRouteMeta().navigate(context)
    }
}

/**
 * Like openMemberZoneSetting, this guards on vipMemberDataRoot before delegating to the Context
 * overload below.
 */
private fun MemberWrapper.openMemberRights(context: Context) {
    if (vipMemberDataRoot != null) {
        context.openMemberRights()
    }
}

private fun Context.openMemberRights() {
    // The second argument is fixed to false for this entry point.
    ActivityNavUtils.startMemberRightWebView(this, false)
}

private fun Context.openShoppingGuide() {
    // The shopping guide route key is given as the target of a web content route rather than through
    // webRoute.
    NyRouteDestinations.buildWebViewContentRoute(
        WebActivityArgs(
            targetName = ShoppingGuideFragmentEntryObj.getKey()
        )
    ).navigate(this)
}

private fun Context.openNotifySettings() {
    // An empty Bundle is passed, so the settings navigator gets no extra arguments from this row.
    ActivityNavUtils.settingsNavigator(Bundle()).navigate(this)
}

/**
 * Uses webRoute with only a key. Compare openQuestion, which also supplies a bundle built from
 * default args.
 */
private fun Context.openAddressBook() {
    webRoute(
        key = MyLocationBooksFragmentEntryObj.getKey()
    ).navigate(this)
}

private fun Context.openQuestion() {
    // QuestionInsertFragmentArgs is built with its defaults, so the question screen gets an args
    // bundle with no values set here.
    webRoute(
        key = QuestionInsertEntryObj.getKey(),
        bundle = QuestionInsertFragmentArgs().toBundle()
    ).navigate(this)
}

/**
 * Only forwards the fixed ChangePasswordListItem type; the listener owner carries out the action.
 */
private fun Context.onChangePasswordClick(listener: (ListItemType) -> Unit) {
    listener(ListItemType.ChangePasswordListItem)
}

private fun Context.openTaxIdBook() {
    // Starts the invoice book screen, which this list labels as the tax ID row.
    ActivityNavUtils.startMyInvoiceBooks(this)
}

private fun Context.openStorePoint() {
    ActivityNavUtils.startRewardPointList(this)
}

/**
 * A web route keyed by the regular order fragment, with no bundle.
 */
private fun Context.openRegularOrder() {
    webRoute(
        key = RegularOrderFragmentEntryObj.getKey()
    ).navigate(this)
}

private fun Context.openAccountBinding() {
    // The account binding route builder takes no parameters here.
    NyRouteDestinations.buildAccountBindingRoute().navigate(this)
}

/**
 * Only forwards the fixed CarrierCodeListItem type; the listener owner carries out the action.
 */
private fun Context.onCarrierCodeClick(listener: (ListItemType) -> Unit) {
    listener(ListItemType.CarrierCodeListItem)
}

private fun Context.openBrowsingHistory() {
    // The browsing history row opens the trace list.
    ActivityNavUtils.startTraceList(this)
}

private fun Context.openNotifyMessage() {
    // Opens the notification screen preselected to the MemberMessage tab.
    ActivityNavUtils.startNotifyTab(this, NotifyTab.MemberMessage)
}

/**
 * Only forwards the fixed LogoutListItem type; the listener owner carries out the action.
 */
private fun Context.onLogoutClick(listener: (ListItemType) -> Unit) {
    listener(ListItemType.LogoutListItem)
}

private fun Context.openCustomerService() {
    // The default tab is chosen by a string key and a string value, so both literals must match
    // exactly what the shop information screen reads.
    val bundle = Bundle().apply {
        putString("shop_information_default_tab", "shop_information_type_customer_service")
    }
    ActivityNavUtils.shopInformationTabNavigator(bundle).navigate(this)
}
