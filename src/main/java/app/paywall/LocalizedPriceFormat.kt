/*
 * Splices a formatted amount into a store price string. The first and last digits bound the
 * number, whose tail decides the decimals and the separator. Everything outside the number is
 * copied back unchanged.
 */
package app.paywall

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Formats amounts the way the store wrote [localizedPrice]: the text around the number (the
 * currency symbol and spaces) is kept, the amount gets as many decimals as that number had, with
 * its decimal separator. "$9.99" formats 4.5 as "$4.50"; "12,00 €" formats 3 as "3,00 €".
 */
internal class LocalizedPriceFormat(private val localizedPrice: String) {

    fun format(amount: Float): String {
        val start = localizedPrice.indexOfFirst { it.isDigit() }
        // A price without digits can't be followed; the amount is shown as it is.
        if (start < 0) return amount.toString()
        val end = localizedPrice.indexOfLast { it.isDigit() } + 1
        val number = localizedPrice.substring(start, end)
        // The last '.' or ',' followed by one or two digits is the decimal separator; any other
        // separators group thousands and are dropped.
        val separatorIndex = number.indexOfLast { it == '.' || it == ',' }
        // "$1,299" has three digits after the comma, so the comma is read as grouping and amounts
        // get 0 decimals: 4.5 becomes "$5".
        val decimals = if (separatorIndex >= 0 && number.length - separatorIndex - 1 in 1..2) {
            number.length - separatorIndex - 1
        } else {
            0
        }
        var text = BigDecimal(amount.toDouble()).setScale(decimals, RoundingMode.HALF_UP).toPlainString()
        // toPlainString always writes '.', which is swapped for the store's own separator; no
        // grouping is ever added.
        if (decimals > 0) text = text.replace('.', number[separatorIndex])
        return localizedPrice.substring(0, start) + text + localizedPrice.substring(end)
    }
}
