/*
 * Wraps EasyPermissions so that each public method names a fixed set of runtime permissions. If
 * every one is already held, the method runs the caller's Call at once; otherwise it asks the user
 * for them with a rationale message. Every request uses the same request code, 100, so a result
 * handler cannot tell from the code which method asked. Within these methods the Call runs only
 * when all permissions are already held at the time of the call. The methods share no state and
 * differ only in their permission lists and in whether they act on older Android versions.
 */
package com.mitaza.runpay.utils.permissions;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.mitaza.runpay.ui.base.BaseActivity;

import java.util.Arrays;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.AfterPermissionGranted;

public class PermissionsUtils {
    private static final int PERMISSIONS = 100;

    /**
     * Callback run once the requested permissions are all held; Action takes no arguments and
     * returns nothing.
     */
    public interface Call{
        void Action();
    }
    /**
     * Asks for the widest set: phone state, storage, camera, microphone, both location levels and
     * notification policy, plus activity recognition on Q and above. It has no lower SDK check, so
     * it asks on every version.
     */
    @AfterPermissionGranted(PERMISSIONS)
    public static void allPermissions(BaseActivity activity, Call call) {

        String[] per = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_NOTIFICATION_POLICY,
        };
        // On Q and above the array grows by one and ACTIVITY_RECOGNITION becomes its last entry;
        // older devices get the eight entries above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            per = Arrays.copyOf(per, per.length + 1);
            per[per.length - 1] = Manifest.permission.ACTIVITY_RECOGNITION;
        }

        // hasPermissions is true only if every entry is granted, so a single missing permission
        // sends the whole array to requestPermissions.
        if (EasyPermissions.hasPermissions(activity, per)) {
            call.Action();
        } else {
            EasyPermissions.requestPermissions(activity, "请求打开跑付APP所需权限", PERMISSIONS, per);
        }
    }

    /**
     * Smaller set of microphone, phone state, both location levels and notification policy, with
     * no SDK-dependent additions and no lower SDK check.
     */
    @AfterPermissionGranted(PERMISSIONS)
    public static void mainPermissions(BaseActivity activity, Call call) {
        String[] per = new String[]{
               Manifest.permission.RECORD_AUDIO,
               Manifest.permission.READ_PHONE_STATE,
               Manifest.permission.ACCESS_FINE_LOCATION,
               Manifest.permission.ACCESS_COARSE_LOCATION,
               Manifest.permission.ACCESS_NOTIFICATION_POLICY,
        };
        if (EasyPermissions.hasPermissions(activity, per)) {
            call.Action();
        } else {
            EasyPermissions.requestPermissions(activity, "请求打开跑付APP所需权限", PERMISSIONS, per);
        }
    }

    //打开读取通讯录权限
    public static void PhonePermission(Activity activity, Call call) {
        // Below API 23 nothing happens at all and Call is not run; the same holds for the two
        // methods that follow, which test against M, also 23.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] per = new String[]{
                    Manifest.permission.READ_CONTACTS
            };
            if (EasyPermissions.hasPermissions(activity, per)) {
                call.Action();
            } else {
                EasyPermissions.requestPermissions(activity, "请允许访问通讯录权限", PERMISSIONS, per);
            }
        }

    }

    public static void allWritePermissions(Activity activity, Call call){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            String[] per = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
            if(EasyPermissions.hasPermissions(activity,per)){
                call.Action();
            }else {
                EasyPermissions.requestPermissions(activity,"请开启并允许使用读写权限",PERMISSIONS,per);
            }
        }
    }

    public static void locationPermissions(Activity activity, Call call) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            String[] per = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
            };
            if (EasyPermissions.hasPermissions(activity, per)) {
                call.Action();
            } else {
                EasyPermissions.requestPermissions(activity,
                        "运动需要位置权限，请开启位置权限。",
                        PERMISSIONS,
                        per);
            }

        }
    }

    /**
     * The list depends on SDK: on Q and above it holds storage, coarse location and background
     * location, and below Q the same without background location. On P and above, activity
     * recognition is appended in either branch.
     */
    private void checkLocationPermission(Activity activity, Call call) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String[] per = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            };
            // The outer branch already ensures SDK is at least Q, so this test always passes here
            // and the request holds five permissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                per = Arrays.copyOf(per, per.length + 1);
                per[per.length - 1] = Manifest.permission.ACTIVITY_RECOGNITION;
            }
            if (EasyPermissions.hasPermissions(activity, per)) {
                call.Action();
            } else {
                EasyPermissions.requestPermissions(activity,
                        "请开启运动所需的权限。",
                        PERMISSIONS,
                        per);
            }
        } else {
            String[] per = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
            };
            // Here SDK is below Q, so only a P device reaches this append and asks for four
            // permissions; earlier versions ask for three.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                per = Arrays.copyOf(per, per.length + 1);
                per[per.length - 1] = Manifest.permission.ACTIVITY_RECOGNITION;
            }
            if (EasyPermissions.hasPermissions(activity, per)) {
                call.Action();
            } else {
                EasyPermissions.requestPermissions(activity,
                        "请开启运动所需的权限。",
                        PERMISSIONS,
                        per);
            }

        }
    }

}
