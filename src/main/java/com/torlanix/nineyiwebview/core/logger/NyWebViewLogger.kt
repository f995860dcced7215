/*
 * Keeps a bounded queue of WebView log entries and exposes it as a raw list, as styled text and as
 * LiveData. log and clear run in a coroutine on the main dispatcher, so the queue changes on the
 * main thread in launch order. An entry must pass every filter, is appended, and the oldest entry
 * is dropped once the size passes LOG_MAX_LINE. The text uses the style set by setLogStyle when
 * there is one, or else each entry's toString.
 */
package com.torlanix.nineyiwebview.core.logger

import android.text.SpannableStringBuilder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.torlanix.nineyiwebview.core.util.AuthCookieChecker

import java.util.LinkedList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NyWebViewLogger {
    private val mainScope = CoroutineScope(Dispatchers.Main)
    private val logQueue = LinkedList<NyWebViewLog>()
    private val logFilters = mutableListOf<NyWebViewLogFilter>()
    private val _liveLog = MutableLiveData<CharSequence>()
    internal val authChecker = AuthCookieChecker()

    private var logStyleRunner: NyWebViewLogStyle? = null

    fun addLogFilter(filter: NyWebViewLogFilter) {
        logFilters.add(filter)
    }

    fun clear() {
        mainScope.launch {
            logQueue.clear()
            _liveLog.postValue(styledLog)
        }
    }

    /**
     * Each read posts the current styled text, so a new observer gets a snapshot even if nothing
     * is logged afterwards.
     */
    val liveLog: LiveData<CharSequence> get() = _liveLog.apply { postValue(styledLog) }

    val rawLog: List<NyWebViewLog> get() = logQueue.toList()

    val styledLog: CharSequence get() {
        val builder = SpannableStringBuilder()
        logQueue.forEach {
            val message = logStyleRunner?.toStyledLog(it) ?: it.toString()
            builder.append(message)
            builder.append("\n")
        }
        return builder
    }

    fun log(log: NyWebViewLog) {
        mainScope.launch {
            // The log is kept only if every filter accepts it
            val allValid = logFilters.all { it.filter(log) }
            if (!allValid) return@launch
            logQueue.add(log)
            // With a cap of 50, adding the 51st entry removes the head, so 50 entries remain.
            if (logQueue.size > LOG_MAX_LINE) logQueue.remove()
            // The styled text is rebuilt only when someone observes it, because rebuilding walks
            // the whole queue.
            if (_liveLog.hasObservers()) {
                _liveLog.postValue(styledLog)
            }
        }
    }

    fun setAuth(auth: String?) {
        authChecker.currentAuth = auth
    }

    fun setLogStyle(styleRunner: NyWebViewLogStyle) {
        logStyleRunner = styleRunner
    }
}
