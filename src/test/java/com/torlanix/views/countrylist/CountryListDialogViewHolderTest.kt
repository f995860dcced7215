/*
 * Inflates the country-selection layout in an AppCompat-themed context and wraps it in
 * CountryListDialogViewHolder. The holder gets two countries, Taiwan preselected, a close callback
 * and a selection listener. The view is then laid out so the list creates its rows before they are
 * clicked. Both callbacks write to local vars that the assertions read afterwards.
 */
package com.torlanix.views.countrylist

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.data.model.login.CountryProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The country picker that the phone number screens show: every country is listed, tapping one
 * hands it to the listener, the close button runs the close listener.
 */
@RunWith(RobolectricTestRunner::class)
class CountryListDialogViewHolderTest {

    private val taiwan = CountryProfile(1, "886", "TW", "台灣", "Taiwan")
    private val japan = CountryProfile(2, "81", "JP", "日本", "Japan")

    @Test
    fun pickingACountryHandsItToTheListener() {
        // AppCompat widgets in the layout need an AppCompat theme to inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)
        val root = LayoutInflater.from(context).inflate(R.layout.login_dialog_select_country, null)
        var picked: CountryProfile? = null
        var closed = false
        // The arguments are the root view, the countries, the current selection, the close
        // callback and the selection listener.
        val holder = CountryListDialogViewHolder(
            root,
            listOf(taiwan, japan),
            taiwan,
            { closed = true },
            object : OnCountrySelectedListener {
                override fun onCountrySelected(country: CountryProfile) {
                    picked = country
                }
            },
        )
        val view = holder.getRootView()
        // AT_MOST lets the height follow the content, and layout uses measuredHeight so the list
        // creates its children.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)

        val list = view.findViewById<RecyclerView>(R.id.login_country_list)
        assertEquals(2, list.adapter!!.itemCount)
        // getChildAt counts laid-out rows, not adapter positions; both rows fit, so index 1 is
        // Japan.
        list.getChildAt(1).performClick()
        assertEquals(japan, picked)

        view.findViewById<View>(R.id.login_country_list_close).performClick()
        assertTrue(closed)
    }
}
