/*
 * Shows the member's invite code and, while an invite promotion runs, that promotion's texts and a
 * share button, all drawn in Compose from four LiveData streams of the view model. The fragment's
 * view is a ComposeView that re-reads the progress flag, the promotion flag, the code and the
 * promotion info on each emission. It passes them to InviteCodeContent, which only draws and calls
 * back. Data is requested once the view exists, and again after a restore only if no info was
 * kept. A tap on share hands the shown info back to the fragment, which builds a plain-text send
 * intent.
 */
package com.torlanix.invitecode

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.torlanix.R

/**
 * The member's invite code (sidebar / member zone "InviteCode" entry): the code, the invite
 * promotion's period, task, rules and reward, and a share of the invitation link.
 */
class InviteCodeFragment : Fragment() {

    private val viewModel: InviteCodeViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(inflater.context).apply {
            setContent {
                // The initial values apply until each LiveData first emits: the spinner shows
                // (true), the promotion counts as present (false), the code is empty, and info
                // stays null, which hides the promotion block.
                val progress by viewModel.progress.observeAsState(true)
                val noPromotion by viewModel.loading.observeAsState(false)
                val inviteCode by viewModel.inviteCode.observeAsState("")
                val info by viewModel.inviteInfo.observeAsState()
                MaterialTheme {
                    // ::share is a reference bound to this fragment, so the composable needs no
                    // Context to start the chooser.
                    InviteCodeContent(progress, noPromotion, inviteCode, info, ::share)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh creation always fetches; after a configuration change the view model survives,
        // so the fetch runs only if its info is still null.
        if (savedInstanceState == null || viewModel.inviteInfo.value == null) {
            viewModel.fetchData()
        }
    }

    private fun share(info: InviteInfoDataWrapper) {
        // Empty parts are dropped before joining, e.g. description "Join us" with an empty url
        // gives just "Join us" with no trailing newline; both empty gives an empty text.
        val text = listOf(info.shareDescription, info.shareUrl).filter { it.isNotEmpty() }.joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // The chooser makes the user pick the target app every time, under the share string as its
        // title.
        startActivity(Intent.createChooser(send, getString(R.string.share)))
    }
}

@Composable
private fun InviteCodeContent(
    progress: Boolean,
    noPromotion: Boolean,
    inviteCode: String,
    info: InviteInfoDataWrapper?,
    onShare: (InviteInfoDataWrapper) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // While progress is true only the centred spinner is composed, not the code or the
        // promotion.
        if (progress) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        } else {
            // The column scrolls because the rule and reward lists have no fixed length.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(text = stringResource(R.string.invite_code_member_zone_entrance_title), fontWeight = FontWeight.Bold)
                Text(text = inviteCode, style = MaterialTheme.typography.headlineSmall)
                // Without a running invite promotion only the code is shown.
                if (!noPromotion && info != null) {
                    Text(text = info.invitePromoObj, fontWeight = FontWeight.Bold)
                    Text(text = info.period)
                    info.rules.forEach { Text(text = it) }
                    // Without a campaign name the heading is left out, while the reward lines
                    // below still show.
                    if (info.campaignName.isNotEmpty()) {
                        Text(text = info.campaignName, fontWeight = FontWeight.Bold)
                    }
                    info.campaignDesc.forEach { Text(text = it) }
                    // The click captures the info of this composition, so the shared text matches
                    // what is on screen.
                    Button(onClick = { onShare(info) }, modifier = Modifier.fillMaxWidth()) {
                        Text(text = stringResource(R.string.share))
                    }
                }
            }
        }
    }
}
