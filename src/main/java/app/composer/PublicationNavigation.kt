package app.composer

/** Where the publication editor is opened for: the arguments of its route. */
abstract class PublicationNavigation
