package app.context

import android.content.Context

/**
 * The application context module: hands the application's context to the bindings that need it.
 */
class ContextProvider(val context: Context)
