/*
 * Saves the default Realm database as a copy in the app-specific Downloads folder on external
 * storage, and restores by overwriting the app's database file with the bytes of a chosen file.
 * Both flows report through the Callback, so the callback and activity fields must be set, for
 * example with the Lombok builder, before either public method runs. A restore checks the
 * extension first, then the exact file name. A file with any other name goes through a
 * confirmation dialog before the same byte copy runs.
 */
package com.pridedex.ifasting.data.storage;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;

import com.pridedex.ifasting.BuildConfig;
import com.pridedex.ifasting.R;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.io.FilenameUtils;

import timber.log.Timber;

@AllArgsConstructor
@NoArgsConstructor
@Data
@Builder
public class RealmBackupRestore {
    /**
     * Receives every outcome; it is called without a null check, so it must be set before backup
     * or restore.
     */
    private Callback callback;
    /**
     * Supplies the strings, the dialog's context and both storage directories.
     */
    private Activity activity;

    /**
     * The name backup writes, and the only name restore accepts without asking the user.
     */
    public static final String EXPORT_REALM_FILE_NAME = "ifasting-backup.realm";

    /**
     * Takes its own Realm reference and releases it in finally, so each call is balanced whatever
     * happens; any exception, including one from a null directory, is logged and sent to
     * callback.error.
     */
    public void backup() {
        Realm realm = Realm.getDefaultInstance();
        try {
            getRealmBackUpFilePath().mkdirs();
            File file = new File(getRealmBackUpFilePath(), EXPORT_REALM_FILE_NAME);
            // Realm's writeCopyTo throws if the destination already exists, so an older backup is
            // removed first and only one current backup is kept.
            if(file.exists()) {
                file.delete();
            }
            realm.writeCopyTo(file);
            String filePath = getRealmBackUpFilePath() + "/" + EXPORT_REALM_FILE_NAME;
            callback.backupCreated(filePath);
        } catch (Exception e) {
            Timber.e(e);
            callback.error(e.getLocalizedMessage());
        } finally {
            realm.close();
        }
    }

    public void restore(File backUpFilePath) {
        // getExtension returns the text after the last dot, and contains also matches longer text:
        // "data.realm" and "data.realm2" pass, while "data.txt" goes to invalidFileFormat.
        if(FilenameUtils.getExtension(backUpFilePath.getName()).contains("realm")) {
            if (backUpFilePath.getName().equals(EXPORT_REALM_FILE_NAME)) {
                copyBundledRealmFile(backUpFilePath);
            } else {
                // A file with a realm extension but a different name is copied only if the user
                // confirms.
                showDialogBackUpFileNameMatches(backUpFilePath);
            }
        }
        else {
            callback.invalidFileFormat();
        }
    }

    private void showDialogBackUpFileNameMatches(File backUpFilePath) {
        StringBuilder message = new StringBuilder()
                .append(activity.getString(R.string.str_back_up_file_name_not_matches_to_naming_format)).append(" ")
                .append(EXPORT_REALM_FILE_NAME).append(".").append(System.lineSeparator())
                .append(System.lineSeparator())
                .append(activity.getString(R.string.str_would_you_like_to_continue));
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.str_warning)
                .setMessage(message)
                .setPositiveButton(R.string.str_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        copyBundledRealmFile(backUpFilePath);
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cancel only closes the dialog; no callback method runs, so the caller
                        // receives no outcome.
                        dialogInterface.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    private File getRealmBackUpFilePath() {
        return activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    private String dbPath() {
        Realm realm = Realm.getDefaultInstance();
        return realm.getPath();
    }

    private void copyBundledRealmFile(File backUpRealmDbFile) {
        // The backup is written over this fixed file under the app's files directory, on the
        // calling thread. The backup is opened first, so a file that can't be read leaves the data.
        File outFile = new File(this.activity.getApplicationContext().getFilesDir(), BuildConfig.DB_NAME);
        try (FileInputStream inputStream = new FileInputStream(backUpRealmDbFile);
             FileOutputStream outputStream = new FileOutputStream(outFile)) {
            // Copies in 1 KiB chunks: a 2500-byte backup is read as 1024, 1024 and 452 bytes, then
            // read returns -1 and the loop ends.
            byte[] buf = new byte[1024];
            int read;
            while ((read = inputStream.read(buf)) > 0) {
                outputStream.write(buf, 0, read);
            }
            // Reached only after every chunk has been written; a read or write failure goes to
            // callback.error instead.
            callback.backupRestored();
        } catch (IOException e) {
            Timber.e(e);
            callback.error(e.getLocalizedMessage());
        }
    }

    /**
     * A backup call ends in backupCreated or error. A restore ends in invalidFileFormat,
     * backupRestored or error, or in nothing when the dialog is cancelled.
     */
    public interface Callback {
        void error(String msg);
        void backupRestored();
        void backupCreated(String filePath);
        void invalidFileFormat();
    }
}
