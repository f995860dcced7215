/*
 * Reads the PopupAdWrapper that newInstance put in the arguments and wires PopupAdViewModel's
 * LiveData to the binding's views. It hands the wrapper to the view model only on first creation.
 * The view model then chooses the mode: its close-button signal shows the button, and its
 * countdown signal shows the countdown and starts the timer. The timer's ticks set the time text,
 * and its finish dismisses the dialog.
 */
package com.torlanix.popupad

import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import coil3.load
import com.torlanix.databinding.DialogFragmentMainPageAdBinding
import com.torlanix.nineyirouter.NyRouter

/**
 * The main page's full-screen ad (DialogFragmentMainPageAdBinding), run by PopupAdViewModel: the
 * ad's picture at its own aspect ratio, which opens the ad's link; a close button (Manual) or a
 * countdown that closes the ad when it runs out (CountDown). When it closes it sets the fragment
 * result [REQUEST_KEY], so that its host can go on to its next popup.
 */
class PopupAdDialogFragment : DialogFragment() {

    private val viewModel: PopupAdViewModel by viewModels()
    private var binding: DialogFragmentMainPageAdBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogFragmentMainPageAdBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null local is what every listener and observer below captures, so they keep
        // using this view's binding.
        val binding = binding ?: return
        // A missing argument falls back to the default wrapper: no image URL, no link, and type 1
        // (Manual).
        val wrapper = BundleCompat.getParcelable(requireArguments(), ARG_POPUP_AD, PopupAdWrapper::class.java) ?: PopupAdWrapper()

        viewModel.getTextLiveData().observe(viewLifecycleOwner) { binding.adImage.contentDescription = it }
        viewModel.getCloseButtonLiveData().observe(viewLifecycleOwner) {
            binding.closeButton.visibility = View.VISIBLE
            binding.countdownLayout.visibility = View.GONE
        }
        viewModel.getCountDownLiveData().observe(viewLifecycleOwner) {
            binding.closeButton.visibility = View.GONE
            binding.countdownLayout.visibility = View.VISIBLE
            // The timer starts from this observer, so it runs only after the view model has
            // signalled the countdown mode.
            viewModel.startCountDownTimer()
        }
        viewModel.getCountDownTextSizeLiveData().observe(viewLifecycleOwner) {
            binding.countdownTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.getTimeSize())
            binding.countdownSecText.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.getSecTextSize())
        }
        viewModel.getUpdateTimerLiveData().observe(viewLifecycleOwner) { binding.countdownTime.text = it.time }
        // dismissAllowingStateLoss is used because the countdown can end after the state has been
        // saved, when dismiss() would throw.
        viewModel.getCountDownFinishLiveData().observe(viewLifecycleOwner) { dismissAllowingStateLoss() }

        binding.closeButton.setOnClickListener { dismiss() }
        binding.adImage.setOnClickListener {
            // With no link, the tap only closes the ad.
            if (wrapper.buttonAction.isNotEmpty()) {
                NyRouter.build(wrapper.buttonAction).navigate(requireContext())
            }
            dismiss()
        }
        binding.adImage.load(wrapper.imageUrl)
        // The picture keeps the ad's aspect ratio across the dialog's width.
        binding.adImage.post {
            // Posted so it runs after layout, when the width is known; e.g. width 1080 and ratio
            // 1.5 give height 1620. A NaN, infinite, zero or negative ratio, or a width of 0,
            // leaves the layout's height as it is.
            val ratio = viewModel.getAspectRatio()
            if (ratio.isFinite() && ratio > 0 && binding.adImage.width > 0) {
                binding.adImage.layoutParams = binding.adImage.layoutParams.apply { height = (binding.adImage.width * ratio).toInt() }
            }
        }

        // The fragment-scoped view model outlives a configuration change, so the data is bound on
        // first creation and not again after recreation.
        if (savedInstanceState == null) {
            viewModel.bindData(wrapper)
        }
    }

    override fun onDestroyView() {
        // Dropped so the fragment does not hold the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only while still attached, since parentFragmentManager throws otherwise; the bundle is
        // empty, and the key alone signals the close.
        if (isAdded) parentFragmentManager.setFragmentResult(REQUEST_KEY, Bundle.EMPTY)
    }

    companion object {
        const val TAG = "com.torlanix.popupad.PopupAdDialogFragment"
        const val REQUEST_KEY = "com.torlanix.popupad.closed"
        private const val ARG_POPUP_AD = "com.torlanix.extra.popup.ad"

        @JvmStatic
        fun newInstance(wrapper: PopupAdWrapper): PopupAdDialogFragment =
            PopupAdDialogFragment().apply { arguments = Bundle().apply { putParcelable(ARG_POPUP_AD, wrapper) } }
    }
}
