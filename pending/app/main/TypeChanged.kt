package app.main

import app.whatsnew.ContentType

/**
 * This is not a data class, so two events with equal fields still compare unequal.
 */
class TypeChanged(val type: ContentType, val position: Int) : MainEvent()
