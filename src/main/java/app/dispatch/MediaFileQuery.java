/*
 * Queries the MediaStore for images or videos and turns each row into a SelectMediaEntity with its
 * file path, display name, content Uri, size and, for videos, duration.
 */
package app.dispatch;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.stark.picselect.entity.SelectMediaEntity;

import java.util.ArrayList;

/**
 * Lists the device's media through the MediaStore, newest first.
 */
public final class MediaFileQuery {
    /**
     * type 1 lists images, 2 videos. Never null; empty when nothing is found or readable.
     */
    public static ArrayList<SelectMediaEntity> loadMedia(Context context, int type) {
        ArrayList<SelectMediaEntity> list = new ArrayList<>();
        // Any type other than 2, including 1 and 0, lists images.
        boolean video = type == 2;
        Uri contentUri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE};
        // Rows come sorted by DATE_MODIFIED descending; try-with-resources closes the cursor, and
        // a null cursor simply ends the loop.
        try (Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 id, 1 path, 2 name, 3 size, 4
                // duration.
                Uri uri = ContentUris.withAppendedId(contentUri, cursor.getLong(0));
                // Images get duration 0 because their projection has no fifth column to read.
                list.add(new SelectMediaEntity(cursor.getString(1), cursor.getString(2), uri, cursor.getLong(3), video ? cursor.getLong(4) : 0));
            }
        } catch (Exception e) {
            // no permission or no media provider: nothing to list
        }
        return list;
    }
}
