// Stand-in for a shrunk in-app messaging listener manager (not served under this name): b holds
// the click listeners, c the image loading listeners, and f is the executor they are called on.
package j8;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class j_2 {
    public static Executor f = Executors.newSingleThreadExecutor();

    public final Map<Object, b_2> b = new LinkedHashMap<>();
    public final Map<Object, c_2> c = new LinkedHashMap<>();

    public interface b_2 {
    }

    public interface c_2 {
        void a(n8.h_2 message, y7.o.b_2 reason);
    }
}
