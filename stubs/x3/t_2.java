// Stand-in for a shrunk media player analytics listener (not served under this name): one method
// per event that AdCallbackDispatcher forwards.
package x3;

public interface t_2 {
    void e();

    void W();

    void j();

    void o0();

    void Q();

    void S();
}
