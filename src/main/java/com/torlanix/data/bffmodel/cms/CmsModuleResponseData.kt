package com.torlanix.data.bffmodel.cms

import com.torlanix.data.model.cms.CmsModuleEnum

/**
 * One CMS module as the BFF sends it, typed by toCmsModuleResponse: its type, its key, its parsed
 * attributes and, for the modules that carry items (products, promotions, boards, catering), its
 * data. The parsers in data.model.cms.parser turn it into CmsModuleWrapper items.
 */
class CmsModuleResponse<A, D> @JvmOverloads constructor(
    val moduleType: CmsModuleEnum,
    val moduleKey: String?,
    val attributes: A,
    val data: D? = null,
)

/**
 * A module that carries no data items (its D is Nothing), for the modules whose content is all in
 * their attributes.
 */
fun <A> CmsModuleResponse(moduleType: CmsModuleEnum, moduleKey: String?, attributes: A): CmsModuleResponse<A, Nothing> =
    CmsModuleResponse(moduleType, moduleKey, attributes, null)
