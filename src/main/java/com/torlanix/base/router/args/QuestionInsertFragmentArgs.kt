/*
 * Round-trips the question form's arguments through a Bundle. toBundle writes the optional type
 * under "type" and fromBundle reads it back under the same key, so renaming one key without the
 * other loses the value.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg

/**
 * Arguments of the customer service question form: the question type, when one is chosen ahead.
 */
data class QuestionInsertFragmentArgs(
    val type: String? = null,
) : RouteDeclareArgs {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        String::class.java.putArg(bundle, type, "type")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuestionInsertFragmentArgs {
            // Set before reading, so any value unparcelled from the bundle resolves with this
            // module's class loader.
            bundle.classLoader = QuestionInsertFragmentArgs::class.java.classLoader
            return QuestionInsertFragmentArgs(bundle.getArgOrNull(String::class.java, "type"))
        }
    }
}
