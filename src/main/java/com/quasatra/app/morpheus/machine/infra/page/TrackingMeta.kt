/*
 * Carries two optional tracking values, each of which may be null.
 */
package com.quasatra.app.morpheus.machine.infra.page

data class TrackingMeta(
	val viewType: String?,
	val viewFrom: String?,
)
