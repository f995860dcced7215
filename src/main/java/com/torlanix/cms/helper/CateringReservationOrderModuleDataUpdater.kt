/*
 * Keeps catering reservation order modules refreshed while the user is logged in and the catering
 * reservation flag is on. A Poller fetches the order list with a 60 000 ms delay, and
 * dispatchUpdate parses that response once per registered module response, then hands the results
 * and the current card positions to the callback. Visible-range callbacks start or pause the
 * poller depending on whether any card position is on screen. Lifecycle events stop or rebuild the
 * poller, and updateData runs a one-off fetch on a main-thread scope. Positions come only from
 * onDataChanged, so they stay empty until it is called.
 */
package com.torlanix.cms.helper

import androidx.lifecycle.Lifecycle
import com.apollographql.apollo.api.ApolloResponse
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.utils.Poller
import com.torlanix.cms.CmsRepoV2
import com.torlanix.cms.CmsViewStateObservable
import com.torlanix.cms.item.ICmsItem
import com.torlanix.data.bffmodel.cms.CmsModuleResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsCateringReservationOrders
import com.torlanix.data.model.cms.parser.CmsCateringReservationOrdersParser
import com.torlanix.graphql.api.Android_reservationOrderListQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Polls [CmsRepoV2.fetchReservationOrderList] while a catering reservation order module is
 * in the visible range, and passes the parsed [CmsCateringReservationOrders] of every module
 * added via [addModuleResponse] to [updateModuleData].
 */
data class CateringReservationOrderModuleDataUpdater(
    private val cmsRepo: CmsRepoV2,
    private val updateModuleData: (
        positions: List<Int>,
        newModulesData: List<CmsModuleWrapper<CmsCateringReservationOrders>>,
    ) -> Unit,
) : InnerModuleDataUpdater, CmsViewStateObservable.CmsViewStateObserver {

    private var poller: Poller<ApolloResponse<Android_reservationOrderListQuery.Data>>? = null

    override val type: CmsModuleEnum
        get() = CmsModuleEnum.CateringReservationOrders

    /**
     * While empty, every visible-range change pauses the poller and updates carry no positions.
     */
    private var moduleIndexes: List<Int> = arrayListOf()

    /** Every CMS module subscribed for this updater. Each will be parsed on every poll. */
    private val moduleResponses = arrayListOf<CmsModuleResponse<*, *>>()

    /**
     * Because of SupervisorJob, a failed updateData launch does not cancel the scope for later
     * launches.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Polling starts as soon as the updater is built, if enabled, before any positions are known.
     */
    init {
        createPoller()
    }

    override fun onVisibleRangeChanged(firstPosition: Int, lastPosition: Int) {
        if (!isPollingEnabled()) return
        // Example: with cards at 3 and 20, range 0..10 gives true and a poller whose isStopped is
        // true is started. Range 5..15 gives false and a running poller is paused.
        val hasCardInRange = moduleIndexes.any { index ->
            index in firstPosition..lastPosition
        }
        if (hasCardInRange) {
            poller?.let { if (it.isStopped) it.start() }
        } else {
            poller?.let { if (!it.isStopped) it.pause() }
        }
    }

    override fun onDataChanged(data: List<ICmsItem<*>>) {
        moduleIndexes = collectCardPositions(data)
    }

    override fun addModuleResponse(moduleResponse: CmsModuleResponse<*, *>) {
        moduleResponses.add(moduleResponse)
    }

    override fun onLifecycleStateChanged(state: Lifecycle.Event) {
        if (!isPollingEnabled()) return
        when (state) {
            // ON_RESUME replaces the poller with a new started instance rather than restarting the
            // stopped one.
            Lifecycle.Event.ON_STOP -> poller?.stop()
            Lifecycle.Event.ON_RESUME -> createPoller()
            else -> Unit
        }
    }

    override fun updateData() {
        if (!isPollingEnabled()) return
        // Fetch or parse errors go to ApiErrorHandler instead of reaching the scope.
        scope.launch {
            try {
                val response = cmsRepo.fetchReservationOrderList()
                val updated = moduleResponses
                    .mapNotNull { moduleResponse ->
                        parseModuleResponse(response, moduleResponse)
                    }
                updateModuleData(moduleIndexes, updated)
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
            }
        }
    }

    private fun createPoller() {
        if (!isPollingEnabled()) return
        // Stopping the previous poller first keeps two pollers from fetching at once when
        // ON_RESUME recreates it.
        poller?.stop()
        poller = Poller(
            execute = { cmsRepo.fetchReservationOrderList() },
            onResponse = ::dispatchUpdate,
            delay = POLL_INTERVAL_MS,
        ).also { it.start() }
    }

    private fun dispatchUpdate(
        gqlResponse: ApolloResponse<Android_reservationOrderListQuery.Data>,
    ) {
        // Modules that parse to null are left out of the list passed alongside moduleIndexes.
        val updated = moduleResponses
            .mapNotNull { parseModuleResponse(gqlResponse, it) }
        updateModuleData(moduleIndexes, updated)
    }

    /**
     * Returns positions of every CMS item whose item type is 20;
     * empty while polling is disabled.
     */
    private fun collectCardPositions(modules: List<ICmsItem<*>>): List<Int> {
        if (!isPollingEnabled()) return emptyList()
        return modules.indices.filter { index ->
            modules[index].type == 20
        }
    }

    private fun parseModuleResponse(
        gqlResponse: ApolloResponse<Android_reservationOrderListQuery.Data>?,
        moduleResponse: CmsModuleResponse<*, *>,
    ): CmsModuleWrapper<CmsCateringReservationOrders>? {
        // A null response, data or order list, and any null entries, all reduce to an empty list,
        // so the parser still runs for the module.
        val responses = gqlResponse?.data?.catering?.reservationOrders?.filterNotNull().orEmpty()
        // Only the first parsed wrapper is kept; first() throws NoSuchElementException if the
        // parser returns an empty list.
        return CmsCateringReservationOrdersParser(
            data = responses,
            isModuleEnable = isPollingEnabled(),
        ).parse(moduleResponse).first()
    }

    /**
     * Re-evaluated on every call rather than cached, so it follows the current login state and
     * config.
     */
    private fun isPollingEnabled(): Boolean =
        LoginStatusHelper.isLoggedIn() && NyConfigV2.isCateringReservationEnabled()

    companion object {
        private const val POLL_INTERVAL_MS = 60_000L
    }
}
