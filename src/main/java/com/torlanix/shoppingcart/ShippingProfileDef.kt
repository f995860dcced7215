package com.torlanix.shoppingcart

/**
 * The shipping profiles a shop offers (the server's ShippingProfileTypeDef): home delivery,
 * convenience-store and location pickups, retail-store delivery or pickup, overseas, digital
 * delivery, cash on delivery, lockers.
 */
enum class ShippingProfileDef {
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
    Unknown,
    ;

    companion object {
        /** Matches the profile name ignoring case; null or an unknown profile gives Unknown. */
        @JvmStatic
        fun from(value: String?): ShippingProfileDef =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: Unknown
    }
}
