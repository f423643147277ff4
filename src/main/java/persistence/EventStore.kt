/*
 * Lets persistence code refer to app.eventstore.EventStore under this package's name.
 */
package persistence

typealias EventStore = app.eventstore.EventStore
