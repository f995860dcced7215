/*
 * Sends a leaf element to dynamic or static content rendering, passing the same config and id to
 * whichever branch isDynamicContent() selects.
 */
package com.quasatra.app.androiduicore.presentation.element.leaf

import androidx.compose.runtime.Composable
import com.quasatra.app.androiduicore.presentation.element.leaf.content.LeafDynamicData
import com.quasatra.app.androiduicore.presentation.element.leaf.content.LeafStaticData
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.element.utils.isDynamicContent
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

@Composable
public fun LeafElement(
    elementConfig: ElementConfig, elementId: String
) {
    // Only one of the two renderers is emitted; the debug log marks that the dynamic path was
    // taken.
    if (elementConfig.isDynamicContent()) {
        DCLogger.log(LogLevel.Debug) { "[UICORE] DCContent Leaf Dynamic Content" }
        LeafDynamicData(
            elementConfig = elementConfig,
            elementId = elementId,
        )
    } else {
        // Static path, taken whenever isDynamicContent() returns false, with no log.
        LeafStaticData(
            elementConfig = elementConfig,
            elementId = elementId,
        )
    }
}
