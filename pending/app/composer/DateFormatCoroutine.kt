/*
 * Bundles the pattern, the time and the three formatters into a DateFormatAction. Each run call
 * emits it once through the collector's emitFormatted extension.
 */
package app.composer

import app.common.DateFormatAction
import app.util.emitFormatted
import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

internal class DateFormatCoroutine(
  private val pattern: String,
  private val time: LocalDateTime,
  private val formatter: DateTimeFormatter,
  private val formatterAlt: DateTimeFormatter,
  private val formatterAlt2: DateTimeFormatter,
) {
  suspend fun run(collector: FlowCollector<Any>) {
    val text = DateFormatAction(
      pattern,
      time,
      formatter,
      formatterAlt,
      formatterAlt2,
      2,
    )
    collector.emitFormatted(text)
  }
}
