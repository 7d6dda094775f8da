/*
 * Checks, under Robolectric, that PermissionCompat.requestPermissionsCompat calls the activity's
 * prepareForRequest before it hands the permissions and request code to the platform. It also
 * checks that an empty permission name stops the request before either step, and that
 * shouldShowRationale returns the activity's own answer for each permission.
 */
package support.permission;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionCompatTest {
    public static class Asking extends Activity implements PermissionCompat.PreRequestCallback {
        /**
         * Stays null until prepareForRequest runs; it is then true only if a permission request
         * had already reached the shadow, so false proves the callback came first.
         */
        Boolean requestedBefore;
        @Override public void prepareForRequest() { requestedBefore = shadowOf(this).getLastRequestedPermission() != null; }
    }

    private final Asking activity = Robolectric.buildActivity(Asking.class).setup().get();

    @Test public void requestsAfterThePreRequestCallback() {
        PermissionCompat.requestPermissionsCompat(activity, new String[] {"android.permission.CAMERA"}, 7);
        assertFalse(activity.requestedBefore);
        assertArrayEquals(new String[] {"android.permission.CAMERA"}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test public void anEmptyNameRejectsTheWholeRequest() {
        assertThrows(IllegalArgumentException.class, () ->
                PermissionCompat.requestPermissionsCompat(activity, new String[] {"android.permission.CAMERA", ""}, 7));
        // Null here means the callback never ran, so the name check happens before the pre-request
        // step.
        assertNull(activity.requestedBefore);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test public void shouldShowRationaleAsksTheActivity() {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.CAMERA", true);
        assertTrue(PermissionCompat.shouldShowRationale(activity, "android.permission.CAMERA"));
        assertFalse(PermissionCompat.shouldShowRationale(activity, "android.permission.RECORD_AUDIO"));
    }
}
