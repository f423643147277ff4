package components

import inject.ValueProvider

/** Slot provided at most once; the pending handler is taken when it is. */
class ProvidedSlot(@JvmField var handler: ((ValueProvider) -> Unit)?) {
    @JvmField
    var provider: ValueProvider = NOT_PROVIDED

    companion object {
        @JvmField
        val NOT_PROVIDED = ValueProvider { null }
    }
}
