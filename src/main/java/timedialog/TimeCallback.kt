package timedialog

/** Hears a picked time: the hour of the day, 0..23, and the minute. */
typealias TimeCallback = (Int, Int) -> Unit
