// Stand-in for a shrunk reactive Function (not served under this name).
package s9;

public interface c_2 {
    Object apply(Object value);
}
