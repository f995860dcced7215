package com.torlanix.sidebar.newsidebar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.torlanix.wallet.OnWalletPageClickListener

/**
 * The sidebar's frequently used row (SideBarAdapter's FrequentlyUsedHolder): its wallet entries go to
 * the listener that the sidebar hands it.
 */
class FrequentlyUsedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var walletItemClickListener: OnWalletPageClickListener? = null
        private set

    fun setOnWalletItemClick(listener: OnWalletPageClickListener?) {
        walletItemClickListener = listener
    }
}
