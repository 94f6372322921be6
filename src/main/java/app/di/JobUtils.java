/*
 * Thin static wrappers over platform calls: a content query that takes a Bundle of query
 * arguments, and two JobInfo.Builder constraints. init does nothing.
 */
package app.di;

import android.app.job.JobInfo;

import android.content.ContentResolver;

import android.database.Cursor;

import android.net.Uri;

import android.os.Bundle;

public abstract class JobUtils {
    public static void init() {
    }

    public static Cursor queryCursor(ContentResolver contentResolver, Uri uri, String[] strArr, Bundle bundle) {
        // Passing a null cancellation signal means the query cannot be cancelled once it has
        // started.
        return contentResolver.query(uri, strArr, bundle, null);
    }

    public static void requireBatteryNotLow(JobInfo.Builder builder, boolean z) {
        builder.setRequiresBatteryNotLow(z);
    }

    public static void requireStorageNotLow(JobInfo.Builder builder, boolean z) {
        builder.setRequiresStorageNotLow(z);
    }
}
