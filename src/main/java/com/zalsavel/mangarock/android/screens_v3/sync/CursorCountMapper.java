/*
 * Turns a cursor into its row count and closes it, so counting favorites leaves no cursor open.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import android.database.Cursor;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class CursorCountMapper<T, R> implements Function<Cursor, Integer> {
    public static final CursorCountMapper INSTANCE = new CursorCountMapper();

    public final Integer apply(Cursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        // The count is read first, because a closed cursor can't be queried.
        int count = cursor.getCount();
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return count;
    }
}
