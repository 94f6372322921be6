package app.model

/**
 * The tone that generated captions are written in. [value] is what the preferences store and the
 * captions request send; [displayName] is what analytics report.
 */
enum class ToneOfVoice(val value: String, val displayName: String) {
    EXCITED("excited", "Excited"),
    CREATIVE("creative", "Creative")
}
