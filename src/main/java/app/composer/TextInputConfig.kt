package app.composer

import androidx.compose.ui.text.input.VisualTransformation

/**
 * 文本输入配置
 */
class TextInputConfig(
  val title: String,
  val inputPlaceHolder: String,
  val inputText: String,
  val maxLength: Int,
  val onTextInput: (String) -> Unit,
  val visualTransformation: VisualTransformation,
  val width: Float,
  val lines: Int,
  val flags: Int,
)
