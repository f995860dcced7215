package com.torlanix.memberzone.v2.loyaltypoint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torlanix.R
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.base.views.custom.NewLoadMoreScrollListener

/**
 * The member's loyalty points (MemberLoyaltyPointActivity): the balance, the points that expire
 * first, and the tabs of point records and valid points, as MemberLoyaltyPointPresenter loads them
 * into MemberLoyaltyPointView; the records page on as the list scrolls.
 */
class MemberLoyaltyPointFragment : Fragment() {

    private val compositeDisposableHelper = CompositeDisposableHelper()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.member_loyalty_point_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lateinit var pointView: MemberLoyaltyPointView
        val onScrollListener = NewLoadMoreScrollListener { pointView.loadMoreTransactions() }
        pointView = MemberLoyaltyPointView(view, this, onScrollListener)
        val presenter = MemberLoyaltyPointPresenter(
            MemberLoyaltyPointManager(MemberLoyaltyPointService()),
            pointView,
            compositeDisposableHelper,
        )
        pointView.presenter = presenter
        presenter.loadMemberCards(isRefresh = false)
    }

    /** Leaves the screen (the error dialog's back button). */
    fun goBack() {
        activity?.finish()
    }

    override fun onDestroyView() {
        compositeDisposableHelper.clear()
        super.onDestroyView()
    }
}
