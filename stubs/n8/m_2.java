// Stand-in for a shrunk in-app messaging rate limit (not served under this name): b() is the key
// its counter is kept under.
package n8;

public final class m_2 {
    private final String key;

    public m_2(String key) {
        this.key = key;
    }

    public String b() {
        return key;
    }
}
