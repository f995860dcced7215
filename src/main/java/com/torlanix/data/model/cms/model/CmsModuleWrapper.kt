package com.torlanix.data.model.cms.model

import com.torlanix.data.model.cms.CmsModuleEnum

/**
 * A parsed CMS module: its data (a CmsTitle-bearing model such as CmsSearchModule or
 * CmsProductGroup) and the module type that decides how the CMS page lays it out.
 */
class CmsModuleWrapper<out T>(
    val data: T,
    val moduleType: CmsModuleEnum,
)
