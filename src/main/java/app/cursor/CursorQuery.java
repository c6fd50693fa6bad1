/*
 * Runs a ContentResolver query that an app-level CancellationToken can cancel. The token lazily
 * gets a framework CancellationSignal, which is created once and reused by later queries on the
 * same token. A framework cancellation is rethrown as the androidx OperationCanceledException, and
 * every other exception passes through unchanged.
 */
package app.cursor;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.OperationCanceledException;

import app.os.CancellationToken;

public final class CursorQuery {
    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationToken cancellationSignal) {
        CancellationSignal signal;
        try {
            if (cancellationSignal != null) {
                // Locking on the token means only one signal is ever created for it. A token that
                // was already canceled cancels its new signal at once, so the query aborts
                // immediately.
                synchronized (cancellationSignal) {
                    if (cancellationSignal.frameworkSignal == null) {
                        cancellationSignal.frameworkSignal = new CancellationSignal();
                        if (cancellationSignal.canceled) {
                            cancellationSignal.frameworkSignal.cancel();
                        }
                    }
                    signal = cancellationSignal.frameworkSignal;
                }
            } else {
                signal = null;
            }
            return resolver.query(uri, projection, selection, selectionArgs, sortOrder, signal);
        } catch (Exception e) {
            if (e instanceof OperationCanceledException) {
                throw new androidx.core.os.OperationCanceledException();
            } else {
                throw e;
            }
        }
    }
}
