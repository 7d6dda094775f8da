// Stand-in for a shrunk in-app messaging fetch response (not served under this name): the
// messages the service returned.
package z8;

import java.util.List;

public final class e {
    public final List<n8.h_2> messages;

    public e(List<n8.h_2> messages) {
        this.messages = messages;
    }
}
