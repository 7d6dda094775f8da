// Stand-in for a shrunk in-app messaging impression message (not served under this name): the
// campaign that was shown.
package z8;

import a9.w_2;

public final class a_2 extends w_2 {
    private final String campaignId;

    public a_2(String campaignId) {
        this.campaignId = campaignId;
    }

    /** The campaign id. */
    public String z() {
        return campaignId;
    }

    @Override
    protected w_2 copy() {
        return new z8.a_2(campaignId);
    }

    @Override
    public String toString() {
        return "impression{" + campaignId + "}";
    }
}
