// Stand-in for a shrunk rate limiter client (not served under this name): d is the empty limits,
// c the cached ones.
package j8;

public final class p0_2 {
    public static final m0_2 d = new m0_2();

    public n9.h_2 c;
}
