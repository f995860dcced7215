/*
 * Builds the two paged record lists and exposes their totals. Each list has its own
 * LivePagedListBuilder over a RecordSourceFactory wrapping a suspend repo call, and the factory's
 * PositionalDataSource turns the paging library's start and size requests into blocking calls to
 * it. Both lists share one config: pages of 20, a first load of 20, no placeholders. The counts
 * come straight from the repo as LiveData, apart from the paged loads.
 */
package com.torlanix.invitecode.record

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.invitecode.record.list.InviteCodeRecordListWrapper
import kotlinx.coroutines.runBlocking

/**
 * The invite records' two paged lists (running and ended invites) and their total counts, loaded
 * page by page from InviteCodeRecordRepo.
 */
class InviteCodeRecordViewModel(private val repo: InviteCodeRecordRepo) : ViewModel() {

    /**
     * Start and size pass straight through, e.g. the page after the first asks
     * getProcessingList(20, 20).
     */
    val processingList: LiveData<PagedList<InviteCodeRecordListWrapper>> =
        LivePagedListBuilder(RecordSourceFactory { start, size -> repo.getProcessingList(start, size) }, pagedListConfig()).build()

    val completeList: LiveData<PagedList<InviteCodeRecordListWrapper>> =
        LivePagedListBuilder(RecordSourceFactory { start, size -> repo.getCompleteList(start, size) }, pagedListConfig()).build()

    val processingCount: LiveData<Int> = repo.getProcessingCount()
    val completeCount: LiveData<Int> = repo.getCompleteCount()

    /**
     * With placeholders off the list grows only as pages arrive, so no total item count is needed
     * up front.
     */
    private fun pagedListConfig() = PagedList.Config.Builder()
        .setPageSize(PAGE_SIZE)
        .setInitialLoadSizeHint(PAGE_SIZE)
        .setEnablePlaceholders(false)
        .build()

    /** Each list's pages, fetched on the paging library's background thread. */
    private class RecordSourceFactory(
        private val load: suspend (startIndex: Int, size: Int) -> List<InviteCodeRecordListWrapper>,
    ) : DataSource.Factory<Int, InviteCodeRecordListWrapper>() {
        override fun create(): DataSource<Int, InviteCodeRecordListWrapper> =
            object : PositionalDataSource<InviteCodeRecordListWrapper>() {
                override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<InviteCodeRecordListWrapper>) {
                    // The two-argument onResult gives no total count, which the paging library
                    // accepts only because placeholders are disabled.
                    callback.onResult(fetch(0, params.requestedLoadSize), 0)
                }

                override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<InviteCodeRecordListWrapper>) {
                    // The start position is the number of items already loaded, e.g. 20 after the
                    // first page.
                    callback.onResult(fetch(params.startPosition, params.loadSize))
                }
            }

        /** A failed page is handed to the shared handler and ends the list there. */
        private fun fetch(startIndex: Int, size: Int): List<InviteCodeRecordListWrapper> = try {
            // runBlocking bridges the suspend call and waits for it, which blocks only the paging
            // thread.
            runBlocking { load(startIndex, size) }
        } catch (e: Throwable) {
            // Every Throwable is caught here, so one bad page never crashes the list.
            ApiErrorHandler.handleError(e)
            emptyList()
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
