/*
 * Sets the buffer's selection from two clamped ends, swapping them when they arrive in reverse
 * order.
 */
package app.editor

import textinput.TextBuffer
import util.MathUtils

data class SetSelectionCommand(val start : Int, val end : Int) : EditCommand
{
  override fun apply(buffer: EditingBuffer)
  {
    val n = (buffer.text as TextBuffer).length()

    val cursorStart = MathUtils.clamp(start, 0, n)
    val cursorEnd = MathUtils.clamp(end, 0, n)

    // Equal ends take the else branch with the same result.
    if (cursorStart < cursorEnd)
      buffer.setSelection(cursorStart, cursorEnd)
    else
      buffer.setSelection(cursorEnd, cursorStart)
  }
}
