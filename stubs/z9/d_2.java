// Stand-in for a shrunk reactive empty Maybe (not served under this name): a has no value.
package z9;

public final class d_2 extends n9.h_2 {
    public static final d_2 a = new d_2();

    @Override
    public Object blockingGet() {
        return null;
    }
}
