/*
 * Callbacks a NotifyList posts on the main thread for insertions, changes, removals, moves,
 * refreshes and emptiness transitions.
 */
package com.ixtafen.notifier

interface NotifyListener<T> {
    fun onInserted(position: Int, item: T)
    fun onChanged(position: Int, item: T)
    fun onRemoved(position: Int)
    fun onMoved(position: Int, newPosition: Int)
    fun onDataChanged()
    fun onBecameNonEmpty()
    fun onBecameEmpty()
    fun onRangeInserted(startPosition: Int, count: Int)
}
