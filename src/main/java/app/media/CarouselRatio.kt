package app.media

/**
 * Width over height of a post's carousel cards, taken from its first photo: 1 is square, 0.8 a
 * 4:5 portrait.
 */
data class CarouselRatio(val ratio: Float)
