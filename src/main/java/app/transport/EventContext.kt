/*
 * Lets this package name transport.TransportContext as EventContext.
 */
package app.transport

typealias EventContext = transport.TransportContext
