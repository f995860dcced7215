/*
 * Maps each shipping profile to its cart wording and its icons. The companion's from turns a
 * profile name into an entry and falls back to Unknown. Each entry then gives a string resource
 * through a Context, plus one of two icon lookups. deliveryIconId and getShoppingCartIconId pick
 * the same drawable for the store and cash-on-delivery entries. They differ only in the fallback:
 * the home icon for the first, null for the second.
 */
package com.torlanix.shoppingcart

import android.content.Context
import androidx.annotation.DrawableRes
import com.torlanix.module.shoppingcart.R

/**
 * The shipping profiles a shop offers (the server's ShippingProfileTypeDef): home delivery,
 * convenience-store and location pickups, retail-store delivery or pickup, overseas, digital
 * delivery, cash on delivery, lockers.
 */
enum class ShippingProfileDef {
    /**
     * from matches incoming names against these entry names ignoring case, so renaming an entry
     * changes which strings map to it.
     */
    Home,
    Oversea,
    LocationPickup,
    PartialPickup,
    RetailStoreDelivery,
    RetailStorePickup,
    DigitalDelivery,
    CashOnDelivery,
    SevenEleven,
    SevenElevenPickup,
    SevenElevenTCatPickup,
    Family,
    FamilyPickup,
    HiLife,
    HiLifePickup,
    OKmart,
    CircleKPickup,
    AlfredPickup,
    SFBusinessStores,
    SFConvenienceStores,
    SFLocker,
    SFOthersStores,
    /**
     * Unknown is what from returns for null or an unmatched name, and it has its own wording.
     */
    Unknown,
    ;

    /** The profile's icon in the product page's delivery list. */
    val deliveryIconId: Int
        get() = when (this) {
            // The three SevenEleven entries share one icon, and so do the Family and HiLife pairs.
            SevenEleven, SevenElevenPickup, SevenElevenTCatPickup -> R.drawable.icon_delivery_711
            Family, FamilyPickup -> R.drawable.icon_delivery_fami
            HiLife, HiLifePickup -> R.drawable.icon_delivery_hilife
            OKmart -> R.drawable.ic_delivery_shipping_ok_mart
            // Every entry not listed, Unknown included, falls to the home icon, so a new entry
            // shows it until it is added here.
            CashOnDelivery -> R.drawable.icon_delivery_cashondelivery
            else -> R.drawable.icon_delivery_home
        }

    /** The profile's name as the cart shows it. */
    fun getWording(context: Context): String = context.getString(
        when (this) {
            // This when covers every entry with no else, so a new entry fails to compile until it
            // gets a string here.
            Home -> R.string.shoppingcart_shipping_profile_home
            Oversea -> R.string.shoppingcart_shipping_profile_oversea
            LocationPickup -> R.string.shoppingcart_shipping_profile_location_pickup
            PartialPickup -> R.string.shoppingcart_shipping_profile_partial_pickup
            RetailStoreDelivery -> R.string.shoppingcart_shipping_profile_retail_store_delivery
            RetailStorePickup -> R.string.shoppingcart_shipping_profile_retail_store_pickup
            DigitalDelivery -> R.string.shoppingcart_shipping_profile_digital_delivery
            CashOnDelivery -> R.string.shoppingcart_shipping_profile_cash_on_delivery
            SevenEleven -> R.string.shoppingcart_shipping_profile_seven_eleven
            SevenElevenPickup -> R.string.shoppingcart_shipping_profile_seven_eleven_pickup
            SevenElevenTCatPickup -> R.string.shoppingcart_shipping_profile_seven_eleven_t_cat_pickup
            Family -> R.string.shoppingcart_shipping_profile_family
            FamilyPickup -> R.string.shoppingcart_shipping_profile_family_pickup
            HiLife -> R.string.shoppingcart_shipping_profile_hi_life
            HiLifePickup -> R.string.shoppingcart_shipping_profile_hi_life_pickup
            OKmart -> R.string.shoppingcart_shipping_profile_o_kmart
            CircleKPickup -> R.string.shoppingcart_shipping_profile_circle_k_pickup
            AlfredPickup -> R.string.shoppingcart_shipping_profile_alfred_pickup
            SFBusinessStores -> R.string.shoppingcart_shipping_profile_s_f_business_stores
            SFConvenienceStores -> R.string.shoppingcart_shipping_profile_s_f_convenience_stores
            SFLocker -> R.string.shoppingcart_shipping_profile_s_f_locker
            SFOthersStores -> R.string.shoppingcart_shipping_profile_s_f_others_stores
            Unknown -> R.string.shoppingcart_shipping_profile_unknown
        }
    )

    /** The profile's icon in the checkout's shipping rows: the convenience stores' and cash on delivery's; null for the others. */
    @DrawableRes
    fun getShoppingCartIconId(): Int? = when (this) {
        SevenEleven, SevenElevenPickup, SevenElevenTCatPickup -> R.drawable.icon_delivery_711
        Family, FamilyPickup -> R.drawable.icon_delivery_fami
        HiLife, HiLifePickup -> R.drawable.icon_delivery_hilife
        OKmart -> R.drawable.ic_delivery_shipping_ok_mart
        // Unlike deliveryIconId, the other entries return null here, so callers must handle a
        // missing icon; Home gives null.
        CashOnDelivery -> R.drawable.icon_delivery_cashondelivery
        else -> null
    }

    /**
     * For example, "sevenelevenpickup" and "SEVENELEVENPICKUP" both give SevenElevenPickup, while
     * null or "Mail" gives Unknown.
     */
    companion object {
        /** Matches the profile name ignoring case; null or an unknown profile gives Unknown. */
        @JvmStatic
        fun from(value: String?): ShippingProfileDef =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: Unknown
    }
}
