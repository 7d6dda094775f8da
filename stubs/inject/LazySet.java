// Stand-in for a dependency-injection lazy set (not served under this name): providers are queued
// until values exists, then each provider's value is stored.
package inject;

import java.util.HashSet;
import java.util.Set;

public final class LazySet {
    public Set values;
    public final Set providers = new HashSet();
}
