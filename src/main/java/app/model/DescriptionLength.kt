package app.model

/**
 * The length of a generated caption. [value] is the most characters it may have, which the
 * preferences store and the captions request send.
 */
enum class DescriptionLength(val value: Int) {
    SHORT(150),
    MEDIUM(300),
    LONG(600)
}
