/*
 * Answers each query with a new cursor filled from the static ROWS list, in the data, date taken
 * and date added columns, ignoring the uri, projection, selection, arguments and sort order. The
 * write methods change nothing, insert and getType return null and delete and update report 0
 * rows.
 */
package com.lf.tempcore.tempModule.takePhoto.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Test stand-in for the device's MediaStore ("media" authority): answers every query with the
 * rows set in ROWS (data, date_taken, date_added), in that order.
 */
public class FakeMediaProvider extends ContentProvider {
    /**
     * Shared by every instance and test; the test clears and refills it before creating the
     * provider, and each row must hold three values in column order or MatrixCursor.addRow throws.
     */
    public static final List<Object[]> ROWS = new ArrayList<>();

    @Override
    public boolean onCreate() {
        // True reports a successful start; nothing needs setting up.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A fresh cursor per query, so each caller reads the rows as ROWS holds them at that
        // moment.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.DATE_ADDED});
        for (Object[] row : ROWS) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
