/*
 * Runs a runtime-permission request for a caller and returns the outcome through setResult. start
 * passes the permission names in an extra. onResume asks for them only when any is still denied,
 * and finishes with RESULT_GRANTED when none are. A refusal shows a dialog that either quits with
 * RESULT_REFUSED or opens this app's system settings page. The checkOnResume flag decides whether
 * the next resume checks again.
 */
package com.elrilin.fairy.ui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import com.elrilin.fairy.R;
import com.elrilin.fairy.utils.PermissionChecker;

public class PermissionsActivity extends AppCompatActivity {

    private static final int REQUEST_CODE = 0;

    /**
     * Key for the String[] extra; onCreate refuses to run without it.
     */
    private static final String EXTRA_PERMISSIONS = "example.app.permission.extra_permission";
    private static final String PACKAGE_PREFIX = "package:";

    // Not 0: that is RESULT_CANCELED, which the back key returns.
    public static final int RESULT_GRANTED = RESULT_OK;
    public static final int RESULT_REFUSED = RESULT_FIRST_USER;

    private PermissionChecker permissionChecker;
    /**
     * False only between a refusal and the next onResume, so the resume that follows the system
     * permission prompt does not ask again on top of the denied dialog.
     */
    private boolean checkOnResume;

    /**
     * requestCode is the caller's own code for its onActivityResult, separate from REQUEST_CODE,
     * which this activity uses for the permission prompt.
     */
    public static void start(Activity activity, int requestCode, String[] permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_PERMISSIONS)) {
            throw new RuntimeException(
                    "PermissionsActivity需要使用静态startActivityForResult方法启动!");
        }
        setContentView(R.layout.activity_permissions);

        permissionChecker = new PermissionChecker(this);

        checkOnResume = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkOnResume) {
            String[] permissions = getRequestedPermissions();
            // Returning from settings with everything granted lands here and finishes with
            // RESULT_GRANTED; anything still denied is requested again.
            if (permissionChecker.hasDeniedPermission(permissions)) {
                requestPermissions(permissions);
            } else {
                finishWithResult();
            }
        } else {
            // Skips one check and re-arms the flag, so the next resume, for example on coming back
            // from settings, checks again.
            checkOnResume = true;
        }
    }

    private String[] getRequestedPermissions() {
        return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
    }

    private void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
    }

    private void finishWithResult() {
        setResult(RESULT_GRANTED);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // A result for any other request code is handled as a refusal.
        if (requestCode == REQUEST_CODE && allGranted(grantResults)) {
            checkOnResume = true;
            finishWithResult();
        } else { //有任何一个权限被拒绝，就会弹框提醒去开启权限
            checkOnResume = false;
            showDeniedDialog();
        }
    }

    /**
     * An empty results array counts as all granted.
     */
    private boolean allGranted(@NonNull int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void showDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        builder.setMessage(R.string.string_help_text);
        builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Finishing this way sets the result the caller sees; the back key instead yields
                // RESULT_CANCELED.
                setResult(RESULT_REFUSED);
                PermissionsActivity.this.finish();
            }
        });
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings();
            }
        });
        builder.show();
    }

    //去开启权限
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Produces a URI such as package:com.elrilin.fairy, which opens this app's own details page
        // in Settings.
        Uri uri = Uri.parse(PACKAGE_PREFIX + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }
}
