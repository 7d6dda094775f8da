// Stand-in for a shrunk in-app messaging stream manager (not served under this name): n says
// whether automatic data collection is on, m fetches campaigns, j caches them, k reads them, and
// l keeps the latest fetch.
package j8;

import java.util.Collections;

public final class a0_2 {
    private static final z8.e EMPTY = new z8.e(Collections.emptyList());

    public final DataCollection n;
    public final Client m;
    public final b_2 j;
    public final u0_2 k;
    public z8.e l;

    public a0_2(DataCollection n, Client m, b_2 j, u0_2 k) {
        this.n = n;
        this.m = m;
        this.j = j;
        this.k = k;
    }

    /** The empty response, used when nothing was fetched. */
    public static z8.e a() {
        return EMPTY;
    }

    public static final class DataCollection {
        public boolean enabled;

        public DataCollection(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean a() {
            return enabled;
        }
    }

    /** Fetches the campaigns for an installation, given the impressions already shown. */
    public interface Client {
        z8.e a(Object installation, z8.b_2 impressions);
    }
}
