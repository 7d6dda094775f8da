// Stand-in for a shrunk reactive Maybe (not served under this name): a deferred value, none
// (null) or a failure, worked out by blockingGet(). h() gives a value, k() a fallback for none,
// i() a fallback for a failure.
package n9;

public abstract class h_2 {

    public abstract Object blockingGet();

    public static h_2 h(final Object value) {
        return new h_2() {
            @Override
            public Object blockingGet() {
                return value;
            }
        };
    }

    public final h_2 k(final h_2 other) {
        final h_2 source = this;
        return new h_2() {
            @Override
            public Object blockingGet() {
                Object value = source.blockingGet();
                return value != null ? value : other.blockingGet();
            }
        };
    }

    public final h_2 i(final h_2 fallback) {
        final h_2 source = this;
        return new h_2() {
            @Override
            public Object blockingGet() {
                try {
                    return source.blockingGet();
                } catch (RuntimeException e) {
                    return fallback.blockingGet();
                }
            }
        };
    }
}
