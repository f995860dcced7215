/*
 * Builds the MainActivity intent lazily from a weakly held activity and lets callers chain extras,
 * data and flags onto it before starting it together with further intents. Every method does
 * nothing when the activity was already gone at construction.
 */
package com.torlanix.welcomepage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.torlanix.MainActivity
import java.lang.ref.WeakReference

class MainActivityIntentCreator(weakReference: WeakReference<FragmentActivity>) {
    /**
     * The reference is read once here, so from then on the creator holds the activity in a plain
     * field.
     */
    private val activity = weakReference.get()
    private val intentLazy = lazy {
        activity?.let {
            Intent(it, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
    val intent: Intent? by intentLazy

    fun putExtras(value: Bundle?): MainActivityIntentCreator {
        if (value != null) {
            intent?.putExtras(value)
        }
        return this
    }

    fun setData(value: Uri?): MainActivityIntentCreator {
        intent?.data = value
        return this
    }

    fun startActivities(vararg intents: Intent?) {
        // The main intent goes first and nulls are dropped, so startActivities(login) starts
        // [main, login] with login on top, and startActivities(null) starts only main.
        activity?.startActivities(listOf(intent, *intents).filterNotNull().toTypedArray())
    }

    @Deprecated("only use for old FDL restart scenario")
    fun withRestartFlags(): MainActivityIntentCreator = apply {
        // Replaces the flags rather than adding to them.
        intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TOP
    }

    fun putExtra(key: String, value: Any) {
        // Only String, Int and Boolean values are accepted; any other type throws
        // IllegalArgumentException.
        when (value) {
            is String -> intent?.putExtra(key, value)
            is Int -> intent?.putExtra(key, value)
            is Boolean -> intent?.putExtra(key, value)
            else -> throw IllegalArgumentException("")
        }
    }
}
