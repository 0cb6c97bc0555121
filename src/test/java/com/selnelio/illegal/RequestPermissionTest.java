/*
 * Checks that RequestPermission collects permissions in a static list and asks, in one request,
 * only for those not yet granted. Tests add permissions, call requestPermission on a Robolectric
 * activity, and inspect the last request that the shadow activity recorded.
 */
package com.selnelio.illegal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RequestPermissionTest {

    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String AUDIO = Manifest.permission.RECORD_AUDIO;

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The list is static: granting what the tests add and asking again empties it for the next test. */
    @After
    public void tearDown() {
        shadowOf(activity.getApplication()).grantPermissions(CAMERA, AUDIO);
        RequestPermission.requestPermission(activity);
    }

    /**
     * Returns null when the activity has made no permission request, as the last test expects.
     */
    private ShadowActivity.PermissionsRequest lastRequest() {
        return shadowOf(activity).getLastRequestedPermission();
    }

    // Job 10
    @Test
    public void missingPermissionsAreRequestedTogether() {
        RequestPermission.addRequestPermission(CAMERA);
        RequestPermission.addRequestPermission(AUDIO);
        RequestPermission.requestPermission(activity);

        // The order of adding is kept: CAMERA, then AUDIO.
        assertArrayEquals(new String[] {CAMERA, AUDIO}, lastRequest().requestedPermissions);
        // Feeds a mixed grant and deny result back with the code and permissions of the real
        // request. The test only checks that this returns without throwing.
        RequestPermission.onRequestBack(lastRequest().requestCode, lastRequest().requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void permissionAddedTwiceIsAskedForOnce() {
        RequestPermission.addRequestPermission(CAMERA);
        // The duplicate is dropped, so CAMERA appears once in the request.
        RequestPermission.addRequestPermission(CAMERA);
        RequestPermission.requestPermission(activity);

        assertArrayEquals(new String[] {CAMERA}, lastRequest().requestedPermissions);
    }

    @Test
    public void grantedPermissionIsNotAskedFor() {
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        RequestPermission.addRequestPermission(CAMERA);
        RequestPermission.addRequestPermission(AUDIO);
        RequestPermission.requestPermission(activity);

        assertArrayEquals(new String[] {AUDIO}, lastRequest().requestedPermissions);
        // A partial request still uses the same fixed request code.
        assertEquals(0x007b, lastRequest().requestCode);
    }

    @Test
    public void noRequestWhenAllAreGranted() {
        shadowOf(activity.getApplication()).grantPermissions(CAMERA, AUDIO);
        RequestPermission.addRequestPermission(CAMERA);
        RequestPermission.addRequestPermission(AUDIO);
        RequestPermission.requestPermission(activity);

        // When everything is already granted, no request is made at all, so the shadow has none to
        // report.
        assertNull(lastRequest());
    }
}
