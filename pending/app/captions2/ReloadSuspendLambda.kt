package app.captions2

import B.U_2
import kotlinx.coroutines.CoroutineScope

public suspend fun CoroutineScope.reloadSuspend(service: U_2) {
    val companionValue = U_2.u
    // Both arguments are zero on every call made from here.
    service.f(0, 0)
}
