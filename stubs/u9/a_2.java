// Stand-in for a shrunk reactive library's function holder (not served under this name): d is the
// consumer that does nothing.
package u9;

public final class a_2 {

    public static final c_2 d = new c_2();

    public static final class c_2 implements s9.b_2 {
        @Override
        public void accept(Object value) {
        }
    }
}
