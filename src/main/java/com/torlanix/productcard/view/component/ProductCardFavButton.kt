package com.torlanix.productcard.view.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The favourite button of a product card: checked while the sale page is in the favourites.
 * setChecked follows a tap (the state flips at once, before the request); setCheckWithoutAnimation
 * shows a bound card's saved state.
 */
class ProductCardFavButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var isChecked = false

    init {
        showState()
    }

    fun isFavorite(): Boolean = isChecked

    fun setChecked(isChecked: Boolean) {
        this.isChecked = isChecked
        showState()
        // The change is drawn with a short pop, so the tap is seen to take.
        scaleX = POP_SCALE
        scaleY = POP_SCALE
        animate().scaleX(1f).scaleY(1f).setDuration(POP_DURATION_MS).start()
    }

    fun setCheckWithoutAnimation(isChecked: Boolean) {
        this.isChecked = isChecked
        showState()
    }

    private fun showState() {
        isSelected = isChecked
        setImageResource(
            if (isChecked) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off,
        )
    }

    private companion object {
        const val POP_SCALE = 1.2f
        const val POP_DURATION_MS = 150L
    }
}
