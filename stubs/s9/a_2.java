// Stand-in for a shrunk reactive Action (not served under this name).
package s9;

public interface a_2 {
    void run();
}
