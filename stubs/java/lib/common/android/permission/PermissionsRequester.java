// Stand-in for the maker's runtime-permission requester (not published in any registry). The owner forwards
// onRequestPermissionsResult; the refused callback then gets the permissions still missing (empty when all are granted).
package lib.common.android.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionsRequester {
    private static final int REQUEST_CODE = 0x2B7;

    public interface Callback {
        void onResult(List<String> permissions);
    }

    private final Activity activity;
    private final Fragment fragment;
    private Callback refusedCallback;
    private Callback grantedCallback;
    private List<String> pending;

    public PermissionsRequester(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public PermissionsRequester(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public void setRefusedCallback(Callback callback) {
        refusedCallback = callback;
    }

    public void setOnGranted(Callback callback) {
        grantedCallback = callback;
    }

    public boolean hasPermissions(List<String> permissions) {
        return refused(permissions).isEmpty();
    }

    public void requestPermissions(List<String> permissions) {
        List<String> missing = refused(permissions);
        pending = new ArrayList<>(permissions);
        if (missing.isEmpty()) {
            report();
        } else if (fragment != null) {
            fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE && pending != null) report();
    }

    public void clearRequest(int requestCode) {
        if (requestCode == REQUEST_CODE) pending = null;
    }

    private void report() {
        List<String> requested = pending;
        pending = null;
        List<String> refused = refused(requested);
        if (refusedCallback != null) refusedCallback.onResult(refused);
        if (refused.isEmpty() && grantedCallback != null) grantedCallback.onResult(requested);
    }

    private List<String> refused(List<String> permissions) {
        Context context = fragment != null ? fragment.requireContext() : activity;
        List<String> refused = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) refused.add(permission);
        }
        return refused;
    }
}
