/*
 * Static helpers for start-up. They match the running process by pid and name, check whether a
 * class can be loaded, read ANDROID_ID, and save a user id in the SP_USER preferences.
 */
package com.selnelio.illegal;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;

import java.util.List;

public class Tools {

    /**
     * True when the running process is the one named, so start-up runs only in the app's main process.
     */
    public static boolean inProcess(Context context, String processName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null process list counts as not being in the named process.
        if (processes == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the entry with this process's pid decides; if no entry matches, the answer is
            // false.
            if (info.pid == pid) {
                return processName.equals(info.processName);
            }
        }
        return false;
    }

    public static boolean canGetClass(String className) {
        try {
            // forName also initializes the class, so catching Throwable covers linkage and
            // initializer errors as well as a missing class.
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void setUserId(Activity activity, String userId) {
        // Stored under "UserId"; apply() queues the write without waiting for it.
        new SharedPreferencesUtils(activity, SharedPreferencesUtils.SP_USER).put("UserId", userId).apply();
    }
}
