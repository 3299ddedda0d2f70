package butterknife.internal;

/**
 * ButterKnife's DebouncingOnClickListener lets one click through and re-opens on the next main
 * looper turn. A test that ends with that turn still queued (Robolectric drops the queue between
 * tests) leaves every later bound click shut; tests that click start from an open guard.
 */
public final class ClickGuard {

    private ClickGuard() {
    }

    public static void open() {
        DebouncingOnClickListener.enabled = true;
    }
}
