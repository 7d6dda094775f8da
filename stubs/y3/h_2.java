// Stand-in for a shrunk in-app messaging callback runnable (not served under this name): code 2
// tells an image loading listener which message failed and why.
package y3;

public final class h_2 implements Runnable {
    private final Object a;
    private final Object b;
    private final Object c;
    private final int code;

    public h_2(Object a, Object b, Object c, int code) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 2:
                ((j8.j_2.c_2) a).a((n8.h_2) b, (y7.o.b_2) c);
                break;
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
