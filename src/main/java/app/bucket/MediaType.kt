/*
 * The three media filters that the gallery can apply.
 */
package app.bucket

/**
 * Which media the gallery lists: photos and videos, photos only, or videos only.
 */
enum class MediaType {
    ALL,
    IMAGE,
    VIDEO
}
