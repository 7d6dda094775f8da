// Stand-in for a shrunk rate limiter client (not served under this name): c holds the cached
// limits.
package j8;

public final class p0_2 {
    public n9.h_2 c;
}
