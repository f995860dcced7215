/*
 * Names two modes, synchronous and asynchronous; the enum itself defines no behavior.
 */
package com.torlanix.base.repo

enum class Strategy {
    SYNC, ASYNC
}
