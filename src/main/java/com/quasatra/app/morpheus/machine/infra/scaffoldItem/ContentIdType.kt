/*
 * Maps content kinds to and from the strings "page" and "component".
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

enum class ContentIdType {
	PageId, PageTag, PagePath, ComponentId, Unknown;

	/**
	 * All three page kinds give "page", and only Unknown reaches the empty-string branch.
	 */
	fun toContentTypeString(): String {
		return when (this) {
			PageId, PagePath, PageTag -> "page"
			ComponentId -> "component"
			else -> ""
		}
	}

	companion object {
		/**
		 * The mapping is lossy: "page" always gives PageId, never PageTag or PagePath, and any
		 * other string gives Unknown.
		 */
		fun from(contentType: String): ContentIdType = when (contentType) {
			"page" -> PageId
			"component" -> ComponentId
			else -> Unknown
		}
	}
}
