package com.torlanix.shopinformation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The shop information screen's pages: one fragment per wrapper, in the wrappers' order, each made
 * from its class name with its arguments and titled with the wrapper's title.
 */
class ShopInformationTabAdapter(
    private val activity: FragmentActivity?,
    private val fragmentManager: FragmentManager,
    private val wrappers: List<ShopInformationWrapper>,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        val wrapper = wrappers[position]
        val classLoader = activity?.classLoader ?: javaClass.classLoader!!
        return fragmentManager.fragmentFactory.instantiate(classLoader, wrapper.fragmentClassName).apply {
            arguments = wrapper.args
        }
    }

    override fun getCount(): Int = wrappers.size

    override fun getPageTitle(position: Int): CharSequence = wrappers[position].title
}
