package codecasync

import android.os.HandlerThread
import codec.CodecAdapter
import codec.CodecAdapterFactory
import codecconfig.CodecConfiguration
import java.util.function.Supplier

/** Makes asynchronous adapters whose callbacks run on a thread from [callbackThreadSupplier]; kind 8 is the only kind. */
class AsyncAdapterFactory(
    @JvmField val kind: Int,
    @JvmField val callbackThreadSupplier: Supplier<HandlerThread>,
    @JvmField val queueingThreadSupplier: Supplier<HandlerThread>,
) : CodecAdapterFactory {
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter =
        CodecAdapter.create(configuration, callbackThreadSupplier.get())
}
