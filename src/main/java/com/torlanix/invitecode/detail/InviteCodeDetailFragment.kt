/*
 * Shows one invite promotion's detail. The promotion engine id comes from the fragment arguments,
 * InviteCodeDetailViewModel loads the detail, and a ComposeView draws it once the LiveData holds a
 * value; until then only the action bar title shows. The load starts when the view is created and
 * is repeated after a restore only if no detail was kept.
 */
package com.torlanix.invitecode.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The invite code promotion's detail (ActivityNavUtils.inviteCodeDetailNavigator, from a running
 * invite record), for the promotion engine id under [ARG_PROMOTION_ENGINE_ID]: its name, period,
 * description, rules and reward, as InviteCodeDetailViewModel loads them.
 */
class InviteCodeDetailFragment : ActionBarFragment() {

    private val viewModel: InviteCodeDetailViewModel by viewModels()

    /**
     * Missing arguments give 0, and getLong also returns 0 for an absent key, so 0 is what gets
     * fetched when the caller set no id.
     */
    val promotionEngineId: Long
        get() = arguments?.getLong(ARG_PROMOTION_ENGINE_ID) ?: 0L

    companion object {
        const val ARG_PROMOTION_ENGINE_ID = "com.torlanix.invitecode.detail.InviteCodeDetailFragment.PromotionEngineId"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                val detail by viewModel.detail.observeAsState()
                MaterialTheme {
                    // Nothing is composed while the detail is null, so a failed or pending load
                    // leaves the page empty.
                    detail?.let { InviteCodeDetailContent(it) }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(R.string.invite_code_detail_page_title)
        // A fresh creation always fetches; after a configuration change the surviving view model's
        // detail is reused unless it is still null.
        if (savedInstanceState == null || viewModel.detail.value == null) {
            viewModel.fetch(promotionEngineId)
        }
    }
}

@Composable
private fun InviteCodeDetailContent(detail: InviteCodeDetailDataWrapper) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(text = detail.name, fontWeight = FontWeight.Bold)
        Text(text = detail.period)
        // An empty description is left out; rules and reward lines add one Text each, and none
        // when a list is empty.
        if (detail.description.isNotEmpty()) {
            Text(text = detail.description)
        }
        detail.rules.forEach { Text(text = it) }
        detail.campaignDesc.forEach { Text(text = it) }
    }
}
