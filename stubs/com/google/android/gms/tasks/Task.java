/*
 * Stand-in for Google Play services' Task, as FirebaseRemoteConfig's stand-in returns it: that work is done
 * before the task is handed out, so a listener added to it is told at once.
 */
package com.google.android.gms.tasks;

public class Task<T> {
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // The listener is called at once here, unlike Play services, which posts it to the main
        // thread.
        listener.onComplete(this);
        return this;
    }
}
