/*
 * Shows a Facebook page's posts in a RecyclerView and routes taps on them. onViewCreated reads the
 * page id from the FacebookPage module and fetches an app token. It then requests the page's posts
 * with the FIELDS list, parses each entry into FBData with Gson, and refreshes the adapter on the
 * main thread. EventBus taps arrive only between onStart and onStop: header, share, link and other
 * clicks each lead to a web view, a share or a link lookup. A resolved FanPageRedirectEvent then
 * opens an in-app screen or the web view.
 */
package com.torlanix.fanpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.FacebookSdk
import com.google.gson.Gson
import com.torlanix.R
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.Modules
import com.torlanix.base.facebook.FbComponent
import com.torlanix.base.facebook.model.FBData
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.event.FanPageRedirectEvent
import com.torlanix.fanpage.event.FanpageTextLinkClickEvent
import com.torlanix.fanpage.event.FanpageViewClickEvent
import com.torlanix.helper.FanPageHelper
import com.torlanix.utils.ActivityNavUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The shop's fan page shown natively (main tab FacebookPage when the web fan page is off, the
 * sidebar, ActivityNavUtils.fanPageNavigator): the page's posts from the Graph API (the page is the
 * FacebookPage module's value; an app token from the app's Facebook id and client token), each
 * tap handled as its event says.
 */
class FanPageFragment : ActionBarFragment() {

    /**
     * Holds the token-then-posts request. It is cleared in onDestroyView so the callback does not
     * outlive the view.
     */
    private val disposables = CompositeDisposableHelper()
    /**
     * The same list object is handed to the adapter, so it is always refilled in place and never
     * replaced.
     */
    private val posts = ArrayList<FBData>()
    private val helper = FanPageHelper()
    /**
     * Null before onCreateView and after onDestroyView.
     */
    var postList: RecyclerView? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = FanPageBaseAdapter(posts, helper)
            postList = this
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments?.getBoolean(ARG_SHOW_TITLE) == true) setActionBarTitle(R.string.sidebar_fanpage)
        // Without the module or its displayName, the method returns here: nothing is requested and
        // the list stays empty.
        val pageId = NyConfigV2.getModule(Modules.FacebookPage)?.displayName ?: return
        // The helper gets the page id before any post is loaded.
        helper.pageId = pageId
        val fb = FbComponent.getInstance()
        // concatMap waits for the token before asking for posts. A null access token is sent as an
        // empty string.
        disposables.add(fb.getFbToken(FacebookSdk.getApplicationId(), FacebookSdk.getClientToken())
            .concatMap { fb.getFbData("$pageId/posts?fields=$FIELDS", it.accessToken ?: "") }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ container ->
                posts.clear()
                // A null data array yields an empty list. A request that fails only prints its
                // stack trace and leaves the old posts in place.
                posts.addAll(container.data.orEmpty().map { Gson().fromJson(it, FBData::class.java) })
                // The safe calls cover a view that has already been destroyed.
                postList?.adapter?.notifyDataSetChanged()
            }, { it.printStackTrace() }))
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onStop, so taps are ignored while the fragment
        // is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroyView() {
        disposables.clear()
        postList = null
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostClick(event: FanpageViewClickEvent) {
        // Events that arrive while the fragment is detached have no context and are dropped.
        val context = context ?: return
        when (event.clickType) {
            FanpageViewClickEvent.CLICK_HEADER -> ActivityNavUtils.startFanPageWebView(context, event.data, false)
            // When the post has no link, the share uses a page address built from the post's id.
            FanpageViewClickEvent.CLICK_SHARE -> activity?.let { FbComponent.getInstance().share(it, event.data.link ?: "https://www.facebook.com/${event.data.id}") }
            // A post without a link does nothing for this click type. Picture, video and any other
            // type fall to the else branch, which passes true when the post has a link.
            FanpageViewClickEvent.CLICK_LINK -> event.data.link?.let { FanPageRedirectHelper(context).resolveRedirect(it) }
            else -> ActivityNavUtils.startFanPageWebView(context, event.data, event.data.link != null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTextLinkClick(event: FanpageTextLinkClickEvent) {
        val context = context ?: return
        event.link?.let { FanPageRedirectHelper(context).resolveRedirect(it) }
    }

    /** A resolved link opens the app's own screen when the classifier knows it, else the fan page web view. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedirect(event: FanPageRedirectEvent) {
        val context = context ?: return
        val url = event.url ?: return
        // When there is no classifier, or parse gives null, the elvis operator opens the web view
        // with the raw url instead.
        NaviClassifierProvider.getClassifier()?.parse(url)?.navigate(context)
            ?: ActivityNavUtils.startFanPageWebViewByUrl(context, url)
    }

    companion object {
        // The sidebar's key (NavigationPageViewModel) for a fan page that sets its own title.
        private const val ARG_SHOW_TITLE = "bundle.ismodifytitle"
        /**
         * The post fields requested from the Graph API; FBData is parsed from this selection.
         */
        private const val FIELDS = "id,from,type,status_type,object_id,message,name,link,picture,created_time,child_attachments"

        @JvmStatic
        fun newInstance(showTitle: Boolean): FanPageFragment = FanPageFragment().apply {
            // onViewCreated reads this flag to decide whether to set the sidebar title.
            arguments = Bundle().apply { putBoolean(ARG_SHOW_TITLE, showTitle) }
        }
    }
}
