package com.quasatra.app.morpheus.report

class ReportDataInfo(val info: Map<String, String>)

/**
 * An engine error worth reporting to the host app (see [ReporterStore]).
 */
class ReportData(val message: String, val data: ReportDataInfo = ReportDataInfo(emptyMap()))

fun interface Reporter {
    fun report(data: ReportData)
}

/**
 * Where the host app's [Reporter] is kept; without one, reports are dropped.
 */
object ReporterStore {
    @Volatile
    var reporter: Reporter? = null
}
