/*
 * Parses dotted version strings into lists of numbers and orders them numerically, part by part.
 */
package app.ui3

/**
 * A version such as "8.4" or "3.0.1", compared part by part; a missing part counts as 0.
 */
class SemanticVersion(private val parts: List<Int>) : Comparable<SemanticVersion> {
    override fun compareTo(other: SemanticVersion): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            // For example, 3.0.1 against 3.1 gives 0 - 1 = -1 at index 1, so 3.0.1 sorts first.
            // 8.4 against 8.4.0 finds no difference and returns 0.
            val difference = parts.getOrElse(i) { 0 } - other.parts.getOrElse(i) { 0 }
            if (difference != 0) return difference
        }
        return 0
    }
}

/** Reads the dot-separated numbers of this text; a part that isn't a number counts as 0. */
fun String.parseSemanticVersion(): SemanticVersion =
    SemanticVersion(split('.').map { it.trim().toIntOrNull() ?: 0 })
