// Stand-in for a shrunk library's state observer (not served under this name): a state read under
// its lock, and the Listener told of it.
package util;

public final class StateObserver {
    public final Object lock = new Object();
    public int state;

    public interface Listener {
        void onChanged(int state);
    }
}
