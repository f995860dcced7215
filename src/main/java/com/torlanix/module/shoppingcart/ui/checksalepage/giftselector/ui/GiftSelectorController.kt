package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.ui

/**
 * The controller for the gift selector.
 */
interface GiftSelectorController {

    /**
     * Returns the count of selections for the given gift.
     */
    fun getSelectedCount(
        giftId: Int,
        promotionTag: String,
        targetCount: Int
    ): Int = 0

    /**
     * Returns the count of selections for the given sku.
     */
    fun getSelectedCountBySku(
        giftId: Int,
        promotionTag: String,
        skuId: Long,
        targetCount: Int
    ): Int = 0

    /**
     * Selects the given sku.
     */
    fun selectSku(
        giftId: Int,
        promotionTag: String,
        skuId: Long
    ) {
        // Do nothing
    }

    /**
     * Sets the selection state for the given gift.
     */
    fun setGiftSelected(
        giftId: Int,
        promotionTag: String,
        isSelected: Boolean
    ) {
        // Do nothing
    }

    /**
     * Clears all gift selections.
     */
    fun clearSelections() {
        // Do nothing
    }

    /**
     * Called when the selection of the given gift changes.
     */
    fun onGiftSelectionChanged(
        giftId: Int,
        promotionTag: String,
        isSelected: Boolean
    ) {
        // Do nothing
    }

    /**
     * Every method has a default body, so an implementation overrides only what it needs. Count
     * queries return 0 and actions do nothing unless overridden.
     */
    companion object {
        /**
         * A shared no-op controller that reports 0 selections for every gift and sku and ignores
         * every action. Use it where a controller is required but selection state is not.
         */
        val emptyGiftSelectorController: GiftSelectorController = object : GiftSelectorController {}
    }
}
