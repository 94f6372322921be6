/*
 * A Media3 Player.Listener that mirrors isPlaying into a Compose MutableState and reacts to
 * playback-state changes. In the ready state (3) it reports position and duration to onPosition if
 * reportPosition is set. In the ended state (4) it calls onReady and seeks back to the start.
 * Every other state is ignored.
 */
package app.feature.media;

import androidx.compose.runtime.MutableState;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayerListener implements Player.Listener {
    /**
     * Receives a boxed Boolean on every isPlaying change, so it always holds the latest value the
     * player reported.
     */
    public final MutableState state;
    public final Function0 onReady;
    public final Player player;
    public final boolean reportPosition;
    public final Function2 onPosition;

    public PlayerListener(MutableState state, Function0 onReady, ExoPlayer player, boolean reportPosition, Function2 onPosition) {
        this.state = state;
        this.onReady = onReady;
        this.player = player;
        this.reportPosition = reportPosition;
        this.onPosition = onPosition;
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        Boolean playing = isPlaying;
        this.state.setValue(playing);
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        Player player = this.player;
        // State 3 falls through to the reporting below, state 4 is handled here, and any other
        // state returns with nothing done.
        if (playbackState != 3) {
            // onReady runs before the seek back to the start is issued.
            if (playbackState == 4) {
                this.onReady.invoke();
                ExoPlayer exoPlayer = (ExoPlayer) player;
                exoPlayer.seekTo(0L);
                return;
            }
            return;
        }
        // The position and duration go to onPosition only when reportPosition was set. Unlike
        // DurationReporter, there is no check that the duration is positive.
        if (this.reportPosition) {
            ExoPlayer playerController = (ExoPlayer) player;
            Long position = playerController.getCurrentPosition();
            Long duration = playerController.getDuration();
            this.onPosition.invoke(position, duration);
        }
    }
}
