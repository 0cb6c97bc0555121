/*
 * Gathers Android permission names in one static list and asks for those not yet granted. Callers
 * add names, then call requestPermission from an Activity, which drops granted entries and issues
 * one request under a fixed code that onRequestBack compares against.
 */
package com.selnelio.illegal;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 动态请求权限
 */

public class RequestPermission {

    private static int REQUESTCODE = 0x007b;
    private static ArrayList<String> mPermissions = new ArrayList<>();

    /**
     * 向请求列表中添加权限
     */
    public static void addRequestPermission(String permission){
        // Duplicates are skipped, so each permission appears in a request at most once.
        if (!mPermissions.contains(permission)) {
            mPermissions.add(permission);
        }
    }

    public static void requestPermission(Activity context){
        // Below Android M nothing is checked or requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Iterator<String> iterator = mPermissions.iterator();
            while (iterator.hasNext()){
                String str = iterator.next();
                if (ContextCompat.checkSelfPermission(context, str)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Removing through the iterator avoids a ConcurrentModificationException;
                    // granted entries leave the shared list for good.
                    iterator.remove();
                }
            }

            // When every permission is already granted, the list is empty and no dialog is shown.
            if (mPermissions.size() != 0) {
                String[] list = new String[mPermissions.size()];
                for (int i = 0; i < mPermissions.size(); i++) {
                    list[i] = mPermissions.get(i);
                }
                ActivityCompat.requestPermissions(context, list, REQUESTCODE);
            }
        }
    }


    public static void onRequestBack(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults){
        if (requestCode == REQUESTCODE) {
            if (grantResults.length > 0) {

            }
        }
    }
}
