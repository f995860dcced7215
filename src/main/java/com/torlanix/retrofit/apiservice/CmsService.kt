package com.torlanix.retrofit.apiservice

/**
 * CmsService REST service of the shop backend.
 */
interface CmsService {
}
