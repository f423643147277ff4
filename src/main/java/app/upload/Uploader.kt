package app.upload

import app.eventstore.EventStore

/** Uploads stored events and metrics from the event store. */
class Uploader(val eventStore: EventStore)
