/*
 * ArrayList whose opt yields null rather than throwing for an index outside 0 until size.
 */
package com.ixtafen.util

open class OptList<T> : ArrayList<T> {
  constructor() : super()

  constructor(initialCapacity: Int) : super(initialCapacity)

  constructor(c: Collection<T>) : super(c)

  fun opt(index: Int): T? {
    return if (index >= 0 && index < size) get(index) else null
  }
}
