/*
 * Holds one string resource ID constant; the private constructor keeps other code from creating
 * instances.
 */
package androidx.loader;

public final class R$string {
    public static final int status_bar_notification_info_overflow = 2131624052;

    private R$string() {
    }
}
