// Stand-in for a shrunk transport metrics log-event-dropped record (not served under this name):
// a_2 is the reason an event was dropped.
package p3;

public final class c_2 {

    public enum a_2 {
        INVALID_PAYLOD
    }
}
