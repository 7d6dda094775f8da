// Stand-in for a shrunk rate-limit counter message (not served under this name): C() is its
// value; E() builds from a copy, y() clears the value and x() sets it.
package j8;

import a9.w_2;

public final class l0_2 extends w_2 {
    private long value;

    public static w_2.a_2 E(l0_2 counter) {
        return new w_2.a_2(counter);
    }

    public static void y(l0_2 counter) {
        counter.value = 0L;
    }

    public static void x(l0_2 counter, long value) {
        counter.value = value;
    }

    public long C() {
        return value;
    }

    @Override
    protected w_2 copy() {
        l0_2 copy = new l0_2();
        copy.value = value;
        return copy;
    }

    @Override
    public String toString() {
        return "counter{" + value + "}";
    }
}
