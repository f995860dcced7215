package com.torlanix.base.compose

import androidx.compose.ui.text.AnnotatedString

/**
 * Annotated string template filling utility.
 * Supports 2 formats.
 * - the sequential %s, e.g. "This is a text with two %s and %s."
 * - the indexed %<number>\$s, e.g "This is %2$s cow and %1$s horse." % ("white", "black")
 *
 * @param spans Each one will be filled in sequentially into the string. "null" will become a empty string if the span string is not provided.
 */
fun AnnotatedString.fillSpans(vararg spans: AnnotatedString?): AnnotatedString {
    var remaining = this
    val b = AnnotatedString.Builder()
    val empty = AnnotatedString("")
    when {
        // Sequential mode wins when "%s" appears anywhere, even if indexed markers are also
        // present.
        this.contains("%s") -> {
            var i = 0
            while (remaining.contains("%s")) {
                b.append(remaining.subSequence(0, remaining.indexOf("%s")))
                // Each "%s" uses the next span; more placeholders than spans throws an index
                // error.
                b.append(spans[i] ?: empty)
                remaining = remaining.subSequence(remaining.indexOf("%s") + 2, remaining.length)
                i++
            }
            if (remaining.isNotEmpty()) {
                b.append(remaining)
            }
        }
        // Indexed mode is chosen only when "%1$s" is present; otherwise the text is copied
        // unchanged.
        this.contains("%1\$s") -> {
            val indexes = mutableListOf<Int>()
            // Only markers numbered up to the span count are looked up, and only the first
            // occurrence of each is recorded.
            for (i in spans.indices) {
                indexOf("%${i + 1}\$s")
                    .let { indexes.add(it) }
            }
            indexes
                .let { list ->
                    ArrayList<Int>()
                        .also { it.addAll(list.filter { pos -> pos >= 0 }) }
                }
                .apply { sort() }
                .run {
                    // Markers are filled in the order they appear in the text. For "%2$s and
                    // %1$s", span 2 goes first and span 1 second, and the trailing text is
                    // appended after the last one.
                    forEachIndexed { index, value ->
                        val idx = indexes.indexOf(value)
                        val search = "%${idx + 1}\$s"
                        b.append(remaining.subSequence(0, remaining.indexOf(search)))
                        b.append(spans[idx] ?: empty)
                        remaining = remaining.subSequence(remaining.indexOf(search) + search.length, remaining.length)
                        if (index == lastIndex) {
                            b.append(remaining)
                        }
                    }
                }
        }
        else -> {
            b.append(this)
        }
    }
    return b.toAnnotatedString()
}
