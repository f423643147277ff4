package targets

import deliveries.Delivery

/** Receives deliveries (v_2 kind 17). */
interface EventTarget {
    fun deliver(delivery: Delivery)
}
