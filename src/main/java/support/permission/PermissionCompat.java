package support.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * Helper to get permission compatibility (Marshmallow).
 */
public final class PermissionCompat extends androidx.core.app.ActivityCompat {

    public static final int NONE = 0;

    /**
     * A pre-request callback for {@link PermissionCompat}.
     */
    public interface PreRequestCallback {
        /**
         * This function will be called if needed in order to do something before the permission request dialog is displayed.
         */
        void prepareForRequest();
    }

    /**
     * A permission result callback for {@link PermissionCompat}.
     */
    public interface PermissionResultCallback {

        /**
         * This function will be called if needed in order to do something when a permission request follows its flow.
         *
         * @param requestCode  Code used when asking for results.
         * @param permissions  The list of permissions that were accepted or denied.
         * @param grantResults The permission requests results.
         */
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /**
     * Request permissions.
     *
     * @param activity    The activity which starts the request.
     * @param permissions The list of permissions to request.
     * @param requestCode Code used when asking for results.
     */
    public static void requestPermissionsCompat(final Activity activity, final String[] permissions, final int requestCode) {
        // Every entry is checked before anything is requested, so a null or empty name throws
        // IllegalArgumentException and no request is made. The message lists the whole array.
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)) {
                throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permissions) + " must not contain null or empty values");
            }
        }
        // Runtime requests exist only from Marshmallow (API 23) on. Below that, the current grant
        // state is reported instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The activity gets this hook only if it implements PreRequestCallback. It runs just
            // before the system dialog is requested.
            if (activity instanceof PreRequestCallback) {
                ((PreRequestCallback) activity).prepareForRequest();
            }
            activity.requestPermissions(permissions, requestCode);
        } else if (activity instanceof PermissionResultCallback) {
            Handler handler = new Handler(Looper.getMainLooper());
            // Posting to the main looper means the callback never runs inside this call, so
            // callers see it arrive later, as with a real request.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    final int[] grantResults = new int[permissions.length];

                    PackageManager packageManager = activity.getPackageManager();
                    String packageName = activity.getPackageName();

                    final int permissionCount = permissions.length;
                    for (int i = 0; i < permissionCount; i++) {
                        // Each result is aligned by index with permissions and holds
                        // PERMISSION_GRANTED or PERMISSION_DENIED.
                        grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
                    }

                    ((PermissionResultCallback) activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            });
        }
    }

    /**
     * Should show rationale.
     *
     * @param activity   The activity which starts the request.
     * @param permission Permission to check for whether rationale should be shown.
     * @return True if permission should show rationale, false otherwise.
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        // Below API 23 there is no runtime dialog, so no rationale is ever shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return activity.shouldShowRequestPermissionRationale(permission);
        } else {
            return false;
        }
    }
}
