package app.result

import com.apps.planify.data.ResultWrapper

/**
 * Data is untyped, so callers must cast, and null is allowed.
 */
public data class Success(val data: Any?) : ResultWrapper()
