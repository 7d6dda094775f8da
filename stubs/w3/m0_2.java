// Stand-in for a shrunk media player (not served under this name): h is its current tracks.
package w3;

public final class m0_2 {
    public Object h;
}
