/*
 * Keeps one process-wide list of saved photo and video paths and manages the folders, MediaStore
 * rows and gallery scans around them. load walks the base folder recursively and sorts by file
 * name; add, the position getters and getFiles() all work on that same list. Deletion first tries
 * the file system, then falls back to a MediaStore content URI found or created by
 * getImageContentUri. On a SecurityException it asks the user to confirm through the caller's
 * ActivityResultLauncher, whose result arrives outside this class. Deleting never edits the list,
 * so callers reload it or remove the entry themselves.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.MyApplication;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.ui.Preferences;

/**
 * Process-wide holder of the captured file paths under DCIM/Angular Camera and its date
 * subfolders.
 */
public class FileManager {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static FileManager instance;
    /**
     * Holds absolute paths after load. Entries from add go to index 0, so the newest capture comes
     * first.
     */
    private final ArrayList<String> fileList = new ArrayList<>();

    public static FileManager getInstance() {
        if (instance == null) instance = new FileManager();
        return instance;
    }

    public String getDir() {
        // Base folder DCIM/Angular Camera, created on demand. A failed mkdirs is not reported, and
        // the path is returned either way.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), File.separator + "Angular Camera");
        if (!file.exists()) {
            if (file.mkdirs()) {
                Log.d("Camera", "getDefaultStorageLocation: directory created");
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * The folder a new file is saved in: the base folder, or for storage format 1, 2 or 3 its
     * subfolder named by today's yyyyMMdd, yyyyMM or yyyy. Created when missing.
     */
    public String getSaveDir(Context context) {
        String pattern;
        switch (Preferences.getStorageFormat(context)) {
            case 1:
                pattern = "yyyyMMdd";
                break;
            case 2:
                pattern = "yyyyMM";
                break;
            case 3:
                pattern = "yyyy";
                break;
            default:
                return getDir();
        }
        // Locale.ROOT keeps the folder name independent of the device locale. With format 2, for
        // example, all files of one month share one folder named by six digits.
        File file = new File(getDir(), new SimpleDateFormat(pattern, Locale.ROOT).format(new Date()));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Rebuilds the list from disk, subfolders included, and skips zero-length files.
     */
    public void load() {
        // Cleared first so that a reload does not duplicate entries already in the list.
        fileList.clear();
        File file = new File(getDir());
        if (file.exists()) {
            // The recursive walk adds every non-empty file at any depth of the date subfolders.
            load(file);
            // Reverse order of the file names gives newest first only when they sort
            // chronologically.
            Collections.sort(fileList, (a, b) -> new File(b).getName().compareTo(new File(a).getName()));
        }
    }

    private void load(File folder) {
        // listFiles returns null when the folder can't be read, and then that folder adds nothing.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    load(child);
                } else if (child.length() > 0) {
                    fileList.add(child.getAbsolutePath());
                }
            }
        }
    }

    /**
     * A null file triggers a full reload from disk instead of a single insert. Otherwise the path
     * string is stored as the File holds it, without being made absolute.
     */
    public void add(File file) {
        if (file == null) {
            load();
        } else {
            fileList.add(0, file.toString());
        }
    }

    public int delete(String path, ActivityResultLauncher<IntentSenderRequest> launcher) {
        File file = new File(path);
        // -1 is the same "deleted" code that the MediaStore overload returns, so callers handle
        // both routes alike.
        if (file.delete()) return -1;
        // The collection is chosen by ".mp4" anywhere in the path; any other file is looked up
        // among images.
        Uri collection = path.contains(".mp4") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return delete(collection, path, launcher);
    }

    public String getFirstUri() {
        return getUriForPosition(0);
    }

    public String getUriForPosition(int position) {
        // Returns null when the position is at or past the end, which includes an empty list.
        if (!fileList.isEmpty() && fileList.size() > position)
            return "file:///" + fileList.get(position);
        return null;
    }

    public String getPath(int position) {
        if (!fileList.isEmpty() && fileList.size() > position)
            return fileList.get(position);
        return null;
    }

    public ArrayList<String> getFiles() {
        // Returns the live list, not a copy, so changes made by callers change what every other
        // method sees.
        return fileList;
    }

    public static MyApplication context() {
        return MyApplication.getInstance();
    }

    // Returns -1 when deleted, 1 when a user permission request was needed, 0 otherwise.
    public int delete(Uri uri, String path, ActivityResultLauncher<IntentSenderRequest> launcher) {
        // 0 means nothing was deleted and no user request was made.
        if (context() == null) return 0;
        ContentResolver contentResolver = context().getContentResolver();
        // This may insert a MediaStore row for a file that exists but isn't indexed, so the delete
        // below has a row to remove.
        Uri contentUri = getImageContentUri(uri, path);
        if (contentUri == null) return 0;
        try {
            int deleted = contentResolver.delete(contentUri, null, null);
            // Exactly one removed row counts as success; zero rows gives 0.
            return deleted == 1 ? -1 : 0;
        } catch (SecurityException e) {
            PendingIntent pendingIntent = null;
            // On R and later, a delete request for this one URI is built for any
            // SecurityException. On Q, only a RecoverableSecurityException carries a user action.
            // Below Q, no request is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ArrayList<Uri> collection = new ArrayList<>();
                collection.add(contentUri);
                pendingIntent = MediaStore.createDeleteRequest(contentResolver, collection);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (e instanceof RecoverableSecurityException) {
                    RecoverableSecurityException recoverableSecurityException = (RecoverableSecurityException) e;
                    pendingIntent = recoverableSecurityException.getUserAction().getActionIntent();
                }
            }
            if (pendingIntent != null) {
                IntentSender sender = pendingIntent.getIntentSender();
                launcher.launch(new IntentSenderRequest.Builder(sender).build());
            }
        }
        // Reached only after a SecurityException, since the try block always returns.
        return 1;
    }

    /**
     * Looks up the _ID of the row whose DATA column equals the path and appends it to the given
     * collection URI; for example, ID 42 gives uri/42. "-1" stays when no row matches, and that
     * yields null.
     */
    public Uri getUriFromPath(Uri uri, String realPath) {
        if (realPath.contains("file://"))
            realPath = realPath.replace("file://", "");
        String[] proj = {MediaStore.Files.FileColumns._ID};
        String selection = MediaStore.Files.FileColumns.DATA + "=?";
        String[] selectionArgs = {realPath};
        String id = "-1";
        Cursor cursor = context().getContentResolver().query(uri, proj, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                int idIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
                if (idIndex >= 0) id = cursor.getString(idIndex);
            }
            cursor.close();
        }
        long rowId = Long.parseLong(id);
        if (rowId >= 0) return ContentUris.withAppendedId(uri, rowId);
        return null;
    }

    /**
     * Finds the MediaStore row for a path, or registers the file when it exists on disk but has no
     * row. Returns null when neither works.
     */
    public static Uri getImageContentUri(Uri uri, String realPath) {
        if (realPath.contains("file://"))
            realPath = realPath.replace("file://", "");
        File imageFile = new File(realPath);
        Cursor cursor = context().getContentResolver().query(uri, new String[]{MediaStore.Files.FileColumns._ID},
                MediaStore.Files.FileColumns.DATA + "=? ", new String[]{realPath}, null);
        // A matching row is used directly, with its ID appended as a path segment.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(uri, "" + id);
        }
        if (cursor != null) cursor.close();
        if (imageFile.exists()) {
            Uri insertedUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context().getContentResolver();
                Uri collection;
                if (isVideo(uri)) {
                    collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                } else {
                    collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, imageFile.getName());
                // The MIME type is video/mp4 for the video collection; otherwise image/png for a
                // ".png" suffix and image/jpeg for everything else.
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, isVideo(uri) ? "video/mp4" : realPath.endsWith(".png") ? "image/png" : "image/jpeg");
                // RELATIVE_PATH is DCIM plus the part of the parent folder after the DCIM path.
                // For example, parent /storage/emulated/0/DCIM/Angular Camera, with DCIM at
                // /storage/emulated/0/DCIM, gives DCIM/Angular Camera.
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + imageFile.getParent().substring(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath().length()));
                // The row is inserted as pending, then the pending flag of that row is cleared in
                // a separate update.
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
                insertedUri = resolver.insert(collection, contentValues);
                contentValues.clear();
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
                if (insertedUri != null) resolver.update(insertedUri, contentValues, null, null);
            } else {
                ContentValues values = new ContentValues();
                // Below Q the row is created from the absolute path in DATA, in the collection
                // that was passed in.
                values.put(MediaStore.Images.Media.DATA, realPath);
                insertedUri = context().getContentResolver().insert(uri, values);
            }
            return insertedUri;
        }
        return null;
    }

    public static boolean isVideo(Uri uri) {
        return uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    public ArrayList<String> getFiles(boolean isPhoto) {
        ArrayList<String> files = new ArrayList<>();
        for (String string : fileList) {
            if (!string.contains("file://")) string = "file://" + string;
            if (isPhoto && (string.contains(".jpg") || string.contains(".png"))) files.add(string);
            else if (!isPhoto && string.contains(".mp4")) files.add(string);
        }
        return files;
    }

    public static void exportPhotoToGallery(String filePath) {
        // Does nothing when the application instance is not available.
        if (context() == null) return;
        // Asks the media scanner to index this single file so that it appears in the gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(filePath)));
        context().sendBroadcast(intent);
    }

    public static void exportVideoToGallery(String path) {
        if (context() == null) return;
        ContentValues values = new ContentValues(2);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATA, path);
        // Below Q the MediaStore row is inserted directly by its path (Q and later refuse a
        // DATA value); a scan of the same path is requested either way.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            context().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        context().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
    }

}
