// Stand-in for a shrunk in-app messaging holder of a fetched response (not served under this
// name).
package j8;

public final class f_2 {
    public z8.e d;
}
