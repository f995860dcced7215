package com.quasatra.app.morpheus.jmespath.parser

/** How many script hosts [ZiplinePool] keeps for concurrent evaluations. */
const val ziplinePoolSize: Int = 2
