package com.torlanix.cms.helper

import com.torlanix.data.bffmodel.cms.CmsModuleResponse
import com.torlanix.data.model.cms.CmsModuleEnum

/**
 * Fills CMS modules whose content comes from another source than the page (recommendations,
 * catering orders, the member card): the presenter hands it the modules of its type, then asks it
 * to fetch their data and update the page.
 */
interface InnerModuleDataUpdater {
    val type: CmsModuleEnum

    fun addModuleResponse(moduleResponse: CmsModuleResponse<*, *>)

    fun updateData()
}
