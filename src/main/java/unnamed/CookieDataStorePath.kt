package unnamed

import android.content.Context
import java.io.File

/** Where the design-cloud engine keeps its cookies: a file in the app's files directory. */
fun getCookieDataStorePath(context: Context): String =
    File(context.filesDir, "quasatra_cookies.preferences_pb").absolutePath
