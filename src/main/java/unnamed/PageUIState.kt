/*
 * Models the three states of a page screen: processing, loaded with its layout areas, components
 * and styles, or failed with its error info and an event payload.
 */
package unnamed

import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.machine.infra.page.PageContext
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.aggregate.DCComponentRaw
import com.quasatra.app.morpheus.model.aggregate.TemplateArea
import com.quasatra.app.morpheus.model.valueobject.MeshAreaElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

sealed class PageUIState {
    data object Processing: PageUIState()

    /**
     * Every field has a default, so Success() with no arguments is a valid empty page. Callers can
     * still pass null for the nullable maps, lists and context.
     */
    data class Success(
        val id: String = "",
        val area: Map<String, TemplateArea?>? = emptyMap(),
        val areasTemplate: List<List<String>>? = emptyList(),
        val meshArea: MeshAreaElementModel? = null,
        val component: Map<String, DCComponentRaw>? = emptyMap(),
        val style: Map<String, Style>? = emptyMap(),
        val channelName: String? = "",
        val context: PageContext? = null,
        val selfStyle: Style? = null,
    ) : PageUIState() {
        fun getSuccessId(): String = this.id
        fun getPageContext(): PageContext? = this.context
    }

    /**
     * Unlike Success, a failure needs its channel name, payload and error info explicitly, and
     * shouldShow defaults to true.
     */
    data class Failure(
        val channelName: String,
        val payload: EventPayload,
        val errorInfo: ErrorInfo,
        val shouldShow: Boolean = true
    ) : PageUIState()
}
