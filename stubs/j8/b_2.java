// Stand-in for a shrunk in-app messaging campaign cache (not served under this name).
package j8;

public final class b_2 {
    public Object cached;

    public void a(Object response) {
        cached = response;
    }
}
