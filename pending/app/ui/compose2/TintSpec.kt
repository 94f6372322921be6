/*
 * Abstract holder of column and row counts, a tint, and visibility.
 */
package app.ui.compose2

internal abstract class TintSpec(
    val columns: Int,
    val rows: Int,
    val tint: TintValue,
) {
    val visible: Boolean = false
}
