package com.quasatra.app.morpheus

/** Which of the design-cloud servers the engine talks to. */
enum class ServerType { Development, Production }
