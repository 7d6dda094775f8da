// Stand-in for a shrunk reactive Consumer (not served under this name).
package s9;

public interface b_2 {
    void accept(Object value);
}
