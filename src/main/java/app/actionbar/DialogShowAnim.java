package app.actionbar;

/**
 * Holder of the dialog show-animation listener ({@link b}), the name the popup animations use.
 */
public final class DialogShowAnim {
    private DialogShowAnim() {
    }

    /**
     * Told when a dialog's show animation starts ({@link #b()}) and when it has completed
     * ({@link #a()}).
     */
    public interface b {
        void a();

        void b();
    }
}
