// Stand-in for a shrunk protocol-buffer runtime's map field (not served under this name): an
// insertion-ordered map.
package a9;

import java.util.LinkedHashMap;
import java.util.Map;

public final class j0_2 extends LinkedHashMap<Object, Object> {

    public j0_2() {
    }

    public j0_2(Map<Object, Object> from) {
        super(from);
    }
}
