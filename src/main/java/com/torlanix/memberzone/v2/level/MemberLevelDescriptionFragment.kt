package com.torlanix.memberzone.v2.level

import android.os.Bundle
import com.torlanix.R
import com.torlanix.web.WebViewWithControlsFragment

/**
 * The shop's member level description page (ActivityNavUtils.startMemberLevelDescription hands it
 * the page URL, the description type and the member card name). The bottom bar hides while it shows.
 */
class MemberLevelDescriptionFragment : WebViewWithControlsFragment() {

    /** Which description the page shows; the name is what callers pass as "DescType". */
    enum class LevelDescriptionType {
        MemberLevelDesc,
        MemberCardDesc,
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = arguments?.getString(ARG_DESC_TYPE)
        val cardName = arguments?.getString(ARG_MEMBER_CARD_NAME).orEmpty()
        // A card description is titled with the card's name; the level description has its own title.
        setActionBarTitle(
            if (type == LevelDescriptionType.MemberCardDesc.toString() && cardName.isNotEmpty()) {
                cardName
            } else {
                getString(R.string.memberzone_level_description_title)
            }
        )
    }

    companion object {
        const val ARG_DESC_TYPE = "DescType"
        const val ARG_MEMBER_CARD_NAME = "MemberCardName"
    }
}
