// Stand-in for a shrunk in-app messaging callback (not served under this name): code 1 keeps the
// fetched response as the manager's latest.
package j8;

public final class u_2 implements s9.b_2 {
    private final Object target;
    private final int code;

    public u_2(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void accept(Object value) {
        switch (code) {
            case 1:
                ((a0_2) target).l = (z8.e) value;
                break;
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
