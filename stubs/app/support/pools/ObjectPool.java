package app.support.pools;

import java.util.ArrayDeque;

/**
 * Stand-in for the vendor UI library's object pools (miuix core Pools, not served), as
 * text.digits.DigitFormatter calls them: a shared pool of StringBuilders that hands out an empty
 * builder and takes it back. It lives in stubs/ because app/support is otherwise the SDK helpers'
 * folder and out of the build.
 */
public final class ObjectPool {
    private static final int MAX_POOLED = 4;
    private static final Pool<StringBuilder> STRING_BUILDERS = new Pool<StringBuilder>() {
        @Override
        StringBuilder create() {
            return new StringBuilder();
        }

        @Override
        void reset(StringBuilder sb) {
            sb.setLength(0);
        }
    };

    private ObjectPool() {
    }

    public static Pool<StringBuilder> stringBuilderPool() {
        return STRING_BUILDERS;
    }

    public abstract static class Pool<T> {
        private final ArrayDeque<T> free = new ArrayDeque<>();

        abstract T create();

        abstract void reset(T t);

        public synchronized T acquire() {
            T t = free.poll();
            return t != null ? t : create();
        }

        public synchronized void release(T t) {
            reset(t);
            if (free.size() < MAX_POOLED) {
                free.push(t);
            }
        }
    }
}
