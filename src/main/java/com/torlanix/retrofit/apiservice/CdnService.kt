package com.torlanix.retrofit.apiservice

/**
 * CdnService REST service of the shop backend.
 */
interface CdnService {
}
