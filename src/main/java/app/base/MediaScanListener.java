package app.base;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scan completion callback that does nothing; a single instance is shared.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener INSTANCE = new MediaScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Nothing to do once the scan has finished.
    }
}
