package com.torlanix.base.modulecontract

/**
 * What each feature module registers (as a java.util.ServiceLoader service) so that
 * [ModuleProvider] finds it without the app naming the module's classes.
 */
interface ModuleApplication
