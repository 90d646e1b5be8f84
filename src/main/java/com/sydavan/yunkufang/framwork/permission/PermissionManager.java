/*
 * Checks and requests runtime permissions by group name. A group ("MDroidS.permission-group.X")
 * stands for the Android permissions behind one feature: STATE the phone state, LOCATION fine
 * and coarse location, STORAGE reading and writing external storage, CAMERA the camera. isGranted
 * tells whether every permission of the given groups is held. permission asks the user for the
 * missing ones through a small fragment added to the activity and then calls onGranted when all
 * are held, onDenied otherwise; when nothing is missing it calls onGranted at once.
 */
package com.sydavan.yunkufang.framwork.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sydavan.yunkufang.App;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionManager {

    private static final String GROUP_PREFIX = "MDroidS.permission-group.";
    private static final String FRAGMENT_TAG = "PermissionManager";

    private PermissionManager() {
    }

    /**
     * True when every permission of the groups is held by the app.
     */
    public static boolean isGranted(String... groups) {
        return missing(App.getMContext(), groups).isEmpty();
    }

    /**
     * Asks for the permissions of the groups that are not held yet and reports the outcome to
     * callback: onGranted when all are held afterwards, onDenied otherwise.
     */
    public static void permission(Activity activity, OnPermissionGrantCallback callback, String... groups) {
        List<String> wanted = missing(activity, groups);
        if (wanted.isEmpty()) {
            callback.onGranted();
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            callback.onDenied();
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (manager.isStateSaved() || manager.isDestroyed()) {
            callback.onDenied();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mPermissions = wanted.toArray(new String[0]);
        fragment.mCallback = callback;
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
    }

    /**
     * The Android permissions behind one group name; an unknown name is taken as a permission.
     */
    private static String[] permissionsOf(String group) {
        String name = group.startsWith(GROUP_PREFIX) ? group.substring(GROUP_PREFIX.length()) : group;
        switch (name) {
            case "STATE":
                return new String[]{Manifest.permission.READ_PHONE_STATE};
            case "LOCATION":
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION};
            case "STORAGE":
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
            case "CAMERA":
                return new String[]{Manifest.permission.CAMERA};
            default:
                return new String[]{group};
        }
    }

    private static List<String> missing(Context context, String... groups) {
        Set<String> result = new LinkedHashSet<>();
        for (String group : groups) {
            for (String permission : permissionsOf(group)) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    result.add(permission);
                }
            }
        }
        return new ArrayList<>(result);
    }

    public interface OnPermissionGrantCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Headless fragment that runs one permission request and removes itself afterwards.
     */
    public static class RequestFragment extends Fragment {

        private String[] mPermissions;
        private OnPermissionGrantCallback mCallback;

        private final ActivityResultLauncher<String[]> mLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        onResult();
                    }
                });

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mPermissions == null || mCallback == null) {
                // Re-created by the system without a request to run.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            mLauncher.launch(mPermissions);
        }

        private void onResult() {
            OnPermissionGrantCallback callback = mCallback;
            Context context = getContext();
            boolean granted = true;
            for (String permission : mPermissions) {
                if (context == null || ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            mCallback = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (callback != null) {
                if (granted) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }
        }
    }
}
