// Stand-in for a shrunk protocol-buffer runtime's message base (not served under this name): a
// message copies itself for its builder a_2, and g() gives its bytes (the UTF-8 of its text form).
package a9;

import java.nio.charset.StandardCharsets;

public abstract class w_2 {

    protected abstract w_2 copy();

    public final byte[] g() {
        return toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Builder: b is the message being built; k() copies it before a write once i() has built it. */
    public static class a_2 {
        public w_2 b;
        private boolean built;

        public a_2(w_2 prototype) {
            this.b = prototype.copy();
        }

        public final void k() {
            if (built) {
                b = b.copy();
                built = false;
            }
        }

        public final w_2 i() {
            built = true;
            return b;
        }
    }
}
