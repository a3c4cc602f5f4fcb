// Stand-in for `e`, the obfuscated name of ViewPager2's scroll tracker that c_2 reads: hands on to the real
// ScrollEventAdapter of viewpager2.
package androidx.viewpager2.widget;

final class e {
    private final ScrollEventAdapter adapter;

    e(ScrollEventAdapter adapter) {
        this.adapter = adapter;
    }

    boolean g() {
        return adapter.isFakeDragging();
    }
}
