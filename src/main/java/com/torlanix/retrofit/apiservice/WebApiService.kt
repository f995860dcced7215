package com.torlanix.retrofit.apiservice

/**
 * WebApiService REST service of the shop backend.
 */
interface WebApiService {
}
