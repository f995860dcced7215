package com.torlanix.nineyirouter.entry;

import java.util.List;

import kotlin.reflect.KClass;

/**
 * Declares one route: its key, its arguments class and the interceptors that guard it.
 */
public interface RouteEntry {
    String getKey();

    KClass<?> getArgsClass();

    List<String> getInterceptorNames();
}
