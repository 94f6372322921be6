package timeformat

/**
 * A minute or second count as two digits: 5 shows as "05", 42 as "42".
 */
fun formatTimeUnit(value: Int): String = value.toString().padStart(2, '0')
