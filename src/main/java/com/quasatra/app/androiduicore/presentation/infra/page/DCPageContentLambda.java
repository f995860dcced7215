/*
 * Holds everything needed to draw a page's content area: its key, parameters, sections, mesh area,
 * label, action and state maps, style, width and height. A Compose two-argument function can then
 * call DCPageKt.DCPageContent with them. The constructor only stores the values, and invoke passes
 * them on together with the composer and change flags it receives.
 */
package com.quasatra.app.androiduicore.presentation.infra.page;

import androidx.compose.runtime.Composer;

import com.quasatra.app.morpheus.model.aggregate.MeshArea;
import com.quasatra.app.morpheus.model.valueobject.Style;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class DCPageContentLambda implements Function2 {
    /**
     * Every field is final and set once in the constructor, so each invoke uses the same captured
     * values.
     */
    public final String pageKey;
    public final Map pageParams;
    public final List sections;
    public final MeshArea meshArea;
    public final Map labels;
    public final Map actions;
    public final Map states;
    public final Style style;
    public final int width;
    public final int height;

    public DCPageContentLambda(String pageKey, Map pageParams, List sections, MeshArea meshArea, Map labels, Map actions, Map states, Style style, int width, int height) {
        this.pageKey = pageKey;
        this.pageParams = pageParams;
        this.sections = sections;
        this.meshArea = meshArea;
        this.labels = labels;
        this.actions = actions;
        this.states = states;
        this.style = style;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both arguments arrive untyped, so a first argument that is not a Composer or a second
        // that is not an Integer throws ClassCastException here.
        return DCPageKt.DCPageContent(pageKey, pageParams, sections, meshArea, labels, actions, states, style, width, height, (Composer) composer, (Integer) changed);
    }
}
