package app.audio;

/** Receives audio renderer events; extends media.AudioEventListener so one listener takes all of them. */
public interface AudioEventListener extends media.AudioEventListener {
    void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled);

    void onAudioSessionIdChanged(int audioSessionId);
}
