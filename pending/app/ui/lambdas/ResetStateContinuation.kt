package app.ui.lambdas

// Moves the animation to its target, then marks it as no longer running.
suspend fun ResetStateOwner.resetStateContinuation() {
    // Suspends until the move ends. If it throws or is cancelled, inProgress stays true.
    animatable.d(R0.g_2(target))
    inProgress.value = false
}
