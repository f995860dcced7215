package com.quasatra.app.morpheus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The scope the engine's machines run in unless a caller gives its own. */
val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
