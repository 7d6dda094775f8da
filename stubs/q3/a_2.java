// Stand-in for a shrunk in-app messaging callback (not served under this name): code 7 logs a
// failed image load through the metrics collector once the installation id is known.
package q3;

import com.google.android.gms.tasks.OnSuccessListener;

public final class a_2 implements OnSuccessListener<Object> {
    private final Object a;
    private final Object b;
    private final Object c;
    private final int code;

    public a_2(Object a, Object b, Object c, int code) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.code = code;
    }

    @Override
    public void onSuccess(Object installationId) {
        switch (code) {
            case 7:
                j8.d0_2 logger = (j8.d0_2) a;
                w.d_2.n("Image load failed (" + c + "): " + b);
                logger.a.g(logger.b((n8.h_2) b, (String) installationId, y7.i_2.RENDER_ERROR_EVENT_TYPE).g());
                break;
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
