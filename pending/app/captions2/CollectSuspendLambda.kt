package app.captions2

import L.a1_2

public suspend fun collectSuspend(repository: a1_2) {
    // Only forwards the call; any return value is dropped.
    repository.b()
}
