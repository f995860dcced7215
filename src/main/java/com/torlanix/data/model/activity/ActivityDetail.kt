/*
 * Declares ActivityDetail, a class with no fields or methods.
 */
package com.torlanix.data.model.activity

class ActivityDetail
