/*
 * Shows privacy-policy HTML, taken from the route arguments, in a WebView. The binding is created
 * in onCreateView and the HTML is loaded in onViewCreated, so the binding already exists when the
 * WebView is used.
 */
package com.torlanix.memberzone.v3.cardmanager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torlanix.base.router.args.MemberCardPrivacyPolicyArgs
import com.torlanix.databinding.FragmentMemberCardPrivacyPolicyBinding
import com.torlanix.nineyirouter.routeargs.RouteArgsLazy

class MemberCardPrivacyPolicyFragment : Fragment() {

    private lateinit var binding: FragmentMemberCardPrivacyPolicyBinding
    /**
     * Arguments are resolved lazily on first access, so a fragment without arguments throws
     * IllegalStateException at that point rather than when it is created.
     */
    private val args by RouteArgsLazy(MemberCardPrivacyPolicyArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMemberCardPrivacyPolicyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a null base URL, relative links in the HTML have no site to resolve against.
        binding.webView.loadDataWithBaseURL(
            null,
            args.htmlContent,
            "text/html",
            "utf-8",
            null
        )
    }
}
