/*
 * The factories return the base type, and failure's Nothing fits any ResultWrapper<T> through out
 * variance.
 */
package app.result

/**
 * The outcome of a call: [Success] with its data or [Failure] with its error.
 */
sealed class ResultWrapper<out T> {
    companion object {
        fun <T> success(data: T): ResultWrapper<T> = Success(data)

        fun failure(throwable: Throwable): ResultWrapper<Nothing> = Failure(throwable)
    }
}
