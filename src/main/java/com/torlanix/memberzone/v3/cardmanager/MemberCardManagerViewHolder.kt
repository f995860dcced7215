/*
 * Fills one recycled member-card row from a MemberCardItemWrapper: name and code, a background
 * image with a fallback drawable, a selection status, an optional barcode dialog, points with
 * their money worth, and stored value. The host registers callbacks through the four setters, and
 * bind attaches listeners that read the stored callback only when clicked, so setters can run
 * before or after bind. Because one holder shows many rows in turn, the action icon, footer,
 * barcode button and points layout each get a null listener when disabled, so a click cannot fire
 * with an earlier row's data.
 */
package com.torlanix.memberzone.v3.cardmanager

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.LoyaltyPointFormatter
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.databinding.MemberCardManagerItemBinding
import com.torlanix.memberzone.GenerateBarCodeHelper
import com.torlanix.module.base.R
import com.squareup.picasso.Callback
import java.math.BigDecimal

class MemberCardManagerViewHolder(itemView: View) : MemberCardManagerItemViewHolder(itemView) {

    val binding = MemberCardManagerItemBinding.bind(itemView)

    /**
     * Each callback stays null until its setter runs, and the safe-call invoke makes a click
     * before that do nothing.
     */
    private var footerClick: ((MemberCardItemWrapper) -> Unit)? = null

    private var pointsClick: ((MemberCardItemWrapper) -> Unit)? = null

    private var imageClick: ((MemberCardItemWrapper) -> Unit)? = null

    private var cardCodeClick: ((String) -> Unit)? = null

    val context: Context = itemView.context

    /**
     * Text is set first, then image and status, action icon, footer, points and stored value; each
     * step reads only the wrapper and config, so the order has no effect on the result.
     */
    override fun bind(data: MemberCardItemWrapper) {
        binding.cardName.text = data.cardName // 會員卡名稱
        binding.cardCode.text = data.cardCode // 會員卡號

        bindCardColorsAndImage(data)

        with(binding.actionIcon) {
            if (data.actionIconHidden) {
                visibility = View.GONE
                setOnClickListener(null)
            } else {
                visibility = View.VISIBLE
                // The lambda captures this bind's data, so a later bind on the same holder
                // replaces it with the new row.
                setOnClickListener { imageClick?.invoke(data) }
            }
        }

        // Footer is clickable only for unselected cards when card selection is enabled
        if (data.selected || !NyConfigV2.isDefaultCardCodeEnabled()) {
            binding.footer.setOnClickListener(null)
        } else {
            binding.footer.setOnClickListener {
                footerClick?.invoke(data)
            }
        }

        bindPoints(data)

        bindStoredValue(data)
    }

    @SuppressLint("SetTextI18n")
    private fun bindStoredValue(data: MemberCardItemWrapper) {
        if (data.storedValueVisible) {
            binding.storedValueLayout.visibility = View.VISIBLE
            // A null stored value shows the currency symbol followed by a dash, so the row keeps
            // its layout even with no amount.
            data.storedValue
                ?.let {
                    binding.storedValue.text = formatPrice(it)
                } ?: run {
                    binding.storedValue.text = "${PriceFormatHelper.symbol}-"
                }
            applyMoneyTextColor(binding.storedValue)
            // Unlike the other callbacks, this one receives only the card code, not the whole
            // wrapper.
            binding.storedValueLayout.setOnClickListener {
                cardCodeClick?.invoke(data.cardCode)
            }
        } else {
            binding.storedValueLayout.visibility = View.GONE
        }
    }

    private fun bindCardColorsAndImage(data: MemberCardItemWrapper) {
        // Status colours follow selection only when default card codes are enabled; otherwise both
        // status views are hidden.
        if (NyConfigV2.isDefaultCardCodeEnabled()) {
            if (data.selected) {
                binding.statusIcon.setTextColor(CmsColor.getInstance().primaryBtnBgColor)
                binding.statusText.setTextColor(Color.BLACK)
            } else {
                binding.statusIcon.setTextColor(Color.parseColor("#DDDDDD"))
                binding.statusText.setTextColor(context.getColor(R.color.cms_color_black_20))
            }
        } else {
            binding.statusIcon.visibility = View.GONE
            binding.statusText.visibility = View.GONE
        }

        // background image
        ImageLoader.getInstance(context).loadImageWithCallback(
            data.imageUrl,
            binding.cardImage,
            com.torlanix.R.drawable.default_member_card,
            object : Callback {
                override fun onSuccess() {}
                // The default drawable is also passed as the loader's placeholder, and this
                // handler sets it again on failure so a broken URL still shows a card face.
                override fun onError(e: Exception) {
                    binding.cardImage.setImageDrawable(
                        ContextCompat.getDrawable(context, com.torlanix.R.drawable.default_member_card)
                    )
                }
            }
        )

        // barcode icon
        if (data.barCodeVisible) {
            binding.barcodeIcon.visibility = View.VISIBLE
            binding.barcodeButton.setOnClickListener {
                showBarCode(data.cardCode)
            }
        } else {
            binding.barcodeIcon.visibility = View.GONE
            binding.barcodeButton.setOnClickListener(null)
        }
    }

    private fun showBarCode(cardCode: String) {
        // The dialog needs a FragmentActivity; with any other context a barcode click does
        // nothing.
        if (context is FragmentActivity) {
            // A new helper is built on every click and given this card's code as its custom code.
            val genBarCodeAsync = GenerateBarCodeHelper().apply {
                setShowMemberBarCode(false)
                setCustomCode(cardCode)
            }
            genBarCodeAsync.showMemberBarCodeDialog(context)
        }
    }

    private fun applyMoneyTextColor(textView: TextView) {
        textView.setTextColor(CmsColor.getInstance().moneyColor)
    }

    /**
     * Converts through PriceFormatHelper, so the currency symbol and decimals come from that
     * helper, not from this class.
     */
    private fun formatPrice(price: BigDecimal) = PriceFormatHelper.parse(price).format().toString()

    fun setImageClickListener(listener: (MemberCardItemWrapper) -> Unit) {
        imageClick = listener
    }

    fun setPointsClickListener(listener: (MemberCardItemWrapper) -> Unit) {
        pointsClick = listener
    }

    fun setFooterClickListener(listener: (MemberCardItemWrapper) -> Unit) {
        footerClick = listener
    }

    fun setCardCodeClickListener(listener: (String) -> Unit) {
        cardCodeClick = listener
    }

    /**
     * Points are shown only when pointVisible is set; a non-clickable layout gets greyed label and
     * hint and no listener.
     */
    private fun bindPoints(data: MemberCardItemWrapper) {
        if (data.pointVisible) {
            binding.pointLayout.visibility = View.VISIBLE

            if (data.pointClickable) {
                binding.pointLabel.setTextColor(context.getColor(R.color.cms_color_black_20))
                binding.pointHint.setTextColor(context.getColor(R.color.cms_color_black_20))
                binding.pointLayout.setOnClickListener {
                    pointsClick?.invoke(data)
                }
            } else {
                binding.pointLabel.setTextColor(Color.parseColor("#D8D8D8"))
                binding.pointHint.setTextColor(Color.parseColor("#D8D8D8"))
                binding.pointLayout.setOnClickListener(null)
            }

            // A null point value is still passed through the same string resource, with a dash in
            // place of the formatted number.
            data.point.let {
                if (it != null) {
                    binding.point.text =
                        context.getString(
                            com.torlanix.R.string.member_card_point_value,
                            LoyaltyPointFormatter.format(it)
                        )
                } else {
                    binding.point.text =
                        context.getString(
                            com.torlanix.R.string.member_card_point_value,
                            "-"
                        )
                }
            }

            applyMoneyTextColor(binding.point)

            // Worth is appended after a slash: zero or positive values are formatted, for example
            // 0 gives a slash and formatted zero, while negative or null values give a slash, the
            // symbol and a dash; when worth is hidden the text is cleared, not the view.
            binding.pointWorth.text = if (data.pointWorthVisible) {
                data.pointWorth.let {
                    if (it != null) {
                        if (it.compareTo(BigDecimal.ZERO) >= 0) {
                            "/${formatPrice(it)}"
                        } else {
                            "/${PriceFormatHelper.symbol}-"
                        }
                    } else {
                        "/${PriceFormatHelper.symbol}-"
                    }
                }
            } else {
                ""
            }
        } else {
            binding.pointLayout.visibility = View.GONE
        }
    }

    companion object
}
