/*
 * Gives activities a shared permission flow. requestPermission checks the given runtime
 * permissions and either calls onPermissionGranted at once or asks the system.
 * onRequestPermissionsResult then routes the answer to onPermissionGranted or onPermissionDenied.
 * requestManageExternal does the same for all-files access: it opens a settings screen through
 * launcher and decides from Environment.isExternalStorageManager when the user returns. Above API
 * 28, both checks count the write-storage permission as granted.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public abstract class Base extends AppCompatActivity {

    private static final int REQUEST_PERMISSION = 1000;

    private static final String TAG = "Base";

    public Activity activity;

    /**
     * Written only by the result loop in onRequestPermissionsResult, so it holds the outcome of
     * the most recent request.
     */
    public boolean isGranted;

    /**
     * A default set a subclass can pass to requestPermission.
     */
    public static final String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    public void requestPermission(String[] array) {
        if (isPermissionGranted(this, array)) {
            onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(this, array, REQUEST_PERMISSION);
        }
    }

    public abstract void onPermissionGranted();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results with other request codes reach super but trigger neither callback.
        if (requestCode == REQUEST_PERMISSION) {

            // Stops at the first denied entry. If the arrays are empty, as when the request is
            // cancelled, the loop does not run and isGranted keeps its previous value.
            for (int i = 0; i < permissions.length; i++) {

                // Above API 28 the write-storage permission is not required
                isGranted = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ? grantResults[i] == PackageManager.PERMISSION_GRANTED : (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || grantResults[i] == PackageManager.PERMISSION_GRANTED);

                if (!isGranted) {
                    break;
                }
            }
            if (isGranted) {
                onPermissionGranted();
            } else {
                onPermissionDenied();
            }
        }
    }

    public abstract void onPermissionDenied();

    public static boolean isPermissionGranted(Context context, String[] array) {

        // Starts false, so an empty array returns false and requestPermission then asks the
        // system.
        boolean isGranted = false;

        for (String s : array) {
            // Example: on API 30, [CAMERA, WRITE_EXTERNAL_STORAGE] with camera granted returns
            // true whatever the write state is. On API 28 both must be granted.
            isGranted = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ? ActivityCompat.checkSelfPermission(context, s) == PackageManager.PERMISSION_GRANTED : (s.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.checkSelfPermission(context, s) == PackageManager.PERMISSION_GRANTED);
            if (!isGranted) {
                break;
            }
        }

        return isGranted;
    }

    public void requestManageExternal() {

        // isExternalStorageManager and the all-files access settings actions exist from API 30, so
        // this method needs that level or higher.
        if (Environment.isExternalStorageManager()) {
            onPermissionGranted();
        } else {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse(String.format("package:%s", getPackageName())));
                launcher.launch(intent);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                launcher.launch(intent);
            }
        }


    }

    /**
     * Registered as a field initializer, before the activity starts, as registerForActivityResult
     * requires. The callback ignores the result code and re-reads the storage-manager state
     * instead.
     */
    public ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (Environment.isExternalStorageManager()) {
                onPermissionGranted();
            } else {
                onPermissionDenied();
            }
        }
    });

    public void toast(String data) {
        Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs at debug level under the tag "Base", with each message prefixed by "print: ".
     */
    public void print(String data) {
        Log.d(TAG, "print: " + data);
    }

}
