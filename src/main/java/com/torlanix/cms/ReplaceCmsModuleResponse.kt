package com.torlanix.cms

import com.torlanix.data.bffmodel.cms.CmsModuleResponse

/**
 * Replaces a module of the page with one the app builds itself (CmsRepoV2): null leaves the module
 * out of the page.
 */
interface ReplaceCmsModuleResponse {
    suspend fun replace(response: CmsModuleResponse<*, *>): CmsModuleResponse<*, *>?
}
