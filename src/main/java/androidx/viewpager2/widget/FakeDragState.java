/*
 * Holds a pager, its RecyclerView and its scroll event adapter. It answers whether a fake drag is
 * in progress by asking the adapter, so the adapter is where that state lives.
 */
package androidx.viewpager2.widget;

import androidx.recyclerview.widget.RecyclerView;

final class FakeDragState {
    private final ViewPager2 viewPager;
    private final RecyclerView recyclerView;
    private final ScrollEventAdapter scrollEventAdapter;

    FakeDragState(ViewPager2 viewPager, ScrollEventAdapter scrollEventAdapter, RecyclerView recyclerView) {
        this.viewPager = viewPager;
        this.scrollEventAdapter = scrollEventAdapter;
        this.recyclerView = recyclerView;
    }

    // Reports the state held by the scroll event adapter.
    boolean isFakeDragging() {
        return this.scrollEventAdapter.isFakeDragging();
    }
}
