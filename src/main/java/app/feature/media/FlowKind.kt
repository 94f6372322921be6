package app.feature.media

/** A destination the preview asks its screen to open. */
abstract class FlowKind
