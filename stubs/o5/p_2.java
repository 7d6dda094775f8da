// Stand-in for a shrunk media player load event data (not served under this name): a is its
// data type.
package o5;

public final class p_2 {
    public final int a;

    public p_2(int a) {
        this.a = a;
    }
}
