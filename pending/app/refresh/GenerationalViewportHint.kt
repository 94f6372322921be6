/*
 * Pairs a standard viewport hint with the generation id it belongs to.
 */
package app.refresh

data class GenerationalViewportHint(val generationId: Int, val hint: Viewport.Standard)
