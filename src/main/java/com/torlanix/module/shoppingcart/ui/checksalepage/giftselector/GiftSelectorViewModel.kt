/*
 * Drives a gift-picking screen for promotion steps. fetch loads each promotion's gift list from
 * the repository, joins it with that promotion's rule and any earlier saved choice by
 * promotionTag, and publishes the result as GiftPromotionInfo through Compose State. The selection
 * handlers cover single-SKU gifts (Gift) and multi-SKU products (Product). Each one rebuilds the
 * step list as new copies and clamps counts to three limits: the slots left in the step, the
 * step's repeat cap, and the stock left after other steps' picks. Each then passes the result
 * through recalculateAvailable before publishing. Warnings and completion go out as values of
 * event, which stay set until clearEvent resets them to Nothing.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.shoppingcart.giftpromotion.GiftPromotionSalePage
import com.torlanix.data.model.shoppingcart.v4.GiftPromotionConditionSelectedInfo
import com.torlanix.data.model.shoppingcart.v4.GiftPromotionConditionSelectedInfo.SelectedGift as GiftPromotionSelectedGift
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.GiftPromotionInfo
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.GiftPromotionStep
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.GiftSelectorEvent
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.GiftSelectorEvent.NotFullySelectAlarm
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.GiftSelectorEvent.Submit
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.GiftSelectorEvent.Toast
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.GiftSku
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.ImageCover
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.PromotionGift
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.PromotionGift.Gift
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.PromotionGift.Product
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.SoldOutStatus
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.calculateSoldOutStatus
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.moveSoldOutToEnd
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.ui.GiftSelectorController
import kotlinx.coroutines.launch
import java.math.BigDecimal
import kotlin.random.Random

/**
 * Implements the GiftSelectorController callbacks used by the UI. All state lives in the three
 * State holders below and is only ever replaced as a whole, never mutated in place.
 */
class GiftSelectorViewModel(
    private val repo: GiftSelectorRepo,
) : ViewModel(),
    GiftSelectorController {

    /**
     * Starts as GiftPromotionInfo.empty until fetch succeeds. Every handler reads this value,
     * builds a modified copy and writes it back.
     */
    private val _info = mutableStateOf(GiftPromotionInfo.empty)
    val info: State<GiftPromotionInfo> = _info

    /**
     * Holds the latest one-shot event (Toast, NotFullySelectAlarm, Submit). A new event overwrites
     * an unconsumed one.
     */
    private val _event = mutableStateOf<GiftSelectorEvent>(GiftSelectorEvent.Nothing)
    val event: State<GiftSelectorEvent> = _event

    /**
     * True only while fetch's coroutine runs. The finally block resets it whether the request
     * succeeds or throws.
     */
    private val _loading = mutableStateOf(false)
    val loading: State<Boolean> = _loading

    /**
     * Builds one GiftPromotionStep per response entry. A null response list yields no steps, and
     * the screen then shows an empty info with hasGiftProduct false.
     */
    fun fetch() {
        _loading.value = true
        viewModelScope.launch {
            try {
                // Runs inside viewModelScope, so the request is cancelled when the ViewModel is
                // cleared.
                val data = repo.fetchGiftList().data

                // Set to true from inside the nested lambdas when any sale page in any promotion
                // has a SKU with stock above zero. This includes pages that are later dropped
                // because they have SKUs.
                var hasGiftProduct = false
                val giftSteps = data?.map { response ->
                    val giftRule = repo.giftPromotionRules.firstOrNull { it.promotionTag == response.promotionTag }
                    val selectedInfo = repo.selectedConditions.firstOrNull { it.promotionTag == response.promotionTag }
                    val promotionTag = response.promotionTag.orEmpty()
                    val promotionText = repo.generatePromotionText(
                        response.reachPrice ?: BigDecimal.ZERO,
                        response.reachPiece ?: 0,
                    )
                    val canSelectedQty = giftRule?.canSelectedQty ?: 0
                    // Sold-out pages are moved to the end before mapping, so the gift order on
                    // screen puts available items first.
                    val submittedGifts = response.salePageList?.moveSoldOutToEnd()?.mapNotNull { page ->
                        if (page.skuPropertySetList?.any { (it.stockQty ?: 0) > 0 } == true) {
                            hasGiftProduct = true
                        }
                        // Only pages with hasSku == false become Gift entries. Any other page,
                        // including a null hasSku, maps to null and is dropped by mapNotNull.
                        if (page.hasSku == false) {
                            // Adds up quantities already chosen for this page across every saved
                            // condition of every promotion. For example, 2 in one promotion and 1
                            // in another give 3.
                            val selectedQty = repo.giftPromotionSelectedInfo
                                .flatMap { it.conditions.orEmpty() }
                                .sumOf { condition ->
                                    condition.selectedGift?.let { findMatchingGift(it, page)?.qty ?: 0 } ?: 0
                                }

                            // Stock is read from the first SKU only, since a hasSku == false page
                            // is treated as a single item.
                            val stockQty = page.skuPropertySetList?.getOrNull(0)?.stockQty ?: 0
                            // Can go below zero when saved picks exceed stock. For example, stock
                            // 5 with 3 already picked leaves 3 → 2.
                            val remaining = stockQty - selectedQty

                            // The preselected quantity comes only from this promotion's own saved
                            // selection, matched by sale page id and first SKU id.
                            val selectedGift = if (selectedInfo != null) {
                                selectedInfo.selectedGift?.let { selectedGiftList ->
                                    findMatchingGift(selectedGiftList, page)
                                }
                            } else {
                                null
                            }
                            // Marked selected only when the saved qty is above zero. A saved entry
                            // with qty 0 leaves the gift unselected with selectedQty 0.
                            Gift(
                                promotionTag = response.promotionTag.orEmpty(),
                                salePageId = page.id ?: 0,
                                salePageSkuId = page.skuPropertySetList?.getOrNull(0)?.skuId ?: 0L,
                                salePageTitle = page.title.orEmpty(),
                                salePageImageUrl = page.imageList?.getOrNull(0)?.url.orEmpty(),
                                imageCover = ImageCover(
                                    isShowSoldOut = page.isShowSoldOut,
                                    soldOutText = repo.soldOutText,
                                ),
                                remainingQty = remaining,
                                selectedQty = selectedGift?.qty ?: 0,
                                isSelected = selectedGift?.qty.let { it != null && it > 0 },
                            )
                        } else {
                            null
                        }
                    }.orEmpty()

                    val isRepeatable = giftRule?.isRepeatable ?: false

                    // The step-level sold-out status is computed from the full, unfiltered sale
                    // page list, including pages that were dropped above.
                    val stepSoldOutStatus = response.salePageList?.calculateSoldOutStatus() ?: SoldOutStatus.NoSoldOut

                    GiftPromotionStep(
                        promotionTag = promotionTag,
                        promotionText = promotionText,
                        canSelectedQty = canSelectedQty,
                        conditionSelectedGifts = submittedGifts,
                        isRepeatable = isRepeatable,
                        soldOutStatus = stepSoldOutStatus,
                    )
                }.orEmpty()

                // selectedQty starts at 0 here and is replaced on the next line by the sum of the
                // steps' selected counts.
                _info.value = GiftPromotionInfo(
                    steps = giftSteps,
                    totalRelatedPromotions = giftSteps.sumOf { it.canSelectedQty },
                    selectedQty = 0,
                    title = repo.title,
                    hasGiftProduct = hasGiftProduct,
                )
                // Fills availableQty for preselected gifts. Note that remainingGiftQty inside this
                // call reads the info just published on the line above.
                _info.value = recalculateAvailable(_info.value)
            } catch (e: Throwable) {
                // Any failure, including parsing errors, is routed to the shared API error
                // handler. The previous info stays on screen.
                ApiErrorHandler.handleError(e)
            } finally {
                _loading.value = false
            }
        }
    }

    /**
     * A saved gift matches only when both the sale page id (widened to Long) and the first SKU id
     * agree. It returns the first match or null.
     */
    private fun findMatchingGift(
        list: List<GiftPromotionSelectedGift>,
        salePage: GiftPromotionSalePage,
    ) = list.firstOrNull { gift ->
        gift.salePageId == salePage.id?.toLong() &&
            gift.saleProductSKUId == salePage.skuPropertySetList?.getOrNull(0)?.skuId
    }

    /**
     * Toggles a single-SKU Gift identified by both giftId and promotionTag, so the same page in
     * another step is left alone.
     */
    override fun onGiftSelectionChanged(
        giftId: Int,
        promotionTag: String,
        isSelected: Boolean,
    ) {
        val current = _info.value
        val updated = current.steps.map { step ->
            val updatedGifts = step.conditionSelectedGifts.map { promotionGift ->
                if (promotionGift is Gift && promotionGift.salePageId == giftId && promotionGift.promotionTag == promotionTag) {
                    if (isSelected) {
                        // Slots left in the step, e.g. canSelectedQty 2 with 2 already chosen
                        // gives 0, which blocks the new pick with the max-count toast.
                        val remainingStepQty = step.canSelectedQty - step.selectedQty
                        when {
                            remainingStepQty == 0 -> {
                                _event.value = Toast(repo.alarmMaxCountText)
                                promotionGift
                            }

                            // Checked only after the step still has room. Zero means other steps
                            // have already used up this gift's remaining stock.
                            remainingGiftQty(promotionGift) == 0 -> {
                                _event.value = Toast(repo.alarmNoStockDetailText)
                                promotionGift
                            }

                            else -> promotionGift.copy(
                                selectedQty = 1,
                                isSelected = true,
                            )
                        }
                    } else {
                        // Deselecting keeps the old selectedQty and only clears the flag. Counting
                        // code that checks isSelected ignores it from then on.
                        promotionGift.copy(isSelected = false)
                    }
                } else {
                    promotionGift
                }
            }
            step.copy(conditionSelectedGifts = updatedGifts)
        }

        // Recalculates even when a toast left the gift unchanged, so availableQty and the total
        // selectedQty stay in step with the current state.
        val updatedInfo = recalculateAvailable(current.copy(steps = updated))
        _info.value = updatedInfo
    }

    /**
     * Estimates how many gifts could still be picked, and either warns that the selection is
     * incomplete or emits Submit.
     */
    override fun clearSelections() {
        // Each Gift contributes min(remainingQty, step cap), and Products contribute 0. The sum is
        // capped at totalRelatedPromotions. For example, two non-repeatable steps with 3 in-stock
        // gifts each sum to 6, which is then capped at a total of 2.
        val totalUsedQty = _info.value.steps.sumOf { step ->
            step.conditionSelectedGifts.sumOf { gift ->
                when (gift) {
                    is PromotionGift.Gift -> minOf(gift.remainingQty, maxPerStep(step))
                    is PromotionGift.Product -> 0
                }
            }
        }.let { if (it >= _info.value.totalRelatedPromotions) _info.value.totalRelatedPromotions else it }

        // With no stocked gift product at all, the check is skipped and the flow submits directly.
        if (_info.value.hasGiftProduct && _info.value.selectedQty < totalUsedQty) {
            _event.value = NotFullySelectAlarm(
                selectedGiftQty = _info.value.selectedQty,
                totalAvailableQty = _info.value.totalRelatedPromotions,
            )
        } else {
            emitSubmit()
        }
    }

    /**
     * Sets a Gift's quantity to targetCount, clamped to what is allowed, and returns the value
     * actually stored. It returns 0 when nothing matches giftId and promotionTag.
     */
    override fun getSelectedCount(
        giftId: Int,
        promotionTag: String,
        targetCount: Int,
    ): Int {
        // A zero target is treated as deselection, which keeps the previous selectedQty but clears
        // isSelected.
        if (targetCount == 0) {
            onGiftSelectionChanged(giftId, promotionTag, false)
            return 0
        }
        var validatedCount = 0
        val current = _info.value
        val updated = current.steps.map { step ->
            val updatedGifts = step.conditionSelectedGifts.map { promotionGift ->
                if (promotionGift is Gift && promotionGift.salePageId == giftId && promotionGift.promotionTag == promotionTag) {
                    // Adds the gift's own current count back, so it does not count against itself.
                    // For example, canSelectedQty 5, step total 3 of which this gift has 2, gives
                    // 4.
                    val remainingStepQty = step.canSelectedQty - step.selectedQty + promotionGift.selectedQty

                    val stepLimit = maxPerStep(step)
                    val stock = remainingGiftQty(promotionGift)

                    // For the example above, with a repeatable step and stock 3, the cap is min(4,
                    // MAX, 3) = 3. A target of 4 then stores 3 and shows the no-stock toast.
                    val cap = minOf(remainingStepQty, stepLimit, stock)
                    if (targetCount > cap) {
                        emitLimitToast(
                            allowedQty = cap,
                            remainingStepQty = remainingStepQty,
                            stepLimit = stepLimit,
                            stock = stock,
                        )
                        // When several limits equal the cap, emitLimitToast picks the message by
                        // its own fixed order.
                        validatedCount = cap
                    } else {
                        validatedCount = targetCount
                    }

                    promotionGift.copy(
                        selectedQty = validatedCount,
                        isSelected = true,
                    )
                } else {
                    promotionGift
                }
            }
            step.copy(conditionSelectedGifts = updatedGifts)
        }
        val updatedInfo = recalculateAvailable(current.copy(steps = updated))

        _info.value = updatedInfo
        return validatedCount
    }

    /**
     * Selects or clears a multi-SKU Product. Selecting adds a placeholder SKU instead of choosing
     * a real one.
     */
    override fun setGiftSelected(
        giftId: Int,
        promotionTag: String,
        isSelected: Boolean,
    ) {
        if (isSelected) {
            // An unknown promotionTag returns silently, with no event and no state change.
            val step = findStepByTag(_info.value, promotionTag) ?: return
            val remainingStepQty = step.canSelectedQty - step.selectedQty
            // Only an exactly full step is rejected. Otherwise one more placeholder SKU is
            // appended, even if the product already has SKUs.
            if (remainingStepQty == 0) {
                _event.value = Toast(repo.alarmMaxCountText)
                return
            }

            // Add a placeholder SKU to mark the product as selected.
            val placeholder = createPlaceholderSku()
            return appendSku(giftId, promotionTag, placeholder)
        } else {
            // Clearing drops every SKU of the product in this step only.
            val current = _info.value
            val updated = current.steps.map { step ->
                val updatedGifts = step.conditionSelectedGifts.map { promotionGift ->
                    if (promotionGift is Product && promotionGift.salePageId == giftId && promotionGift.promotionTag == promotionTag) {
                        promotionGift.copy(skus = emptyList(), isSelected = false)
                    } else {
                        promotionGift
                    }
                }
                step.copy(conditionSelectedGifts = updatedGifts)
            }
            // Publishes without recalculateAvailable, so the info's total selectedQty is not
            // refreshed by this branch.
            _info.value = current.copy(steps = updated)
        }
    }

    /**
     * Sets one SKU's quantity inside a Product, clamped like getSelectedCount, and returns the
     * stored value. It returns 0 when no product matches.
     */
    override fun getSelectedCountBySku(
        giftId: Int,
        promotionTag: String,
        skuId: Long,
        targetCount: Int,
    ): Int {
        // Zero removes the SKU entirely, and the product becomes unselected once it has no SKUs
        // left.
        if (targetCount == 0) {
            removeSku(giftId, promotionTag, skuId)
            return 0
        }

        var validatedCount = 0
        val current = _info.value
        val updated = current.steps.map { step ->
            val updatedGifts = step.conditionSelectedGifts.map { promotionGift ->
                if (promotionGift is Product && promotionGift.salePageId == giftId && promotionGift.promotionTag == promotionTag) {
                    val sku = findSkuById(promotionGift, skuId)
                    // The name notwithstanding, this is the quantity held by the product's other
                    // SKUs. For example, product total 3 with this SKU at 1 gives 2.
                    val remainingProductQty = promotionGift.selectedQty - (sku?.selectedQty ?: 0)
                    // Simplifies to canSelectedQty − step total + this SKU's own count. For
                    // example, 5 − 3 + 1 = 3 slots for this SKU.
                    val remainingStepQty =
                        step.canSelectedQty - step.selectedQty + promotionGift.selectedQty - remainingProductQty
                    val stepLimit = maxPerStep(step)
                    // If the SKU id is not in the product, stock is treated as unlimited. No SKU
                    // is updated, but the product is still marked selected.
                    val stock = sku?.let { remainingStock(it, giftId, promotionTag) } ?: Int.MAX_VALUE
                    val allowedQty = minOf(
                        remainingStepQty,
                        stepLimit,
                        stock,
                    )

                    if (targetCount > allowedQty) {
                        emitLimitToast(
                            allowedQty = allowedQty,
                            remainingStepQty = remainingStepQty,
                            stepLimit = stepLimit,
                            stock = stock,
                        )
                        validatedCount = allowedQty
                    } else {
                        validatedCount = targetCount
                    }

                    // Only the SKU with this id changes, and the rest keep their counts.
                    val updatedSkus = promotionGift.skus.map { existingSku ->
                        if (existingSku.skuId == skuId) {
                            existingSku.copy(
                                selectedQty = validatedCount,
                            )
                        } else {
                            existingSku
                        }
                    }
                    promotionGift.copy(
                        skus = updatedSkus,
                        isSelected = true,
                    )
                } else {
                    promotionGift
                }
            }
            step.copy(conditionSelectedGifts = updatedGifts)
        }
        val updatedInfo = recalculateAvailable(current.copy(steps = updated))
        _info.value = updatedInfo
        return validatedCount
    }

    /**
     * Swaps the SKU with skuId for a new placeholder that has a fresh random id and a count of 1.
     * Its recalculated availableQty then comes from that placeholder's zero stock.
     */
    override fun selectSku(
        giftId: Int,
        promotionTag: String,
        skuId: Long,
    ) {
        // Replace the sku with a fresh placeholder sku
        val placeholder = createPlaceholderSku()
        return replaceSku(giftId, promotionTag, skuId, placeholder)
    }

    /**
     * Appends skuInfo to the matching Product, marks it selected and recalculates availability.
     */
    private fun appendSku(
        giftId: Int,
        promotionTag: String,
        skuInfo: GiftSku,
    ) {
        val current = _info.value
        val updated = current.steps.map { step ->
            val updatedGifts = step.conditionSelectedGifts.map { promotionGift ->
                if (promotionGift is Product && promotionGift.salePageId == giftId && promotionGift.promotionTag == promotionTag) {
                    // Copies the list first, so the previous info keeps its original SKU list.
                    val appended = promotionGift.skus.toMutableList().apply { add(skuInfo) }
                    promotionGift.copy(
                        skus = appended,
                        isSelected = true,
                    )
                } else {
                    promotionGift
                }
            }
            step.copy(conditionSelectedGifts = updatedGifts)
        }
        val updatedInfo = recalculateAvailable(current.copy(steps = updated))
        _info.value = updatedInfo
    }

    /**
     * Replaces every SKU with oldSkuId by newSku, keeping positions. If no SKU has that id, the
     * list is unchanged but the product is still marked selected.
     */
    private fun replaceSku(
        giftId: Int,
        promotionTag: String,
        oldSkuId: Long,
        newSku: GiftSku,
    ) {
        val current = _info.value
        val updated = current.steps.map { step ->
            val updatedGifts = step.conditionSelectedGifts.map { promotionGift ->
                if (promotionGift is Product && promotionGift.salePageId == giftId && promotionGift.promotionTag == promotionTag) {
                    val replaced = promotionGift.skus.map { sku ->
                        if (sku.skuId == oldSkuId) newSku else sku
                    }
                    promotionGift.copy(
                        skus = replaced,
                        isSelected = true,
                    )
                } else {
                    promotionGift
                }
            }
            step.copy(conditionSelectedGifts = updatedGifts)
        }
        val updatedInfo = recalculateAvailable(current.copy(steps = updated))
        _info.value = updatedInfo
    }

    /**
     * Removes every SKU with skuId from the matching Product and recalculates.
     */
    private fun removeSku(
        giftId: Int,
        promotionTag: String,
        skuId: Long,
    ) {
        val current = _info.value
        val updated = current.steps.map { step ->
            val updatedGifts = step.conditionSelectedGifts.map { promotionGift ->
                if (promotionGift is Product && promotionGift.salePageId == giftId && promotionGift.promotionTag == promotionTag) {
                    val newSkus = promotionGift.skus.toMutableList()
                    // Works on a copy, and isSelected follows whether any SKU remains.
                    newSkus.removeIf { it.skuId == skuId }
                    promotionGift.copy(
                        skus = newSkus,
                        isSelected = newSkus.isNotEmpty(),
                    )
                } else {
                    promotionGift
                }
            }
            step.copy(conditionSelectedGifts = updatedGifts)
        }
        val updatedInfo = recalculateAvailable(current.copy(steps = updated))
        _info.value = updatedInfo
    }

    /**
     * Resets to Nothing after an event has been handled. The check skips the write when the event
     * is already Nothing.
     */
    fun clearEvent() {
        if (_event.value != GiftSelectorEvent.Nothing) {
            _event.value = GiftSelectorEvent.Nothing
        }
    }

    fun emitSubmit() {
        _event.value = Submit
    }

    /**
     * Chooses a toast by which limit equals allowedQty.
     */
    private fun emitLimitToast(
        allowedQty: Int,
        remainingStepQty: Int,
        stepLimit: Int,
        stock: Int,
    ) {
        // The branches are checked in order, and the first equal one wins: step slots, then repeat
        // cap, then stock. If none matches, no event is set.
        when (allowedQty) {
            remainingStepQty -> _event.value = Toast(repo.alarmMaxCountText)
            stepLimit -> _event.value = Toast(repo.alarmNotRepeatableText)
            stock -> _event.value = Toast(repo.alarmNoStockText)
        }
    }

    /**
     * Converts the current state into one saved condition per step and hands it to the repository.
     */
    fun submitSelection() {
        val result = _info.value.steps.map { step ->
            GiftPromotionConditionSelectedInfo(
                promotionTag = step.promotionTag,
                selectedGift = step.conditionSelectedGifts.mapNotNull { promotionGift ->
                    when {
                        // Only selected single-SKU Gifts are saved. Products and deselected gifts
                        // are dropped, so a step may be saved with an empty list.
                        promotionGift.isSelected && promotionGift is Gift -> {
                            GiftPromotionSelectedGift(
                                salePageId = promotionGift.salePageId.toLong(),
                                saleProductSKUId = promotionGift.salePageSkuId,
                                qty = promotionGift.selectedQty,
                            )
                        }

                        else -> {
                            null
                        }
                    }
                },
            )
        }

        repo.saveSelectedConditions(result)
    }

    /**
     * Returns a copy in which every selected entry's availableQty is recomputed, and the info's
     * selectedQty is set to the sum of the step totals. Unselected entries keep their old
     * availableQty.
     */
    private fun recalculateAvailable(info: GiftPromotionInfo): GiftPromotionInfo {
        val updatedSteps = info.steps.map { step ->
            val updatedGifts = step.conditionSelectedGifts.map { gift ->
                if (gift != null && gift.isSelected) {
                    // Slots available to this entry if its own count were removed from the step
                    // total.
                    val remainingStepQty = step.canSelectedQty - step.selectedQty + gift.selectedQty
                    val stepLimit = maxPerStep(step)

                    when (gift) {
                        is PromotionGift.Gift -> {
                            gift.copy(
                                availableQty = minOf(
                                    remainingStepQty,
                                    stepLimit,
                                    remainingGiftQty(gift),
                                ),
                            )
                        }

                        is PromotionGift.Product -> {
                            // For each SKU, the product's other SKUs are also subtracted. Stock
                            // comes from remainingStock, which reads the published _info rather
                            // than the info passed in.
                            gift.copy(
                                skus = gift.skus.map { sku ->
                                    val remainingProductQty = gift.selectedQty - sku.selectedQty
                                    sku.copy(
                                        availableQty = minOf(
                                            remainingStepQty - remainingProductQty,
                                            stepLimit,
                                            remainingStock(sku, gift.salePageId, gift.promotionTag),
                                        ),
                                    )
                                },
                            )
                        }
                    }
                } else {
                    gift
                }
            }
            step.copy(conditionSelectedGifts = updatedGifts)
        }
        // Sums the step totals of the info passed in, before the availableQty updates.
        val total = info.steps.sumOf { it.selectedQty }
        return info.copy(steps = updatedSteps).copy(
            selectedQty = total,
        )
    }

    /**
     * Returns the first SKU with this id, or null.
     */
    private fun findSkuById(
        product: Product,
        skuId: Long,
    ) = product.skus.find { sku -> skuId == sku.skuId }

    /**
     * Returns the first step with this tag, or null.
     */
    private fun findStepByTag(
        info: GiftPromotionInfo,
        promotionTag: String,
    ) = info.steps.find { step -> step.promotionTag == promotionTag }

    /**
     * Builds a SKU with a random id, empty text, zero stock and one selected unit. It counts as
     * one pick toward the step.
     */
    private fun createPlaceholderSku() =
        GiftSku(
            skuId = Random.nextLong(),
            skuTitle = "",
            skuImageUrl = "",
            stockQty = 0,
            selectedQty = 1,
            availableQty = 0,
        )

    /**
     * Returns the usage cap for a given step:
     * 1 when the step is not repeatable, otherwise no cap.
     */
    private fun maxPerStep(step: GiftPromotionStep): Int = if (!step.isRepeatable) 1 else Int.MAX_VALUE

    /**
     * Stock for sku minus what other steps have selected of the same SKU under a product with the
     * same sale page id.
     */
    private fun remainingStock(
        sku: GiftSku,
        giftId: Int,
        promotionTag: String,
    ): Int {
        // Reads the published _info. In each step, only the first selected Product with this
        // giftId is looked at.
        val globalUsed = _info.value.steps
            .mapNotNull { step ->
                (
                    step.conditionSelectedGifts.firstOrNull {
                        // Unselected products are skipped, so their SKU counts do not reduce
                        // stock.
                        it is Product && it.salePageId == giftId && it.isSelected
                    } as? Product
                    )?.let { product -> step to product }
            }
            .mapNotNull { (step, product) ->
                product.skus
                    .find { it.skuId == sku.skuId }
                    ?.takeIf { step.promotionTag != promotionTag }
            }
            .sumOf { it.selectedQty }

        // For example, stockQty 4 with 1 selected elsewhere gives 3. The result can go below zero.
        return sku.stockQty - globalUsed
    }

    /**
     * A gift's remaining stock after subtracting the counts that other steps have selected for the
     * same sale page.
     */
    private fun remainingGiftQty(gift: PromotionGift.Gift): Int {
        // inventory‑level global accounting (all other steps)
        val globalUsed = _info.value.steps
            .mapNotNull { step ->
                step.conditionSelectedGifts.find {
                    // Only the first selected Gift per step is considered, and the gift's own step
                    // is excluded by tag.
                    it is Gift &&
                        it.salePageId == gift.salePageId &&
                        it.isSelected
                }?.takeIf { step.promotionTag != gift.promotionTag }
            }
            .sumOf { it.selectedQty }

        // For example, remainingQty 5 with 2 selected in another step gives 3.
        return gift.remainingQty - globalUsed
    }
}
