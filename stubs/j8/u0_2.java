// Stand-in for a shrunk in-app messaging reader of fetched campaigns (not served under this
// name): it keeps every response it is given.
package j8;

import java.util.ArrayList;
import java.util.List;

public final class u0_2 {
    public final List<Object> read = new ArrayList<>();

    public void a(Object response) {
        read.add(response);
    }
}
