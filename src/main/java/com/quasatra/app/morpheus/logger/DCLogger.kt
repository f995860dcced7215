package com.quasatra.app.morpheus.logger

enum class LogLevel { Verbose, Debug, Info, Warn, Error }

/**
 * The engine's log. Messages below [minLevel] are not built; [printer] gets the rest (by default
 * the platform log).
 */
object DCLogger {
    @Volatile
    var minLevel: LogLevel = LogLevel.Info

    @Volatile
    var printer: (LogLevel, String) -> Unit = { level, message ->
        val priority = when (level) {
            LogLevel.Verbose -> android.util.Log.VERBOSE
            LogLevel.Debug -> android.util.Log.DEBUG
            LogLevel.Info -> android.util.Log.INFO
            LogLevel.Warn -> android.util.Log.WARN
            LogLevel.Error -> android.util.Log.ERROR
        }
        android.util.Log.println(priority, "QuasaTra", message)
    }

    fun log(level: LogLevel, message: () -> String) {
        if (level >= minLevel) printer(level, message())
    }
}
