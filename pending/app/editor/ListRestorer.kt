/*
 * Groups four shared no-op lambdas, two taking a list and two taking an EventHolder.
 */
package app.editor

// Callbacks that ignore their argument.
internal object ListRestorer
{
  val ignoreList : (List<*>) -> Unit = {}

  val ignoreHolder : (EventHolder) -> Unit = {}

  val ignoreList2 : (List<*>) -> Unit = {}

  val ignoreHolder2 : (EventHolder) -> Unit = {}
}
