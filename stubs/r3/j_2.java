// Stand-in for a shrunk in-app messaging event collector (not served under this name): it keeps
// the bytes of every event logged through it.
package r3;

import java.util.ArrayList;
import java.util.List;

public final class j_2 implements j8.d0_2.b_2 {
    public final List<byte[]> logged = new ArrayList<>();

    @Override
    public void g(byte[] event) {
        logged.add(event);
    }
}
