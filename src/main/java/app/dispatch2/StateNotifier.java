package app.dispatch2;

import app.stream.PlaybackState;

import com.bridenix.RadioPlayerService;

import playercallbacks.PlayingCallback;

/**
 * Told by TwoValueTask kind 20 whether the player is playing. Playing overrides the state the
 * service has mapped from the player's code; the result becomes the service's state, and JS hears
 * of it when it differs from the state before the change. Only kind 9 (this one behaviour) is created.
 */
public final class StateNotifier implements PlayingCallback {
    public final int kind;
    public final RadioPlayerService service;
    public final PlaybackState previous;

    public StateNotifier(int kind, RadioPlayerService service, PlaybackState previous) {
        this.kind = kind;
        this.service = service;
        this.previous = previous;
    }

    @Override
    public void invoke(boolean playing) {
        PlaybackState state = playing ? PlaybackState.PLAYING : service.getPlaybackState();
        service.setPlaybackState(state);
        if (state != null && state != previous) {
            service.getCallback().callbackState(state, playing);
        }
    }
}
