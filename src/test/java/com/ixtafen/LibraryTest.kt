/*
 * Robolectric checks for the shared library. NotifyList posts its listener callbacks to the main
 * looper instead of calling them inline. OptList.opt gives null for any index outside the list. A
 * PrefHelper store falls back to the default when a key is absent or holds another type.
 */
package com.ixtafen

import android.os.Looper
import app.prefs.PrefHelper
import com.ixtafen.notifier.NotifyList
import com.ixtafen.notifier.NotifyListener
import com.ixtafen.util.OptList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
  private val heard = ArrayList<String>()
  private val listener = object : NotifyListener<String> {
    override fun onInserted(position: Int, item: String) { heard.add("inserted $position $item") }
    override fun onChanged(position: Int, item: String) { heard.add("changed $position $item") }
    override fun onRemoved(position: Int) { heard.add("removed $position") }
    override fun onMoved(position: Int, newPosition: Int) { heard.add("moved $position $newPosition") }
    override fun onDataChanged() { heard.add("data changed") }
    override fun onBecameNonEmpty() { heard.add("non-empty") }
    override fun onBecameEmpty() { heard.add("empty") }
    override fun onRangeInserted(startPosition: Int, count: Int) { heard.add("range $startPosition $count") }
  }

  /**
   * Idling the main looper runs the posted callbacks. The returned copy is taken before clearing,
   * so each assertion sees only the events since the last drain.
   */
  private fun heardOnMainThread(): List<String> {
    shadowOf(Looper.getMainLooper()).idle()
    return ArrayList(heard).also { heard.clear() }
  }

  @Test
  fun notifyListTellsListenersOnTheMainThread() {
    val list = NotifyList<String>()
    list.addListener(listener)
    list.add("a")
    list.addAll(listOf("b", "c"))
    // Nothing is heard before idling, which shows the callbacks are queued rather than run at
    // once.
    assertTrue(heard.isEmpty())
    // The first add reports the insert and then the empty-to-non-empty change. addAll reports one
    // range starting at 1 with a count of 2 rather than one insert per item.
    assertEquals(listOf("inserted 0 a", "non-empty", "range 1 2"), heardOnMainThread())

    // Moving "a" from 0 to 2 in [a, b, c] gives [b, c, a].
    list.move(0, 2)
    assertEquals(listOf("b", "c", "a"), list)
    assertEquals(listOf("moved 0 2"), heardOnMainThread())

    list.remove("c")
    list.removeAt(0)
    // remove("c") works by value and finds it at index 1 of [b, c, a]. Then removeAt(0) drops "b".
    assertEquals(listOf("removed 1", "removed 0"), heardOnMainThread())
    list.remove("a")
    // Removing the last item reports "empty" after the removal.
    assertEquals(listOf("removed 0", "empty"), heardOnMainThread())
    list.add("d")
    list.removeAt(0)
    list.add("e")
    // Each change between empty and non-empty is reported, even when several happen in one batch
    // before the looper runs.
    assertEquals(listOf("inserted 0 d", "non-empty", "removed 0", "empty", "inserted 0 e", "non-empty"), heardOnMainThread())

    list.removeListener(listener)
    list.add("d")
    assertTrue(heardOnMainThread().isEmpty())
  }

  @Test
  fun optListGivesNullOutOfRange() {
    val list = OptList(listOf("a"))
    assertEquals("a", list.opt(0))
    assertNull(list.opt(1))
    assertNull(list.opt(-1))
  }

  @Test
  fun prefStoreReadFallsBackToTheDefault() {
    val context = RuntimeEnvironment.getApplication()
    PrefHelper.from(context).edit().putString("name", "text").commit()
    val store = PrefHelper.from(context)
    assertEquals(7, store.getInt("missing", 7))
    // "name" holds a String, yet getInt returns the default 7 rather than failing.
    assertEquals(7, store.getInt("name", 7))
  }
}
