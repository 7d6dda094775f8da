// Stand-in for a shrunk in-app messaging callback (not served under this name): f logs a fetched
// response, g logs a failed fetch.
package j8;

public final class v_2 implements s9.b_2 {
    public static final v_2 f = new v_2(0);
    public static final v_2 g = new v_2(1);

    private final int code;

    private v_2(int code) {
        this.code = code;
    }

    @Override
    public void accept(Object value) {
        if (code == 0) {
            w.d_2.n("Fetched " + ((z8.e) value).messages.size() + " messages from backend");
        } else {
            w.d_2.p("Campaign fetch failed: " + value);
        }
    }
}
