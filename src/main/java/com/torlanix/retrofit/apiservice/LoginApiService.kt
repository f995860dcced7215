package com.torlanix.retrofit.apiservice

/**
 * LoginApiService REST service of the shop backend.
 */
interface LoginApiService {
}
