// Stand-in for a shrunk transport uploader (not served under this name): c is the event store,
// i the client metrics that count dropped events.
package r3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class k_2 {
    public final Store c = new Store();
    public final Metrics i = new Metrics();

    public static final class Store {
        public final Map<l3.q_2, List<Object>> events = new HashMap<>();

        /** The events stored for a context. */
        public Iterable<Object> t(l3.q_2 context) {
            List<Object> stored = events.get(context);
            return stored == null ? new ArrayList<>() : new ArrayList<>(stored);
        }

        /** Removes the given events, once sent. */
        public void f(Iterable<?> sent) {
            for (Object event : sent) {
                for (List<Object> stored : events.values()) {
                    stored.remove(event);
                }
            }
        }
    }

    public static final class Metrics {
        public final List<String> dropped = new ArrayList<>();

        public void c(int count, p3.c_2.a_2 reason, String source) {
            dropped.add(source + ":" + count + ":" + reason);
        }
    }
}
