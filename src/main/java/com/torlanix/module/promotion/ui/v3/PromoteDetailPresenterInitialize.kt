/*
 * Loads one promotion's detail and rebuilds the presenter's state and view from it. It first
 * refreshes the member collection ids, then fetches the detail. On success it stops early if the
 * promotion has not started or has already ended. Otherwise it resets the adapter and groups,
 * works out login prompting, reward type, paging mode and gift items, builds the group list by
 * engine type, and renders it. The hasNextPage flag set here decides which paging request
 * loadMoreLaunch sends, so this must run first. Other return codes only show the server message.
 */
package com.torlanix.module.promotion.ui.v3

import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.utils.datetimeformatter.TimeUtils
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.promotion.TargetMemberType
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.module.promotion.ui.v2.PromotionTargetType
import com.torlanix.module.promotion.ui.v3.data.PromotionRewardType

internal suspend fun PromoteDetailPresenter.initializeLaunch(showError: Boolean) {
    try {
        // Cleared before refilling so that repeated calls replace the ids rather than piling up
        // duplicates.
        memberCollectionIdList.clear()

        val memberCollectionIds = repo.getMemberCollectionIds()
        memberCollectionIdList.addAll(memberCollectionIds)

        val promoteDetail = repo.getPromotionEngineDetail(this.promotionId)
        when (ReturnCodeType.from(promoteDetail.returnCode)) {
            ReturnCodeType.API0001 -> {
                val now = TimeUtils.getCurrentTimeMillis()
                // A missing start time falls back to 0, which is never after now, so the
                // not-started check passes.
                val startTime = promoteDetail.data?.startDateTime?.timeLong ?: 0L
                if (startTime > now) {
                    view.showPromotionNotStarted()
                    // This early return still runs the finally block, so ready is set and loading
                    // is hidden.
                    return
                }
                // A missing end time falls back to 0, which is always before now, so the promotion
                // is shown as ended.
                val endTime = promoteDetail.data?.endDateTime?.timeLong ?: 0L
                if (endTime < now) {
                    view.showPromotionEnded()
                    return
                }

                showPromptsOf(promoteDetail.data?.promotionId ?: 0, promoteDetail.data?.prompts ?: listOf())

                // The adapter and groups are reset before the groups are rebuilt below, so a
                // reload starts from an empty list.
                adapterListManager.reset()
                groups.clear()
                setTargetTypeOf(PromotionTargetType.PromotionSalePage)
                view.setPromotionType(PromotionEngineTypeEnum.from(promoteDetail.data?.promotionEngineType))

                val targetMemberType = promoteDetail.data?.targetMemberType ?: TargetMemberType.Unknown
                val memberCollectionId = promoteDetail.data?.memberCollectionId ?: ""
                // Since && binds tighter than ||, this reads as (member collection target with a
                // usable id) or (any member tier list present).
                val shouldShowLoginDialog =
                    targetMemberType == TargetMemberType.MemberCollection &&
                    memberCollectionId.isNotEmpty() &&
                    memberCollectionId != "-1" ||
                    (promoteDetail.data?.promotionEngineMemberTierList?.isNotEmpty() == true)
                // True is posted only when the promotion is restricted in one of those ways and
                // the user is not logged in.
                loadingState.postValue(shouldShowLoginDialog && !LoginStatusHelper.isLoggedIn())
                PromotionRewardType.fromPromotionEngineType(promoteDetail.data?.promotionEngineType)
                    ?.also { rewardType.postValue(it) }

                val engineType = PromotionEngineTypeEnum.from(promoteDetail.data?.promotionEngineType)
                // This flag picks token-based paging in loadMoreLaunch; otherwise the tag is sent
                // in the earlier request slot.
                hasNextPage = isFreeGiftPromotionOf(engineType)

                val giftItems = if (PromotionEngineTypeEnum.isPromotionEnginFreeGift(engineType)) {
                    repo.getGiftItems(promoteDetail.data?.giftRules, engineType)
                } else {
                    listOf()
                }
                promoteDetail.data?.let {
                    view.showPromotionDetail(it, giftItems)
                }

                val groupSize = promoteDetail.data?.groupList?.size ?: 0
                if (groupSize > 1 && engineType == PromotionEngineTypeEnum.DiscountReachGroupsPiece) {
                    // 有多個群組，須顯示群組頁籤
                    promoteDetail.data?.groupList?.also { groups.addAll(it) }
                } else if (engineType == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift) {
                    // 必須商品、不用群組
                    promoteDetail.data?.mustCollectionId?.also { mustCollectionId ->
                        if (mustCollectionId.isNotEmpty()) {
                            // With a non-empty must-collection id this branch yields two groups,
                            // so groups.size >= 2 below shows the tabs.
                            groups.add(
                                PromotionEngineGroup(
                                    mustCollectionId,
                                    "",
                                    ""
                                )
                            )
                        }
                    }
                    groups.add(
                        PromotionEngineGroup(
                            "",
                            "",
                            ""
                        )
                    )
                } else {
                    // 單一商品群組
                    groups.add(
                        PromotionEngineGroup(
                            "",
                            "defaultGroup",
                            ""
                        )
                    )
                }

                // The current tag comes from the first group built above, or is empty if there are
                // no groups.
                this@initializeLaunch.tagId =
                    groups.firstOrNull()?.tagId ?: ""

                // This is the exact negation of the multi-group branch, so direct detail rendering
                // is skipped only when group tabs are used.
                if (groupSize <= 1 || engineType != PromotionEngineTypeEnum.DiscountReachGroupsPiece) {
                    renderPromotionDetail(promoteDetail)
                }

                adapterListManager.setGroups(groups)
                view.showGroups(groups)

                // 若有多個群組，需要秀 Tab
                if (groups.size >= 2) {
                    view.showPromotionType(engineType)
                    if (!repo.hasShownTabHint(engineType)) {
                        view.showTabHint(engineType)
                    } else {
                        view.hideTabHint()
                    }
                } else {
                    view.hideTabs()
                    view.hideTabHint()
                }

                renderPromotionData(promoteDetail.data)

                val categoryList = promoteDetail.data?.categoryList ?: listOf()
                val mustCollectionId = promoteDetail.data?.mustCollectionId
                renderPromoteSalePageListByGroupsOf(engineType, categoryList, mustCollectionId)
            }

            ReturnCodeType.API0004 -> {
                view.showErrorDialog(promoteDetail.message)
            }

            else -> {
                view.showErrorMessage(promoteDetail.message)
            }
        }
    } catch (e: Throwable) {
        // Errors are swallowed silently unless showError is set.
        if (showError) ApiErrorHandler.handleError(e)
    } finally {
        // Runs on success, on the early returns and on errors, so the presenter never stays
        // not-ready with loading shown.
        ready = true
        view.hideLoading()
    }
}
