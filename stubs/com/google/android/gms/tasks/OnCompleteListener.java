/*
 * Stand-in for Google Play services' OnCompleteListener, told when a stand-in Task completes.
 */
package com.google.android.gms.tasks;

import android.support.annotation.NonNull;

public interface OnCompleteListener<T> {
    void onComplete(@NonNull Task<T> task);
}
