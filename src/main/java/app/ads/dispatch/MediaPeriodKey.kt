/*
 * Another name for PeriodId; both name the same type.
 */
package app.ads.dispatch

typealias MediaPeriodKey = PeriodId
