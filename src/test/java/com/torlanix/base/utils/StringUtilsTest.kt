/*
 * Pins worked examples for StringUtils' URL, masking, password-length and card-ratio helpers.
 */
package com.torlanix.base.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StringUtilsTest {

    @Test
    fun addHttpsPrefixCompletesSchemeRelativeUrlsOnly() {
        // Only the scheme-relative // form gains https:. An http URL keeps its scheme, and a blank
        // string becomes empty.
        assertEquals("https://cdn.example/a.jpg", StringUtils.addHttpsPrefix("//cdn.example/a.jpg"))
        assertEquals("http://cdn.example/a.jpg", StringUtils.addHttpsPrefix("http://cdn.example/a.jpg"))
        assertEquals("https://cdn.example/a.jpg", StringUtils.addHttpsPrefix("https://cdn.example/a.jpg"))
        assertEquals("", StringUtils.addHttpsPrefix("  "))
    }

    @Test
    fun maskSensitiveTextHidesTheMiddleOrTheEnd() {
        // Ten digits keep four in front and two at the end, with four masked between them. Seven
        // keep the first four and mask three. Two characters stay as they are.
        assertEquals("0912****78", StringUtils.maskSensitiveText("0912345678"))
        assertEquals("1234***", StringUtils.maskSensitiveText("1234567"))
        assertEquals("ab", StringUtils.maskSensitiveText("ab"))
    }

    @Test
    fun passwordLengthBoundsAreInclusive() {
        assertTrue(StringUtils.isPasswordLengthInRange("abcdef", 6, 8))
        assertTrue(StringUtils.isPasswordLengthInRange("abcdefgh", 6, 8))
        assertFalse(StringUtils.isPasswordLengthInRange("abcde", 6, 8))
        assertFalse(StringUtils.isPasswordLengthInRange("abcdefghi", 6, 8))
        assertFalse(StringUtils.isPasswordLengthInRange(null, 6, 8))
    }

    @Test
    fun productCardEdgeIsHeightOverWidthAndFallsBackToSquare() {
        // The string reads width:height, so 4:3 gives 3/4 = 0.75. A zero height or unparsable text
        // falls back to 1.0.
        assertEquals(0.75, StringUtils.parseProductCardEdge("4:3").heightWidthRatio, 1e-9)
        assertEquals(1.0, StringUtils.parseProductCardEdge("4:0").heightWidthRatio, 1e-9)
        assertEquals(1.0, StringUtils.parseProductCardEdge("wide").heightWidthRatio, 1e-9)
    }
}
