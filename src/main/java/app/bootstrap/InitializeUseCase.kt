/*
 * Wraps the init use case as a suspend function of a scope, so it can serve as a launch block.
 */
package app.bootstrap

import app.usecase.InitUseCase
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [initUseCase] as the block of a coroutine.
 */
class InitializeUseCase(private val initUseCase: InitUseCase) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        initUseCase()
    }
}
