package app.feature.media;

import S.c0_2;

import U5.z0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Copies isPlaying into state and reacts to playback states 3 and 4. All other states are ignored.
 */
public final class PlayerListener implements z0_2 {
    public final c0_2 state;
    public final Function0 onReady;
    public final U5.r_2 player;
    public final boolean reportPosition;
    public final Function2 onPosition;

    public PlayerListener(c0_2 state, Function0 onReady, U5.F_2 player, boolean reportPosition, Function2 onPosition) {
        this.state = state;
        this.onReady = onReady;
        this.player = player;
        this.reportPosition = reportPosition;
        this.onPosition = onPosition;
    }

    @Override
    public final void N(boolean isPlaying) {
        Boolean playing = isPlaying;
        this.state.setValue(playing);
    }

    @Override
    public final void f(int playbackState) {
        U5.r_2 player = this.player;
        if (playbackState != 3) {
            // onReady runs before e2(5, 0) is issued.
            if (playbackState == 4) {
                this.onReady.invoke();
                E9.b_2 exoPlayer = (E9.b_2) player;
                exoPlayer.e2(5, 0L);
                return;
            }
            return;
        }
        // y2() and D2() go to onPosition only when reportPosition was set. Unlike
        // DurationReporter, there is no check that D2() is positive.
        if (this.reportPosition) {
            U5.F_2 playerController = (U5.F_2) player;
            Long position = playerController.y2();
            Long duration = playerController.D2();
            this.onPosition.invoke(position, duration);
        }
    }
}
