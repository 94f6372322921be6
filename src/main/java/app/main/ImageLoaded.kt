/*
 * MainSideEffect subclass that pairs an id with an image URL string.
 */
package app.main

class ImageLoaded(val id: Long, val imageUrl: String) : MainSideEffect()
