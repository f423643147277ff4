package codecsync

import codec.CodecAdapter
import codec.CodecAdapterFactory
import codecconfig.CodecConfiguration

/** Makes synchronous adapters; kind 14 is the only kind. */
class SyncAdapterFactory(@JvmField val kind: Int) : CodecAdapterFactory {
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter = CodecAdapter.create(configuration, null)
}
