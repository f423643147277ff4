package targets

import deliveries.Delivery

/** Receives deliveries (TwoValueTask kind 17). */
interface EventTarget {
    fun deliver(delivery: Delivery)
}
