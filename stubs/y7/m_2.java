// Stand-in for a shrunk in-app messaging callback (not served under this name): code 3 puts a
// fetched response in the campaign cache.
package y7;

public final class m_2 implements s9.b_2 {
    private final Object target;
    private final int code;

    public m_2(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void accept(Object value) {
        switch (code) {
            case 3:
                ((j8.b_2) target).a(value);
                break;
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
