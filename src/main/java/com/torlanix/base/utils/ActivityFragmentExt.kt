package com.torlanix.base.utils

import android.app.Activity
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The fragment shown in the container [id] of this activity; null when the activity holds no
 * fragments (not a FragmentActivity) or the container is empty.
 */
fun Activity.findFragmentById(@IdRes id: Int): Fragment? =
    (this as? FragmentActivity)?.supportFragmentManager?.findFragmentById(id)

/**
 * The tag of the fragment shown in the container [id]; the app tags its pages with their class
 * names.
 */
fun Activity.findFragmentTagById(@IdRes id: Int): String? = findFragmentById(id)?.tag
