/*
 * Aliases the app.ping status types into this package.
 */
package ping

/** The tester's status types, under the package the service imports them from. */
typealias TestStatus = app.ping.TestStatus
typealias TestStatusStopped = app.ping.TestStatusStopped
