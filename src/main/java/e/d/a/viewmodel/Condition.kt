/*
 * Declares a single check that reports whether something is available.
 */
package e.d.a.viewmodel

interface Condition {
    fun isAvailable(): Boolean
}
