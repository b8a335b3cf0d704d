package l.b.o;

/**
 * Stand-in for the vendor UI library's animation listener (miuix animation, not served): a when an
 * animation begins, d when it is cancelled, f when it completes; each does nothing unless overridden.
 */
public class b {
    public void a(Object target) {
    }

    public void d(Object target) {
    }

    public void f(Object target) {
    }
}
