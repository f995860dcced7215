package com.torlanix.category.tagcategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The products of one or more tag categories (ActivityNavUtils.tagCategoryNavigator, from a tag
 * category link), by their keys. The list (TagCategoryViewModel and TagCategoryAdapter) joins this
 * host once it is in the build.
 */
class TagCategoryFragment : ActionBarFragment() {

    /** The tag category keys. */
    val tagCategoryKeys: Array<String>
        get() = arguments?.getStringArray(ARG_TAG_CATEGORY_KEY) ?: emptyArray()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        const val ARG_TAG_CATEGORY_KEY = "com.torlanix.extra.tagCategoryKey"
    }
}
