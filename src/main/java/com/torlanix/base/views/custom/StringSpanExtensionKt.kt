/*
 * Builds spanned text. It turns emails and URLs in a SpannableString into clickable spans, appends
 * text or an icon with spans attached, and puts CharSequence arguments, which may carry spans,
 * into a format string with %s or %N$s placeholders. Click spans come from createClickableSpan,
 * which forwards clicks and drawing to the given lambdas.
 */
@file:JvmName("StringSpanExtensionKt")

package com.torlanix.base.views.custom

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Matches an optional scheme and www, then a host-like run ending in a dot and a 2 to 6 letter
 * suffix, then an optional path.
 */
val urlPattern: Pattern = Pattern.compile(
    "((http(s)?)://)?(www.)?[\\w@:%.+~#?&/=]{2,256}\\.[a-z]{2,6}\\b([-\\w@:%.+~#?&/=]*)",
    Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
)

val emailPattern: Pattern = Pattern.compile(
    "[\\w|\\-_.]+@[\\w|\\-.]+",
    Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
)

fun SpannableString.linkifyEmails(
    updateDrawState: (TextPaint) -> Unit,
    onClickLink: (String) -> Unit
): SpannableString = apply {
    // Any exception while scanning is swallowed, and the spans already set stay in place.
    try {
        val m: Matcher = emailPattern.matcher(this)
        while (m.find()) {
            val start = m.start()
            val end = m.end()
            // The matched text is captured for each match, so every span's click reports its own
            // address.
            val href = subSequence(start, end).toString()
            val span = createClickableSpan(updateDrawState) {
                onClickLink.invoke(href)
            }
            setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    } catch (ignored: Exception) { }
}

fun SpannableString.linkifyUrls(
    updateDrawState: (TextPaint) -> Unit,
    onClickLink: (String) -> Unit
): SpannableString = apply {
    try {
        val m: Matcher = urlPattern.matcher(this)
        while (m.find()) {
            val start = m.start()
            val end = m.end()
            val href = subSequence(start, end).toString()

            // A match that is wholly an email address is skipped, so it is not also spanned as a
            // URL.
            val isEmail = emailPattern.matcher(href).matches()
            if (!isEmail) {
                val span = createClickableSpan(updateDrawState) {
                        onClickLink.invoke(href)
                    }
                setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    } catch (ignored: Exception) { }
}

fun SpannableStringBuilder.appendIcon(
    drawable: Drawable,
    verticalAlignment: Int,
    offsetX: Float = 0f
): SpannableStringBuilder {
    // The span covers the text "icon", and the image is drawn in its place.
    return appendWithSpans("icon", ImageSpanCompat(drawable, verticalAlignment, offsetX))
}

fun SpannableStringBuilder.appendWithSpans(
    string: String,
    vararg spans: Any
): SpannableStringBuilder {
    // The start is read before appending, so each span covers exactly the newly appended string.
    val start: Int = length
    return apply {
        append(string)
        spans.forEach {
            setSpan(it, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
}

/**
 * Drawing is fully delegated without calling super, so the default link colour and underline apply
 * only if drawStateAction sets them.
 */
fun createClickableSpan(
    drawStateAction: (TextPaint) -> Unit,
    clickAction: (View) -> Unit
): ClickableSpan {
    return object : ClickableSpan() {
        override fun onClick(widget: View) {
            clickAction.invoke(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            return drawStateAction.invoke(ds)
        }
    }
}

fun String.formatWithSpans(vararg spans: CharSequence?): SpannableStringBuilder {
    // Plain %s placeholders take the arguments in order; for example "a%sb%s" with (X, Y) builds
    // aXbY.
    return if (contains("%s")) {
        var currentSpan = 0
        var workText = this
        SpannableStringBuilder().apply {
            while (workText.contains("%s")) {
                val start = workText.substring(0, workText.indexOf("%s"))
                append(start)
                // A null argument inserts nothing.
                append(spans[currentSpan] ?: "")

                workText = workText.substring(workText.indexOf("%s") + "%s".length)

                currentSpan++
            }

            if (workText.isNotEmpty()) {
                append(workText)
            }
        }
    } else if (this.contains("%1\$s")) {
        var workText = this
        // Records where each %N$s sits in the original text; arguments with no placeholder are
        // dropped.
        val argString = spans.indices.mapNotNull {
            val arg = "%${it + 1}\$s"
            val index = workText.indexOf(arg)
            if (index >= 0) {
                index
            } else {
                null
            }
        }

        SpannableStringBuilder().apply {
            // Sorting replaces placeholders in text order; for example "%2$s and %1$s" with (A, B)
            // appends B, then " and ", then A. The trailing text is appended only after the last
            // one.
            argString.sorted().forEachIndexed { index, i ->
                val currentSpan = spans.indices.first { this@formatWithSpans.indexOf("%${it + 1}\$s") == i }
                val arg = "%${currentSpan + 1}\$s"
                val start = workText.substring(0, workText.indexOf(arg))
                append(start)
                append(spans[currentSpan] ?: "")

                workText = workText.substring(workText.indexOf(arg) + arg.length)
                if (index == argString.lastIndex) {
                    append(workText)
                }
            }
        }
    } else {
        // Text without placeholders is copied unchanged.
        SpannableStringBuilder().apply {
            append(this@formatWithSpans)
        }
    }
}
