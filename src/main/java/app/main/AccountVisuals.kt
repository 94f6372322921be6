package app.main

import androidx.compose.runtime.MutableState

/**
 * The three MutableState values are passed in separately. No default is given for any of them.
 */
class AccountVisuals(
    val visibility: MutableState<Any?>,
    val id: MutableState<Any?>,
    val image: MutableState<Any?>,
)
