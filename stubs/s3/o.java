// Stand-in for a shrunk in-app messaging callback (not served under this name): once the
// installation id is known, the dismissal is logged through the metrics collector.
package s3;

import com.google.android.gms.tasks.OnSuccessListener;

public final class o implements OnSuccessListener<Object> {
    private final j8.d0_2 logger;
    private final n8.h_2 message;
    private final y7.o.a_2 dismissType;

    public o(j8.d0_2 logger, n8.h_2 message, y7.o.a_2 dismissType) {
        this.logger = logger;
        this.message = message;
        this.dismissType = dismissType;
    }

    @Override
    public void onSuccess(Object installationId) {
        w.d_2.n("Dismissed (" + dismissType + "): " + message);
        logger.a.g(logger.b(message, (String) installationId, y7.i_2.DISMISS_EVENT_TYPE).g());
    }
}
