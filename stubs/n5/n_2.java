// Stand-in for a shrunk media player listener set (not served under this name): a_2 is an event
// handed to one listener.
package n5;

public final class n_2 {

    public interface a_2 {
        void a(Object listener);
    }
}
