/*
 * Tracks renders for trackCount component slots and fires a completion callback once. Callers
 * report START and FINISH per component index, and completion happens when no render is in
 * progress and every index below trackCount has finished at least once.
 */
package com.quasatra.app.androiduicore.presentation.context

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicIntegerArray

internal class DefaultElementRenderTracker(
    private val trackCount: Int,
    private val onCompleteProvider: () -> (() -> Unit)
) : ElementRenderTracker {

    private val renderingElementSet = AtomicInteger(0)
    /**
     * One slot per index, set from 0 to 1 on its first FINISH, so repeated finishes of an index
     * add only once to visitedCount.
     */
    private val visited = AtomicIntegerArray(trackCount)
    private var visitedCount = AtomicInteger(0)
    private val completedFlag = AtomicBoolean(false)

    init {
        // With nothing to track, completion fires during construction, and the set flag makes
        // every later report return early.
        if (trackCount == 0) {
            completedFlag.set(true)
            onCompleteProvider().invoke()
        }
    }

    override fun render(globalId: String, componentIndex: Int, state: RenderState) {
        if (completedFlag.get() || componentIndex >= trackCount) {
            return
        }

        DCLogger.log(LogLevel.Debug) { "$TAG render: $globalId / $componentIndex / $state" }
        when (state) {
            RenderState.START -> {
                renderingElementSet.incrementAndGet()
            }

            RenderState.FINISH -> {
                renderingElementSet.decrementAndGet()
                if (visited.compareAndSet(componentIndex, 0, 1)) {
                    visitedCount.incrementAndGet()
                }

                // Example with trackCount 2: START 0, START 1, FINISH 0 leaves one render in
                // progress; FINISH 1 brings the counts to 0 and 2, and the compareAndSet lets only
                // one caller invoke the callback.
                if (renderingElementSet.get() == 0 && visitedCount.get() == trackCount) {
                    if (completedFlag.compareAndSet(false, true)) {
                        DCLogger.log(LogLevel.Debug) { "$TAG onComplete" }
                        onCompleteProvider().invoke()
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "[DefaultElementRenderTracker]"
    }
}
