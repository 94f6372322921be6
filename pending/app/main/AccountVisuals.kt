package app.main

/**
 * The three S.c0_2 values are passed in separately. No default is given for any of them.
 */
class AccountVisuals(
    val visibility: S.c0_2,
    val id: S.c0_2,
    val image: S.c0_2,
)
