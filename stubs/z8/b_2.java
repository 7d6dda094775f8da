// Stand-in for a shrunk in-app messaging impression list message (not served under this name).
package z8;

import a9.w_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class b_2 extends w_2 {
    private final List<z8.a_2> impressions = new ArrayList<>();

    /** A builder of a new, empty list. */
    public static w_2.a_2 A() {
        return new w_2.a_2(new b_2());
    }

    /** Adds an impression to a message under construction. */
    public static void x(b_2 message, z8.a_2 impression) {
        message.impressions.add(impression);
    }

    public List<z8.a_2> y() {
        return Collections.unmodifiableList(impressions);
    }

    @Override
    protected w_2 copy() {
        b_2 copy = new b_2();
        copy.impressions.addAll(impressions);
        return copy;
    }

    @Override
    public String toString() {
        return impressions.toString();
    }
}
