package androidx.viewpager2.widget;

import androidx.recyclerview.widget.RecyclerView;

final class c_2 {
    private final ViewPager2 a;
    private final RecyclerView c;
    private final e b;

    c_2(ViewPager2 viewPager2, e scrollTracker2, RecyclerView recyclerView2) {
        this.a = viewPager2;
        this.b = scrollTracker2;
        this.c = recyclerView2;
    }

    // Reports the state held by the scroll tracker.
    boolean a() {
        return this.b.g();
    }
}
