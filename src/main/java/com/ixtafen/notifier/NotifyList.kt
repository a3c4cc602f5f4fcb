/*
 * An ArrayList that reports structural changes to registered NotifyListener instances, with the
 * callbacks deferred to the main thread through MainThreadPoster. Mutators change the backing list
 * at once on the calling thread and capture the index and empty/non-empty state. They then post a
 * notification to a snapshot of the listeners, calling each only if it is still registered when
 * the block runs.
 */
package com.ixtafen.notifier

open class NotifyList<T> : ArrayList<T>() {
    internal val listeners = HashSet<NotifyListener<T>>()

    private fun notifyListeners(call: (l: NotifyListener<T>) -> Unit) {
        // With no listeners nothing is posted, so a listener added later never sees this change.
        if (listeners.isEmpty()) return

        val tempSet = HashSet<NotifyListener<T>>()
        tempSet.addAll(listeners)
        MainThreadPoster.post {
            tempSet.forEach {
                if (listeners.contains(it)) {
                    call(it)
                }
            }
        }
    }

    override fun add(element: T): Boolean {
        val isBeenEmptyBefore = isEmpty()
        // The insertion index is the old size, e.g. adding to a 3-element list reports
        // onInserted(3, element).
        val index = size
        val isAdd = super.add(element)

        notifyListeners {
            it.onInserted(index, element)
            if (isBeenEmptyBefore) it.onBecameNonEmpty()
        }
        return isAdd
    }

    override fun addAll(elements: Collection<T>): Boolean {
        if (elements.isEmpty()) return false

        val isBeenEmptyBefore = isEmpty()
        val index = size
        val isAdd = super.addAll(elements)

        if (isAdd) {
            notifyListeners {
                // Reports the start index and count, e.g. adding 2 items to a 5-item list gives
                // onRangeInserted(5, 2).
                it.onRangeInserted(index, elements.size)
                if (isBeenEmptyBefore) it.onBecameNonEmpty()
            }
        }
        return isAdd
    }

    /**
     * 添加元素到末尾, 但不通知
     */
    fun addWithoutNotify(element: T) {
        try {
            super.add(element)
        } catch (e: Exception) {
        }
    }

    fun hasListener(listener: NotifyListener<T>): Boolean = listeners.contains(listener)

    protected fun hasListeners(): Boolean = listeners.isNotEmpty()

    /**
     * 移动元素
     *
     * @param replaceElement 替换的元素, 如果等于null, 则收索位置的元素会被移走
     */
    fun move(fromIndex: Int, toIndex: Int, replaceElement: T? = null) {
        if (fromIndex == toIndex) return
        // Removing first shifts later items, so toIndex counts positions after removal; a non-null
        // replaceElement is inserted in place of the removed one.
        val removeElement = super.removeAt(fromIndex)
        super.add(toIndex, replaceElement ?: removeElement)
        notifyListeners { it.onMoved(fromIndex, toIndex) }
    }

    fun notifyAllData() {
        notifyListeners { it.onDataChanged() }
    }

    override fun removeAt(index: Int): T {
        return super.removeAt(index).also {
            // Emptiness is captured right after removal, so the posted block uses that value
            // rather than the list's later state.
            val isEmptyAfter = isEmpty()
            notifyListeners {
                it.onRemoved(index)
                if (isEmptyAfter) it.onBecameEmpty()
            }
        }
    }

    override fun set(index: Int, newElement: T): T {
        val isBeenEmptyBefore = isEmpty()
        // When the same instance already sits at index, the list is left untouched, yet onChanged
        // is still posted.
        val old = if (get(index) === newElement) newElement else super.set(index, newElement)

        notifyListeners {
            it.onChanged(index, newElement)
            if (isBeenEmptyBefore) it.onBecameNonEmpty()
        }

        return old
    }

    final override val size: Int
        get() = super.size

    open fun addListener(listener: NotifyListener<T>) {
        listeners.add(listener)
    }

    override fun remove(element: T): Boolean {
        // The index is looked up before removal so onRemoved can report where the first equal
        // element was.
        val index = super.indexOf(element)
        if (index >= 0) {
            val isRemove = super.remove(element)
            if (isRemove) {
                val isEmptyAfter = isEmpty()
                notifyListeners {
                    it.onRemoved(index)
                    if (isEmptyAfter) it.onBecameEmpty()
                }
            }
            return isRemove
        }
        return false
    }

    open fun removeListener(listener: NotifyListener<T>) {
        listeners.remove(listener)
    }

    override fun add(index: Int, element: T) {
        val isBeenEmptyBefore = isEmpty()
        super.add(index, element)
        notifyListeners {
            it.onInserted(index, element)
            if (isBeenEmptyBefore) it.onBecameNonEmpty()
        }
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        if (elements.isEmpty()) return false

        val isBeenEmptyBefore = isEmpty()
        val isAdd = super.addAll(index, elements)
        if (isAdd) {
            notifyListeners {
                it.onRangeInserted(index, elements.size)
                if (isBeenEmptyBefore) it.onBecameNonEmpty()
            }
        }
        return isAdd
    }
}
