package e.d.a.ui

/**
 * A play time in milliseconds as hours and minutes, e.g. 5,400,000 as "1小时30分钟".
 */
object TimeFormatter {
    @JvmStatic
    fun format(millis: Long): String {
        val minutes = millis / 60_000
        val hours = minutes / 60
        return if (hours > 0) "${hours}小时${minutes % 60}分钟" else "${minutes}分钟"
    }
}
