/*
 * Holds a link string paired with a time in milliseconds.
 */
package app.link

class LinkInfo(
    val link: String,
    val timeMillis: Long
)
