// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, served only by repositories not
// reachable here). It does the real work: Android runtime permissions, asked through a headless
// fragment of the given activity or fragment, with the results given as Rx streams.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    static final String TAG = RxPermissions.class.getSimpleName();

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Context context() {
        return activity != null ? activity : fragment.requireContext();
    }

    private FragmentManager fragmentManager() {
        return activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
    }

    private RxPermissionsFragment permissionsFragment() {
        FragmentManager manager = fragmentManager();
        RxPermissionsFragment found = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (found == null) {
            found = new RxPermissionsFragment();
            manager.beginTransaction().add(found, TAG).commitNow();
        }
        return found;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One Permission per name, in order; already granted ones come at once, the rest after the dialog. */
    public Observable<Permission> requestEach(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return Observable.error(new IllegalArgumentException(
                    "RxPermissions.requestEach requires at least one input permission"));
        }
        return Observable.defer(() -> {
            List<Observable<Permission>> results = new ArrayList<>(permissions.length);
            List<String> toRequest = new ArrayList<>();
            RxPermissionsFragment host = null;
            for (String permission : permissions) {
                if (isGranted(permission)) {
                    results.add(Observable.just(new Permission(permission, true, false)));
                } else {
                    if (host == null) {
                        host = permissionsFragment();
                    }
                    results.add(host.subjectFor(permission));
                    toRequest.add(permission);
                }
            }
            if (!toRequest.isEmpty()) {
                host.request(toRequest.toArray(new String[0]));
            }
            return Observable.concat(results);
        });
    }

    /** True when every permission not yet granted is one whose rationale the system wants shown. */
    public Observable<Boolean> shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission) && !activity.shouldShowRequestPermissionRationale(permission)) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }
}
