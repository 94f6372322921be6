package app.main

import app.theme.HashtagColor
import kotlin.text.Regex

/**
 * Highlights every `#word` in the input and reports the found hashtags to [onHashtagUpdated].
 */
class HashtagHighlighter(
  val onHashtagUpdated: (Any?) -> Unit,
) : D7.e_2, K0.K_2, n3.k_2 {

  override fun a(f: E0.f_2): K0.I_2 {
    val accumulated = onHashtagUpdated
    val matches = Regex("#\\w+").findAll(f, 0)
    val sourceText = f.a
    val outputStyle = K0.o_2.a

    // Empty input returns early, so the callback is not called.
    if (sourceText.length == 0) {
      return K0.I_2(f, outputStyle)
    }

    var builder = E0.f_2(6, "", null)
    var lastEnd = 0
    val iterator = matches.iterator()
    while (iterator.hasNext()) {
      val match = iterator.next()
      val before = f.subSequence(lastEnd, match.range.first)
      val accented = E0.g_2.a(
        match.value,
        E0.x_2(
          HashtagColor, 0L, J0.z_2.j, null, null, null, null, 0L, null, null, null, 0L, null, null, 16378,
        ),
      )
      builder = builder.a(E0.f_2(6, before.a, null).a(accented))
      // range.last is inclusive; for "hi #a b" the tag spans 3..4, so the next slice starts at 5.
      lastEnd = match.range.last + 1
    }

    // Called once per non-empty input, even when no tag matched.
    accumulated(Ea.z_2.f(matches))

    // The text after the last tag, or the whole input when none matched.
    val value = builder.a(E0.f_2(6, f.subSequence(lastEnd, sourceText.length).a, null))
    return K0.I_2(value, outputStyle)
  }

  override fun onSuccess(o: Any?) {
    onHashtagUpdated(o)
  }
}
