// Stand-in for a shrunk rate-limit message (not served under this name): the counters by key;
// A() builds from a copy and x() is the mutable map of a message under construction.
package j8;

import a9.j0_2;
import a9.w_2;

public final class m0_2 extends w_2 {
    private final j0_2 counters = new j0_2();

    public static w_2.a_2 A(m0_2 limits) {
        return new w_2.a_2(limits);
    }

    public static j0_2 x(m0_2 limits) {
        return limits.counters;
    }

    @Override
    protected w_2 copy() {
        m0_2 copy = new m0_2();
        copy.counters.putAll(counters);
        return copy;
    }

    @Override
    public String toString() {
        return counters.toString();
    }
}
