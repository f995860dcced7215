package com.torlanix.nineyirouter.service

import kotlin.reflect.KClass

/**
 * A determiner for URL strings.
 */
abstract class UrlDeterminer : DestinationDeterminer<String>() {
    override fun getTargetClass(): KClass<*> = String::class
}
