/*
 * Hosts a phone-verification step: a Compose screen with a back-arrow top bar that finishes the
 * activity, above a FragmentContainerView whose fixed id is where the following screen is placed.
 * Route arguments read from the intent extras pick one of two paths. One path navigates at once to
 * the register route's bind-phone step. The other shows MemberSettingVerifyPhoneView until it
 * reports a valid phone, then drops the form from composition. goNext and the phone view are both
 * handed the same container id, so the container must be composed for either path to place a
 * fragment.
 */
package com.torlanix.memberzone.membersetting.phoneverify

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import com.torlanix.R
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.compose.NyStyleTopAppBar
import com.torlanix.nineyiwebview.jsievent.setapp.HeaderIcon
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.router.args.VerifyPhoneOnlyActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.RouteArgsLazy
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.theme.setNyThemeContent

class VerifyPhoneOnlyActivity : NyActionBarActivity() {

    // Route arguments are read from the launching intent's extras.
    private val routeArgs = RouteArgsLazy(VerifyPhoneOnlyActivityArgs::class) {
        // The lambda runs when args is first read, not at construction. A missing intent or
        // missing extras throws IllegalStateException at that point instead of letting the
        // argument class read empty values.
        if (intent == null) {
            throw IllegalStateException("Activity $this has null intent")
        }
        intent.extras ?: throw IllegalStateException("Activity $this has null extras")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNyThemeContent {
            Scaffold(
                topBar = {
                    NyStyleTopAppBar(
                        title = getString(R.string.verify_phone_only_page_verify_phone),
                        icon = HeaderIcon.Back,
                        onHeaderClick = { finish() }
                    )
                },
                content = { contentPadding ->
                    val containerId = R.id.verify_phone_only_fragment_container

                    var shouldShowPhoneVerifyView by remember { mutableStateOf(false) }

                    Surface {
                        // The factory runs once for this node and gives the container a fixed
                        // resource id. Fragment navigation looks the container up by that id, so
                        // it has to be in the composition before goNext or the phone view places
                        // anything into it.
                        AndroidView(
                            factory = {
                                FragmentContainerView(this).apply {
                                    id = containerId
                                }
                            },
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(contentPadding)
                        )

                        // Either jump straight to the next step, or show the phone form until the phone is valid.
                        when {
                            // This branch wins over the form. When it is true, the phone view is
                            // never composed, whatever shouldShowPhoneVerifyView holds.
                            args.shouldGoToSetPasswordDirectly -> {
                                // goNext runs once when this branch enters the composition, and
                                // not again after recreation, when the fragment is restored.
                                LaunchedEffect(Unit) {
                                    if (savedInstanceState == null) goNext()
                                }
                            }

                            // The flag starts false, so the form shows first. When the view's
                            // valid-phone callback sets it to true, no branch matches and the form
                            // leaves the composition. The state is kept with remember only, so a
                            // recreated activity starts again at false.
                            shouldShowPhoneVerifyView.not() -> {
                                PhoneVerifyView(contentPadding) {
                                    shouldShowPhoneVerifyView = true
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Wraps the view-based phone form in a Column, with an optional anti-fraud hint below it.
     */
    @Composable
    fun PhoneVerifyView(contentPadding: PaddingValues, onCheckPhoneValidListener: () -> Unit) {
        Column {
            // The activity is passed as all three constructor arguments. The apply block points
            // the view at the activity's own fragment container, forwards shouldSetPassword from
            // the route, hides the view's hint and relays its valid-phone event to the caller's
            // lambda.
            AndroidView(
                factory = {
                    MemberSettingVerifyPhoneView(
                        this@VerifyPhoneOnlyActivity,
                        this@VerifyPhoneOnlyActivity,
                        this@VerifyPhoneOnlyActivity
                    ).apply {
                        fragmentContainerId = R.id.verify_phone_only_fragment_container
                        shouldSetPassword = args.shouldSetPassword
                        shouldShowHint = false
                        setOnCheckPhoneValidListener { onCheckPhoneValidListener() }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentPadding)
            )
            // Checked on every recomposition, so the hint appears only while this config flag
            // returns true.
            if (NyConfigV2.isAntiFraudHintEnabled()) {
                // Two spans in one string: the head text in the regularRed colour, followed
                // directly by the content text in the black_40 colour, with nothing between them.
                val annotatedTitle = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = colorResource(id = com.torlanix.module.base.R.color.cms_color_regularRed)
                        )
                    ) {
                        append(getString(R.string.anti_fraud_head))
                    }
                    withStyle(
                        style = SpanStyle(
                            color = colorResource(id = com.torlanix.module.base.R.color.cms_color_black_40)
                        )
                    ) {
                        append(getString(R.string.anti_fraud_content))
                    }
                }
                Text(
                    text = annotatedTitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(16.dp),
                    fontSize = 12.dp.dpToSp()
                )
            }
        }
    }

    /**
     * Used only on the direct path, and only when there is no saved state. Country code, profile
     * id and phone come from the route arguments, and the resulting fragment goes into this
     * activity's container rather than a separate screen.
     */
    private fun goNext() {
        // The password is set on the register fragment's password step in its bind-phone flow (not
        // the reset flow), with phone data taken straight from the route arguments.
        NyRouteDestinations.loginRegisterRoute(
            args.countryCode,
            args.countryProfileId,
            args.phone,
            false,
            isBindPhoneFlow = true
        ).withFragmentContainer(R.id.verify_phone_only_fragment_container)
            .navigate(this)
    }

    /**
     * Adds the container id to the route's fragment info and returns the RouteMeta so navigate can
     * be chained after it.
     */
    private fun RouteMeta.withFragmentContainer(containerId: Int): RouteMeta =
        withInfo {
            fragment {
                setContainerId(containerId)
            }
        }

    /**
     * Each read goes through routeArgs, so the first use (in the when branch or in goNext) is
     * where a missing intent or missing extras would throw.
     */
    private val args: VerifyPhoneOnlyActivityArgs
        get() = routeArgs.value
}
