// Stand-in for a shrunk in-app message (not served under this name): b is its campaign metadata,
// b.a the campaign id and b.b whether it is a test message.
package n8;

public final class h_2 {
    public final Metadata b;

    public h_2(String campaignId, boolean testMessage) {
        this.b = new Metadata(campaignId, testMessage);
    }

    public static final class Metadata {
        public final String a;
        public final boolean b;

        Metadata(String campaignId, boolean testMessage) {
            this.a = campaignId;
            this.b = testMessage;
        }
    }

    @Override
    public String toString() {
        return "message{" + b.a + "}";
    }
}
