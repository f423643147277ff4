package delivery

import transport.TransportEvent

/** A backend that uploads events; it may add its own fields to an event before it is stored. */
fun interface DeliveryBackend {
  fun decorate(event: TransportEvent): TransportEvent
}
