/*
 * Builds the name-and-tier row of a member card in Jetpack Compose, in two layouts: an advanced
 * one that opens a member-level web page on tap, and a basic one that can show the member's photo
 * or initial. NameAndLevel resolves the name, tier label and expiry text from
 * CustomMemberCardData, then passes them to AdvanceNameAndLevel or BasicNameAndLevel depending on
 * isAdvance. In the basic layout, tapping the photo opens a View-based dialog with camera, gallery
 * and delete options. Each option dismisses the dialog and then forwards a PhotoEditType to the
 * caller's callback. Long-pressing the photo, when referral info is visible, shows an employee
 * referral code popup.
 */
package com.torlanix.memberzone.custom.compose.membercarditems

import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import coil3.compose.AsyncImage
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.torlanix.base.compose.ComposeCmsColor
import com.torlanix.base.compose.IconText
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.router.args.MemberLevelWebFragmentArgs
import com.torlanix.base.router.args.webRoute
import com.torlanix.base.utils.ContextUtils
import com.torlanix.base.utils.datetimeformatter.TimeUtils
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.databinding.MemberZonePhotoEditPopupBinding
import com.torlanix.memberzone.MemberUtilsKt
import com.torlanix.memberzone.custom.data.CustomMemberCardData
import com.torlanix.memberzone.v2.MemberUtils
import com.torlanix.memberzone.v3.PhotoEditType
import com.torlanix.referee.EmployeeReferralCodePopup
import com.torlanix.routeargs.argsgen.MemberLevelWebFragmentEntryObj
import com.torlanix.shareprefs.ShopInfoPrefs
import java.util.TimeZone

/**
 * Called by the long-press gesture in BasicNameAndLevel; it only forwards to
 * showEmployeeReferralCodePopup, so nothing appears unless the context is a FragmentActivity.
 */
fun openReferralCodePopup(
    data: CustomMemberCardData,
    context: Context
) {
    showEmployeeReferralCodePopup(data, context)
}

/**
 * Builds a route keyed by MemberLevelWebFragmentEntryObj, packs the URL into a
 * MemberLevelWebFragmentArgs bundle and navigates with the given context; a null url is passed
 * into the args as is.
 */
fun openMemberLevelWeb(url: String?, context: Context) {
    webRoute(
        MemberLevelWebFragmentEntryObj.getKey(),
        MemberLevelWebFragmentArgs(url).toBundle()
    ).navigate(context)
}

/**
 * Shows the photo action sheet; isPhotoUrlNotEmpty decides whether delete is active. If
 * onPhotoEdit is null, the camera and gallery options, and delete when it is active, still dismiss
 * the dialog but report nothing.
 */
fun showPhotoEditDialog(
    isPhotoUrlNotEmpty: Boolean,
    context: Context,
    onPhotoEdit: ((PhotoEditType) -> Unit)?
) {
    val dialogBinding = MemberZonePhotoEditPopupBinding.inflate(
        ContextUtils.getLayoutInflater(context)
    )
    val dialog = DialogUtils.createCustomViewDialog(
        context,
        dialogBinding.getRoot()
    )
    // Cancelable, so back or an outside tap closes the sheet without invoking onPhotoEdit.
    dialog.setCancelable(true)
    dialog.getWindow()?.setBackgroundDrawableResource(com.torlanix.R.drawable.bg_round_dialog)
    dialog.show()
    // This runs after show(). The width is fixed at 280dp converted to pixels for the current
    // display, for example 840 px at density 3.0, and the height wraps the content.
    val screenWidth = UiUtils.dpToPx(280.0f, context.getResources().getDisplayMetrics())
    dialog.getWindow()?.setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT)

    val deleteView = dialogBinding.deleteText
    // With no photo there is nothing to delete, so the option is greyed out and its listener
    // cleared. With a photo it turns red and routes to onPhotoDeleteClick.
    if (isPhotoUrlNotEmpty) {
        deleteView.setTextColor(context.getColor(com.torlanix.module.base.R.color.cms_color_regularRed))
        deleteView.setOnClickListener { view ->
            onPhotoDeleteClick(dialog, onPhotoEdit, view)
        }
    } else {
        deleteView.setTextColor(context.getColor(com.torlanix.module.base.R.color.cms_color_black_20))
        // With the listener cleared, a tap on the greyed label does nothing and the dialog stays
        // open.
        deleteView.setOnClickListener(null)
    }

    dialogBinding.cameraText.setOnClickListener { view ->
        onPhotoCameraClick(dialog, onPhotoEdit, view)
    }

    dialogBinding.galleryText.setOnClickListener { view ->
        onPhotoGalleryClick(dialog, onPhotoEdit, view)
    }
}

/**
 * This handler and the camera and gallery handlers below share one order: dismiss the dialog
 * first, then report their PhotoEditType, so the sheet is already closing when the callback runs.
 */
fun onPhotoDeleteClick(
    dialog: AlertDialog,
    onPhotoEdit: ((PhotoEditType) -> Unit)?,
    view: View
) {
    dialog.dismiss()
    onPhotoEdit?.invoke(PhotoEditType.Delete)
}

fun onPhotoCameraClick(
    dialog: AlertDialog,
    onPhotoEdit: ((PhotoEditType) -> Unit)?,
    view: View
) {
    dialog.dismiss();
    onPhotoEdit?.invoke(PhotoEditType.Camera)
}

fun onPhotoGalleryClick(
    dialog: AlertDialog,
    onPhotoEdit: ((PhotoEditType) -> Unit)?,
    view: View
) {
    dialog.dismiss();
    onPhotoEdit?.invoke(PhotoEditType.Gallery)
}

/**
 * Shows the popup only when the context is a FragmentActivity, because it needs
 * supportFragmentManager; for any other context the call does nothing. The scan-code URL, employee
 * name and ad code come from employeeReferralInfo, and the popup is added under a fixed tag.
 */
fun showEmployeeReferralCodePopup(
    data: CustomMemberCardData,
    context: Context
) {
    if (context is FragmentActivity) {
        EmployeeReferralCodePopup.newInstance(
            data.employeeReferralInfo.scanCodeUrl,
            data.employeeReferralInfo.employeeName,
            data.employeeReferralInfo.adCode
        ).show(context.supportFragmentManager, "EmployeeReferralCodePopup")
    }
}

/**
 * Advanced layout: the name sits on the left, and the tier with an optional expiry is stacked
 * right-aligned beside a chevron. The whole row is one tap target that opens the member-level web
 * page for levelUrl.
 */
@Composable
fun AdvanceNameAndLevel(
    name: String?,
    level: String?,
    expiryDate: String?,
    isHiddenMemberLevelEndDate: Boolean?,
    levelUrl: String?,
    modifier: Modifier
) {
    val context = LocalContext.current
    // The modifier is widened to the full width, so a tap anywhere on the row triggers
    // onMemberLevelClick, with no ripple.
    val modifier = modifier.fillMaxWidth().noIndicationClickable {
        onMemberLevelClick(levelUrl, context)
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Null and empty names both fall back to the welcome string resource, so "" and null
        // render the same greeting.
        val finalName =
            name?.takeIf { it.isNotEmpty() } ?: stringResource(com.torlanix.R.string.memberzone_hello_welcom)
        Text(
            text = finalName,
            fontSize = dpToSp(18.dp),
            fontWeight = FontWeight.Bold
        )
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                horizontalAlignment = Alignment.End
            ) {
                // A null level shows a fixed literal label instead.
                val finalLevel = level ?: "會員等級"
                Text(
                    text = finalLevel,
                    fontSize = dpToSp(14.dp)
                )
                // Comparing with false shows the expiry line only when the flag is explicitly
                // false; both true and null hide it.
                if (isHiddenMemberLevelEndDate == false) {
                    val finalExpiryDate = expiryDate ?: "有效期限"
                    Text(
                        text = finalExpiryDate,
                        color = Color.LightGray,
                        fontSize = dpToSp(12.dp)
                    )
                }
            }
            Spacer(Modifier.width(4.dp))
            IconText(
                text = stringResource(com.torlanix.module.base.R.string.ico_chevron_right),
                color = colorResource(com.torlanix.module.base.R.color.cms_color_black_20),
                fontSize = dpToSp(20.dp)
            )
        }
    }
}

/**
 * Forwards the row's URL to openMemberLevelWeb, using the context captured from LocalContext
 * during composition.
 */
fun onMemberLevelClick(
    levelUrl: String?,
    context: Context
) {
    openMemberLevelWeb(levelUrl, context)
}

/**
 * Basic layout: an optional 48dp avatar on the left, then the name above a tier chip and an
 * optional expiry. photoEditListener receives the action chosen in the photo dialog.
 */
@Composable
fun BasicNameAndLevel(
    name: String?,
    level: String?,
    expiryDate: String?,
    data: CustomMemberCardData,
    modifier: Modifier,
    photoEditListener: (PhotoEditType) -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(top = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A missing display-settings object hides the photo, the same as an explicit false.
        val isShowMemberPhoto =
            data.vipMemberDisplaySettingsData?.isShowMemberPhoto ?: false
        val context = LocalContext.current
        val photoUrl = data.memberPersonalInfoWrapper.avatarUrl
        val isPlaceholderShow = remember { mutableStateOf(false) }
        if (isShowMemberPhoto) {
            // Tapping the avatar opens the photo dialog; whether delete is enabled depends on
            // whether photoUrl is empty.
            val modifier = Modifier.size(48.dp).noIndicationClickable {
                openPhotoEditPopup(
                    photoUrl,
                    context,
                    photoEditListener
                )
            }
            // Long-pressing the photo opens the employee referral code popup
            val clickableModifier = if (data.employeeReferralInfo.visible) {
                // Keyed on Unit, so the long-press detector is not restarted on recomposition. It
                // is chained after the tap modifier with then, so the same box takes both tap and
                // long press.
                Modifier.pointerInput(Unit) {
                    detectTapGestures(
                        onLongPress = {
                            openReferralCodePopup(
                                data,
                                context
                            )
                        }
                    )
                }
            } else {
                Modifier
            }
            Box(
                modifier = modifier.then(clickableModifier),
                contentAlignment = Alignment.Center
            ) {
                // A circle tinted with the theme's secondary red at 32% alpha fills the avatar
                // box. It shows behind the initial or icon, and behind the image while it loads.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            color = ComposeCmsColor.current.getSecondaryRedColor().copy(alpha = 0.32f),
                            shape = CircleShape
                        )
                        .padding(8.dp)
                        .clip(CircleShape)
                )
                // With no photo URL, the first character of vipMemberInfo.fullName is shown; a
                // fullName of "Lee" shows "L". A null or empty name gives "", which switches to
                // the generic user icon.
                if (photoUrl.length == 0) {
                    val placeholderText =
                        data.vipMemberInfo?.fullName?.firstOrNull()?.toString() ?: ""
                    isPlaceholderShow.value = placeholderText.isEmpty()
                    if (isPlaceholderShow.value) {
                        IconText(
                            modifier = Modifier.align(Alignment.Center),
                            text = stringResource(com.torlanix.module.base.R.string.ico_user_fill),
                            color = Color.White,
                            fontSize = dpToSp(20.dp)
                        )
                    } else {
                        Text(
                            modifier = Modifier.align(Alignment.Center),
                            text = placeholderText,
                            color = Color.White,
                            fontSize = dpToSp(14.dp)
                        )
                    }
                } else {
                    // A Coil request with crossfade. While it loads, the default member card
                    // drawable is drawn as a placeholder, and the result is cropped to fill the
                    // 48dp box.
                    val request = ImageRequest.Builder(context)
                        .data(photoUrl)
                        .crossfade(true)
                        .build()
                    val defaultImagePainter =
                        rememberAsyncImagePainter(com.torlanix.R.drawable.default_member_card)
                    AsyncImage(
                        model = request,
                        contentDescription = "Member Photo",
                        modifier = Modifier.fillMaxSize(),
                        placeholder = defaultImagePainter,
                        contentScale = ContentScale.Crop
                    )
                    // An edit badge anchored at the bottom end: a 20dp white circle with 2dp
                    // padding around a red inner circle, with the edit glyph centered on top. It
                    // appears only when a photo URL exists.
                    Box(
                        modifier = Modifier.wrapContentSize().align(Alignment.BottomEnd),
                        contentAlignment = Alignment.Center
                    ) {
                        Box(
                            modifier = Modifier
                                .size(20.dp)
                                .background(
                                    color = Color.White,
                                    shape = CircleShape
                                )
                                .padding(2.dp)
                                .clip(CircleShape)
                                .background(
                                    color = Color.Red,
                                    shape = CircleShape
                                )
                        )
                        IconText(
                            text = stringResource(com.torlanix.module.base.R.string.ico_edit),
                            color = Color.White,
                            fontSize = dpToSp(12.dp)
                        )
                    }
                }
            }

            Spacer(Modifier.width(8.dp))
        }
        // The text column has a fixed 52dp height with content aligned to the top, whether or not
        // the expiry appears.
        Column(
            modifier = Modifier.height(52.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val finalName =
                name?.takeIf { it.isNotEmpty() } ?: stringResource(com.torlanix.R.string.memberzone_hello_welcom)
            Text(
                text = finalName,
                fontSize = dpToSp(18.dp),
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(2.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A null level falls back to the same literal as the advanced layout, drawn as a
                // gray chip padded 6dp horizontally and 2dp vertically.
                val finalLevel = level ?: "會員等級"
                Text(
                    text = finalLevel,
                    modifier = Modifier
                        .background(color = colorResource(com.torlanix.module.base.R.color.cms_color_gray_400))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    color = colorResource(com.torlanix.module.base.R.color.cms_color_black),
                    fontSize = dpToSp(12.dp)
                )
                // Unlike the advanced layout, this reads the hide flag straight from data. The
                // expiry shows only when the flag is explicitly false, so a missing settings
                // object hides it.
                if (data.vipMemberDisplaySettingsData?.isHiddenVipMemberLevelEndDateTime == false) {
                    Spacer(Modifier.width(4.dp))
                    val finalExpiryDate = expiryDate ?: "有效期限"
                    Text(
                        text = finalExpiryDate,
                        modifier = Modifier.padding(vertical = 2.dp),
                        color = Color.LightGray,
                        fontSize = dpToSp(12.dp)
                    )
                }
            }
        }
    }
}

/**
 * Turns the photo URL into the delete-enabled flag for showPhotoEditDialog: "" disables delete and
 * any non-empty URL enables it. The chosen type is forwarded to onPhotoEdit.
 */
fun openPhotoEditPopup(
    photoUrl: String,
    context: Context,
    onPhotoEdit: (PhotoEditType) -> Unit
) {
    showPhotoEditDialog(photoUrl.length > 0, context) { photoEditType ->
        onPhotoEdit(photoEditType)
    }
}

/**
 * Resolves the display values from data and delegates to one of the two layouts. vipName is
 * recomputed only when data changes; getFullName gets the info-security flag, which is false when
 * settings are missing, and the raw full name.
 */
@Composable
fun NameAndLevel(
    data: CustomMemberCardData,
    isAdvance: Boolean,
    onPhotoEdit: ((PhotoEditType) -> Unit)?,
    modifier: Modifier,
) {
    val context = LocalContext.current
    val vipName = remember(data) {
        MemberUtilsKt.getFullName(
            data.vipMemberDisplaySettingsData?.IsInfoSecurityEnable ?: false,
            data.vipMemberInfo?.fullName
        )
    }
    // Both states start null. levelText is written on every composition, but expiryDate is written
    // only in the CRM branch.
    val levelText = remember { mutableStateOf<String?>(null) }
    val expiryDate = remember { mutableStateOf<String?>(null) }
    val levelUrl = data.crmShopMemberCardData?.MemberCardSetting?.CustomInfoPageUrl
    // CRM members show their tier card name and an expiry. A tier that MemberUtils.isPermanentTier
    // accepts shows the infinity string instead of a date.
    if (data.isCRM) {
        levelText.value = data.crmMemberTier?.MemberCardName
        val memberExpiryText = if (MemberUtils.isPermanentTier(
            data.crmMemberTier,
            data.crmShopMemberCardData
        )) {
            stringResource(com.torlanix.R.string.member_zone_member_level_infinity)
        } else {
            // Otherwise EndDateTime is formatted as a date-only string in a zone built from "GMT"
            // plus its timezone field; if that field holds +8, the zone id is GMT+8. A null
            // EndDateTime leaves the expiry null, so the layouts show their fallback literal.
            val endDateTime = data.crmMemberTier?.EndDateTime
            val endDateText = endDateTime?.let {
                TimeUtils.formatMillisInZone(
                    endDateTime.timeLong,
                    TimeUtils.getDateOnlyFormatPattern(),
                    TimeZone.getTimeZone("GMT" + endDateTime.timezone)
                )
            }
            endDateText?.let {
                stringResource(
                    com.torlanix.R.string.member_zone_member_level_expired_date,
                    endDateText
                )
            }
        }
        expiryDate.value = memberExpiryText
    } else {
        // Non-CRM members get a label built from the shop name in ShopInfoPrefs, read on every
        // composition; no expiry is computed here.
        val shopText =
            stringResource(
                com.torlanix.R.string.membercard_card_name_non_crm,
                ShopInfoPrefs(context).getShopName()
            )
        levelText.value = shopText
    }

    // The advanced layout gets the nullable hide flag and never uses onPhotoEdit. The basic layout
    // gets the whole data object and a wrapper, so a null onPhotoEdit drops the chosen action.
    if (isAdvance) {
        AdvanceNameAndLevel(
            vipName,
            levelText.value,
            expiryDate.value,
            data.vipMemberDisplaySettingsData?.isHiddenVipMemberLevelEndDateTime,
            levelUrl,
            modifier
        )
    } else {
        BasicNameAndLevel(
            vipName,
            levelText.value,
            expiryDate.value,
            data,
            modifier
        ) { photoEditType ->
            onPhotoEdit?.invoke(photoEditType)
        }
    }
}
