// Stand-in for a shrunk transport synchronization guard (not served under this name): a_2 is the
// work run under it.
package t3;

public final class b_2 {

    public interface a_2 {
        Object e();
    }
}
