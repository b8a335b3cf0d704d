/*
 * Supplies key-value pairs that Tracker merges into each event it sends.
 */
package e.d.a.tracking

import androidx.core.util.Pair

interface ExtraProvider {
    fun getExtras(): List<Pair<String, String>>
}
