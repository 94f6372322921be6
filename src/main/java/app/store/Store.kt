package app.store

import org.orbitmvi.orbit.Container

/**
 * The state container of a screen's view model. Its state and side effects are typed by the
 * screen, which casts them back (the publication editor's state is a PublicationViewState).
 */
typealias Store = Container<Any, Any>
