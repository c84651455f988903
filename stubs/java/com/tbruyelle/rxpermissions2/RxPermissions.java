// Stand-in for the RxPermissions 0.10 library (not served here): runtime permissions as Observables;
// granted ones are emitted at once, the others after Android's permission dialog answers.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true once if every permission is granted, else false. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> requestImplementation(permissions)).buffer(permissions.length).map(list -> {
            for (Permission p : list) {
                if (!p.granted) return false;
            }
            return true;
        });
    }

    /** Emits one Permission per requested permission. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> requestImplementation(permissions));
    }

    /** Requests the permissions on each upstream item and emits one Permission per permission. */
    public <T> ObservableTransformer<T, Permission> ensureEach(final String... permissions) {
        return upstream -> upstream.flatMap(o -> requestImplementation(permissions));
    }

    private Observable<Permission> requestImplementation(String... permissions) {
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> unrequested = new ArrayList<>();
        RxPermissionsFragment fragment = null;
        for (String permission : permissions) {
            // Unlike the library, the stub does not check whether a permission is revoked by
            // policy, so such a permission is requested from the user rather than emitted at once
            // as denied.
            if (isGranted(permission)) {
                answers.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            if (fragment == null) fragment = fragment();
            PublishSubject<Permission> subject = fragment.subjects.get(permission);
            if (subject == null) {
                subject = PublishSubject.create();
                fragment.subjects.put(permission, subject);
                unrequested.add(permission);
            }
            answers.add(subject);
        }
        if (!unrequested.isEmpty()) {
            fragment.requestPermissions(unrequested.toArray(new String[0]), RxPermissionsFragment.PERMISSIONS_REQUEST_CODE);
        }
        return Observable.concat(Observable.fromIterable(answers));
    }

    private RxPermissionsFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}
