package deliveries

/** An event handed to an EventTarget. */
class Delivery
