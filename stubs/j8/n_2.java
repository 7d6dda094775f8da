// Stand-in for a shrunk in-app messaging display callbacks object (not served under this name): f
// is the metrics logger, h the message shown.
package j8;

public final class n_2 {
    public final d0_2 f;
    public final n8.h_2 h;

    public n_2(d0_2 f, n8.h_2 h) {
        this.f = f;
        this.h = h;
    }
}
