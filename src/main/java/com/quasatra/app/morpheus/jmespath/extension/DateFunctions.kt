package com.quasatra.app.morpheus.jmespath.extension

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints
import com.quasatra.app.morpheus.jmespath.extension.date.DateUtils
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType
import com.quasatra.app.morpheus.nativejmespath.core.function.BaseFunction
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument
import kotlinx.datetime.Clock

/** Epoch milliseconds of a number (taken as milliseconds), a .NET date or an ISO-8601 string; null when unreadable. */
internal fun <T> Adapter<T>.timestampOf(value: T): Long? = when (typeOf(value)) {
    JmesPathType.NUMBER -> toNumber(value)?.toLong()
    JmesPathType.STRING -> toString(value)?.let { runCatching { DateUtils.dateToTimestamp(it) }.getOrNull() }
    else -> null
}

/** now(): the current time in epoch milliseconds. */
class NowFunction : BaseFunction() {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? =
        runtime.createNumber(Clock.System.now().toEpochMilliseconds())
}

/** timestamp(date): the date in epoch milliseconds. */
class TimestampFunction : BaseFunction(ArgumentConstraints.anyValue()) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? =
        runtime.timestampOf(arguments[0].value())?.let { runtime.createNumber(it) } ?: runtime.createNull()
}

/** to_date(date, pattern?): the date written with the pattern (default "yyyy/MM/dd"). */
class ToDateFunction : BaseFunction(
    ArgumentConstraints.anyValue(),
    ArgumentConstraints.listOf(0, 1, ArgumentConstraints.typeOf(JmesPathType.STRING))
) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val timestamp = runtime.timestampOf(arguments[0].value()) ?: return runtime.createNull()
        val pattern = arguments.getOrNull(1)?.let { runtime.toString(it.value()) } ?: "yyyy/MM/dd"
        return runtime.createString(DateUtils.format(timestamp, pattern))
    }
}

/** to_chinese_date(date): the date as "yyyy年M月d日". */
class ToChineseDateFunction : BaseFunction(ArgumentConstraints.anyValue()) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val timestamp = runtime.timestampOf(arguments[0].value()) ?: return runtime.createNull()
        return runtime.createString(DateUtils.format(timestamp, "yyyy年M月d日"))
    }
}
