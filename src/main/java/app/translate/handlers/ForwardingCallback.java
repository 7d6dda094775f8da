package app.translate.handlers;

import j8.u0_2;

/** A stage callback of the in-app messaging streams. Code 1 forwards the value to the u0_2 reader. */
public final class ForwardingCallback implements s9.b_2 {
    public final Object target;
    public final int code;

    public ForwardingCallback(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void accept(Object value) {
        u0_2 reader = (u0_2) target;
        reader.a(value);
    }
}
