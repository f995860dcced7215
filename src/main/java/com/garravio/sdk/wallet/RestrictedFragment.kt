/*
 * Builds the restricted-access page. It inflates the layout and gets the shared wallet view model.
 * It then passes the description, title, toolbar and forgot-passcode views to two binders that
 * observe settings and theme data. The title binder also writes a new status bar theme back into
 * the same view model.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.garravio.sdk.wallet.view.SimpleToolBar
import kotlin.Lazy

class RestrictedFragment : Fragment() {

    /**
     * Created on first access of value. The companion getViewModel lets RestrictedTitleBinder
     * reach this same instance.
     */
    internal val viewModelLazy: Lazy<WalletActivityViewModel> = createViewModelLazy(
        WalletActivityViewModel::class,
        OwnerProvider(this), factoryProducer = OwnerFactory(this)
    )

    companion object {
        @JvmStatic
        internal fun getViewModel(f: RestrictedFragment) = f.viewModelLazy.value
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val v = inflater.inflate(R.layout.fragment_restricted, container, false)

        val toolbar = v.findViewById<SimpleToolBar>(R.id.restricted_toolbar)
        toolbar.applyStatusBarPadding()
        val title = v.findViewById<TextView>(R.id.restricted_title)
        val description = v.findViewById<TextView>(R.id.restricted_description)
        val forgetPasscode = v.findViewById<TextView>(R.id.forget_passcode_entry)

        val vm = viewModelLazy.value

        // Runs before the observers are registered, so it uses whatever statusBarTheme the view
        // model holds at this moment.
        StatusPublisher.publishStatus(ContextCompat.getColor(requireContext(), R.color.black_800), false, vm.statusBarTheme)

        toolbar.setEndIcon(R.drawable.icon_common_close, requireContext().getColor(R.color.black_100)
        ) {
            // Going through the back dispatcher lets any registered back callbacks handle the
            // close.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Binding to viewLifecycleOwner removes these observers when the view is destroyed, so
        // stale views from an earlier onCreateView are never updated.
        vm.settingsData.observe(viewLifecycleOwner, RestrictedDescriptionBinder(description, this))

        vm.themeData.observe(viewLifecycleOwner, RestrictedTitleBinder(title, this, toolbar, forgetPasscode))
        return v
    }
}
