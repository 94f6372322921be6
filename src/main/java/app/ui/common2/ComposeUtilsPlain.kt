package app.ui.common2

/**
 * This accepts an exact match, or expectedName wrapped in one outer pair of parentheses with
 * optional spaces inside. "( foo )" matches "foo". "(a)(b)" fails because depth returns to 0
 * before the last character.
 */
fun matchesParenthesizedName(actualName: String, expectedName: String?): Boolean {
    if (actualName == expectedName) return true
    if (actualName.isEmpty()) return false

    var depth = 0
    for ((index, char) in actualName.withIndex()) {
        // The first character must open the outer pair, so "x(foo)" fails.
        if (index == 0 && char != '(') return false
        if (char == '(') depth++
        else if (char == ')') {
            --depth
            if (depth == 0 && index != actualName.length - 1) return false
        }
    }

    return depth == 0 && actualName.substring(1, actualName.length - 1).trim() == expectedName
}

/**
 * Any exception from get, such as a negative or too-large index, gives null. A stored null element
 * gives the same result.
 */
fun getOrNullSafely(index: Int, list: List<*>): Any? = runCatching { list[index] }.getOrNull()

fun packIntsToLong(high: Int, low: Int): Long {
    // low is masked so a negative value cannot sign-extend over the high half; packIntsToLong(1,
    // -1) is 0x00000001FFFFFFFF.
    return (low.toLong() and 0xffffffffL) or (high.toLong() shl 32)
}

/** Appends [key] in double quotes, percent-encoding line breaks and quotes. */
fun appendQuotedKey(key: String, builder: StringBuilder) {
    builder.append('"')
    for (char in key) {
        when (char) {
            '\n' -> builder.append("%0A")
            '\r' -> builder.append("%0D")
            '"' -> builder.append("%22")
            else -> builder.append(char)
        }
    }
    builder.append('"')
}
