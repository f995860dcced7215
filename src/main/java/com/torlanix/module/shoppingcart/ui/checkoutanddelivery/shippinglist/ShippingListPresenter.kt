/*
 * Decides whether the shipping list can handle a shipping type. It converts the item's raw profile
 * type code with ShippingProfileDef.from and checks the result against a fixed set of known
 * profiles.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shippinglist

import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType
import com.torlanix.shoppingcart.ShippingProfileDef

class ShippingListPresenter {
    /**
     * Returns true only for the 22 profiles listed below. Any other result of
     * ShippingProfileDef.from returns false, so a new profile is treated as unsupported until it
     * is added to this list.
     */
    fun isSupportedShippingType(item: DisplayShippingType): Boolean {
        return when (ShippingProfileDef.from(item.shippingProfileTypeDef)) {
            // The listed profiles cover convenience stores, lockers, home delivery, pickup, cash
            // on delivery, overseas, retail store and digital delivery.
            ShippingProfileDef.SFConvenienceStores,
            ShippingProfileDef.SFLocker,
            ShippingProfileDef.Family,
            ShippingProfileDef.SevenEleven,
            ShippingProfileDef.HiLife,
            ShippingProfileDef.Home,
            ShippingProfileDef.LocationPickup,
            ShippingProfileDef.FamilyPickup,
            ShippingProfileDef.SevenElevenPickup,
            ShippingProfileDef.SevenElevenTCatPickup,
            ShippingProfileDef.HiLifePickup,
            ShippingProfileDef.CircleKPickup,
            ShippingProfileDef.CashOnDelivery,
            ShippingProfileDef.OKmart,
            ShippingProfileDef.SFBusinessStores,
            ShippingProfileDef.SFOthersStores,
            ShippingProfileDef.Oversea,
            ShippingProfileDef.PartialPickup,
            ShippingProfileDef.AlfredPickup,
            ShippingProfileDef.RetailStoreDelivery,
            ShippingProfileDef.RetailStorePickup,
            ShippingProfileDef.DigitalDelivery -> true

            else -> false
        }
    }
}
