// Stand-in for a shrunk media player interface (not served under this name): b_2 is its event
// listener.
package w3;

public final class o0_2 {

    public interface b_2 {
        void onTracksChanged(Object tracks, k5.i_2 selections);
    }
}
