/*
 * Shows a bottom sheet whose Compose content lists card items, marks the current one and reports
 * the confirmed index to the caller. Title, index, list and callback are plain fields filled by
 * setup and read when composition runs, so they belong to this instance only and stay null if the
 * fragment is recreated without setup. Theme colors arrive separately from the activity-scoped
 * view model and are written into a Compose state, which recomposes the sheet.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet for switching between cards, with its content rendered in Compose.
 *
 * Call [setup] before showing it.
 */
class CardSwitchBottomSheetFragment : BottomSheetDialogFragment() {

    companion object

    private var title: String? = null
    private var currentCardIndex: Int? = null
    private var cardItems: List<Validatable<*>>? = null
    private var onConfirm: ((Int) -> Unit)? = null

    private val viewModel by activityViewModels<WalletActivityViewModel>()

    /**
     * Starts null until the view model delivers a theme; as Compose state, each assignment
     * recomposes the sheet content.
     */
    private val theme: MutableState<WalletThemeColor?> = mutableStateOf(null)

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_card_switch, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeView = view.findViewById<ComposeView>(R.id.bottom_sheet_compose)
        // Ties disposal of the composition to the view tree lifecycle, so it ends with the
        // fragment's view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // A null index from the screen skips the caller's callback, but the sheet is dismissed
            // in both cases.
            CardSwitchBottomSheetScreen(
                0.7f,
                colors = theme.value,
                title = title,
                selectedIndex = currentCardIndex,
                items = cardItems,
                onDismiss = { dismiss() },
                onConfirm = { index ->
                    index?.let { onConfirm?.invoke(it) }
                    dismiss()
                }
            )
        }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; null theme
        // data keeps the previous colors.
        viewModel.theme.observe(viewLifecycleOwner) { themeData ->
            themeData?.let {
                // parseColor accepts strings such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException for others.
                theme.value = WalletThemeColor(
                    primary = Color.parseColor(it.color.primaryColor),
                    minor = Color.parseColor(it.color.minorColor),
                    highlight = Color.parseColor(it.color.highlightColor)
                )
            }
        }
    }

    /**
     * These fields are not Compose state, so values set after the content is first composed are
     * not picked up by a recomposition of their own.
     */
    fun setup(
        title: String,
        currentIndex: Int,
        list: List<Validatable<*>>,
        onConfirm: (Int) -> Unit
    ) {
        this.title = title
        currentCardIndex = currentIndex
        cardItems = list
        this.onConfirm = onConfirm
    }
}
