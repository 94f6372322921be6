/*
 * Immutable pair of played and total milliseconds, with value equality over both fields.
 */
package app.feature.media;

import app.layout.ColumnLayouts;

public final class PlaybackTiming {
    public final long playedMillis;
    public final long totalMillis;

    public PlaybackTiming(long playedMillis, long totalMillis) {
        this.playedMillis = playedMillis;
        this.totalMillis = totalMillis;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaybackTiming)) {
            return false;
        }
        PlaybackTiming timing = (PlaybackTiming) other;
        long playedMillis = timing.playedMillis;
        if (this.playedMillis != playedMillis) {
            return false;
        }
        return totalMillis == timing.totalMillis;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31*h(played)+h(total); for example, played=5 and total=7 give
        // 5*31+7=162, since Long.hashCode of a small non-negative value is the value itself.
        int result = Long.hashCode(playedMillis) * 31;
        return Long.hashCode(totalMillis) + result;
    }

    @Override
    public final String toString() {
        // ColumnLayouts.appendAndBuild is given the total and the closing parenthesis to finish
        // the text.
        StringBuilder builder = new StringBuilder("Timing(played=").append(playedMillis).append(", total=");
        return ColumnLayouts.appendAndBuild(totalMillis, ")", builder);
    }
}
