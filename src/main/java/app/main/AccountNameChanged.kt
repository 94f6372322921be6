/*
 * MainSideEffect subclass that only carries the given account name string.
 */
package app.main

class AccountNameChanged(val accountName: String) : MainSideEffect()
