/*
 * Tests that drive PermissionsActivity through a fake system permission prompt and check the
 * result it hands back. start() registers Prompt to answer the request-permissions intent, denies
 * both permissions, launches the screen from MainActivity and takes the activity that was on top
 * when Prompt was created as the screen. answer() then delivers the result as the system would,
 * with the first permission always granted and the second as given, closes the prompt and lets the
 * screen resume. The tests cover a full grant, a denial followed by the help dialog's quit button,
 * and leaving with the back key.
 */
package com.elrilin.fairy.ui.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.elrilin.fairy.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import host.AppHost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {

    /**
     * Order matters: answer() always reports the first entry as granted and takes the second
     * entry's result as a parameter.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    @Test
    public void grantingTheRequestedPermissionsReturnsGranted() {
        PermissionsActivity screen = start();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // Granted in the shadow application too, so any check the screen makes after resuming
        // agrees with the answer it was given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        answer(screen, request, PackageManager.PERMISSION_GRANTED);
        assertTrue(screen.isFinishing());
        assertEquals(PermissionsActivity.RESULT_GRANTED, shadowOf(screen).getResultCode());
    }

    @Test
    public void aDenialShowsTheHelpDialogWithoutAskingAgainAndQuitReturnsRefused() {
        PermissionsActivity screen = start();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Only the camera is granted, which matches an answer that denies the second permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS[0]);
        answer(screen, request, PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("帮助", shadowOf(dialog).getTitle().toString());
        // The same request object means the screen did not ask for the permissions again after the
        // denial.
        assertSame(request, shadowOf(screen).getLastRequestedPermission());

        AppHost.click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(screen.isFinishing());
        assertEquals(PermissionsActivity.RESULT_REFUSED, shadowOf(screen).getResultCode());
    }

    @Test
    public void leavingWithTheBackKeyDoesNotReturnGranted() {
        PermissionsActivity screen = start();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        answer(screen, request, PackageManager.PERMISSION_DENIED);
        // The help dialog is dismissed first so that the back key reaches the screen itself.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        AppHost.back();
        assertTrue(screen.isFinishing());
        // Only "not granted" is checked, so either a refused or a cancelled result code passes.
        assertNotEquals(PermissionsActivity.RESULT_GRANTED, shadowOf(screen).getResultCode());
    }

    /** The system's permission prompt: a screen over the one that asks. */
    public static class Prompt extends Activity {
        /**
         * Static because the framework creates the Prompt instance; start() reads it once the
         * prompt is up.
         */
        static Activity asker;

        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            // Taken while the prompt is still being created, so this is the activity that asked
            // for the permissions.
            asker = AppHost.top();
        }
    }

    private static PermissionsActivity start() {
        MainActivity main = Ui.launchMain();
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo prompt = new ResolveInfo();
        // Lets the host find Prompt for the request-permissions intent of that package and start
        // it in place of a real permission dialog.
        prompt.activityInfo = shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(app, Prompt.class.getName()));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.content.pm.action.REQUEST_PERMISSIONS")
                .setPackage("org.robolectric.permissioncontroller"), prompt);
        // Starting from a denied state means the screen must ask.
        shadowOf(app).denyPermissions(PERMISSIONS);
        PermissionsActivity.start(main, 7, PERMISSIONS);
        // PermissionsActivity.start must start the screen for a result with the caller's request
        // code, here 7.
        assertEquals(7, shadowOf(main).getNextStartedActivityForResult().requestCode);
        AppHost.await(Prompt.class, 5000);
        return (PermissionsActivity) Prompt.asker;
    }

    /** As the system does: the answer reaches the screen, the prompt closes and the screen resumes. */
    private static void answer(PermissionsActivity screen, ShadowActivity.PermissionsRequest request, int second) {
        // Both arrays keep the request's order, so the first result is always granted and the
        // second is taken from the parameter.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, second});
        // The top activity is the prompt at this point; finishing it uncovers the screen.
        AppHost.top().finish();
        AppHost.pump(50);
    }
}
