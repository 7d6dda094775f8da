// Stand-in for a shrunk media player track selection array (not served under this name).
package k5;

public final class i_2 {
}
