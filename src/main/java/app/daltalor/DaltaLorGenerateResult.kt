/*
 * One generated text, tied to its request by generateId.
 */
package app.daltalor

data class DaltaLorGenerateResult(
    val id: Long?,
    val generateId: Long,
    val text: String
)
