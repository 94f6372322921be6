/*
 * Restyles each #word match in the field's text with HashtagColor and semibold weight. On every
 * filter call with non-empty text, it passes the match count to onHashtagUpdated.
 */
package app.main

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import app.theme.HashtagColor
import kotlin.text.Regex

/**
 * Highlights every `#word` in the input and reports the found hashtags to [onHashtagUpdated].
 */
class HashtagHighlighter(
  val onHashtagUpdated: (Any?) -> Unit,
) : VisualTransformation {

  override fun filter(f: AnnotatedString): TransformedText {
    val accumulated = onHashtagUpdated
    val matches = Regex("#\\w+").findAll(f, 0)
    val sourceText = f.text
    // The identity mapping holds because only span styles are added, and no characters are
    // inserted or removed.
    val outputStyle = OffsetMapping.Identity

    // Empty input returns early, so the callback is not invoked for it.
    if (sourceText.length == 0) {
      return TransformedText(f, outputStyle)
    }

    var builder = AnnotatedString("")
    var lastEnd = 0
    val iterator = matches.iterator()
    while (iterator.hasNext()) {
      val match = iterator.next()
      val before = f.subSequence(lastEnd, match.range.first)
      val accented = AnnotatedString(
        match.value,
        SpanStyle(
          HashtagColor, fontWeight = FontWeight.SemiBold,
        ),
      )
      builder = builder.plus(AnnotatedString(before.text).plus(accented))
      // For "hi #cat", the match spans 3..6, so lastEnd becomes 7 and the tail starts there.
      lastEnd = match.range.last + 1
    }

    // The callback receives the number of matches, not the hashtag strings themselves.
    accumulated(matches.count())

    val value = builder.plus(AnnotatedString(f.subSequence(lastEnd, sourceText.length).text))
    return TransformedText(value, outputStyle)
  }

  fun onSuccess(o: Any?) {
    onHashtagUpdated(o)
  }
}
