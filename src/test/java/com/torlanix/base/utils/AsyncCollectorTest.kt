package com.torlanix.base.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The welcome page's launch groups rest on AsyncCollector: every task of a group runs, and a failing
 * task hands its failure over as its result instead of cancelling the group.
 */
class AsyncCollectorTest {

    @Test
    fun aFailingTaskIsHeldAsItsResultAndTheOtherTasksStillRun() = runBlocking {
        val ran = mutableListOf<String>()
        val failures = mutableListOf<Throwable>()
        val tasks = AsyncCollector.collectedAsync(this, Dispatchers.Default, false, { failures += it }) {
            add { throw IllegalStateException("first failed") }
            add { synchronized(ran) { ran += "second" } }
        }

        val results = tasks.awaitAll()

        assertEquals(2, results.size)
        assertEquals("first failed", results[0].exceptionOrNull()?.message)
        assertTrue(results[1].isSuccess)
        assertEquals(listOf("second"), ran)
        assertEquals(listOf("first failed"), failures.map { it.message })
    }
}
