package com.torlanix.data.model.cms.parser

import com.torlanix.data.bffmodel.cms.CmsModuleResponse
import com.torlanix.data.model.cms.model.CmsModuleWrapper

/**
 * Turns one CMS module response (attributes A, data D) into the wrapped items of type T that the
 * CMS page shows. The caller picks the parser by the response's module type; a parser casts the
 * attributes to its own type, so a response of another type throws ClassCastException.
 */
interface ICmsDataParser<A, D, T> {
    fun parse(response: CmsModuleResponse<*, *>): List<CmsModuleWrapper<T>>
}
