package media

/** Audio renderer events forwarded by the dispatchers in TwoValueTask and ThreeValueTask. */
interface AudioEventListener {
    fun onAudioDecoderReleased(decoderName: String)

    fun onAudioInputFormatChanged(format: androidx.media3.common.Format, evaluation: androidx.media3.exoplayer.l_2?)
}
