/*
 * Writes a collection of string rows as a CSV file into the app's external downloads directory and
 * reports the outcome through a callback. Set callback, filename, data and activity, for example
 * with the builder, before calling doExport. Exactly one of success or error is reached from
 * doExport's own code, and complete always follows.
 */
package com.pridedex.ifasting.data.export;

import android.app.Activity;
import android.os.Environment;

import de.siegmar.fastcsv.writer.CsvWriter;

import java.io.File;
import java.io.FileWriter;
import java.util.Collection;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import timber.log.Timber;

@Builder @NoArgsConstructor @AllArgsConstructor @ToString @EqualsAndHashCode
public class CSVExport {
    @Getter @Setter private Callback callback;
    @Getter @Setter private String filename;
    @Getter @Setter private Collection<String[]> data;
    @Getter @Setter private Activity activity;

    public void doExport() {
        try {
            File dest = getExportFilePath();
            dest.mkdirs();
            File file = new File(dest, filename);
            if (file.exists()) file.delete();
            try (FileWriter fos = new FileWriter(file)) {
                CsvWriter csvWriter = new CsvWriter();
                csvWriter.write(fos, data);
            }
            // The reported path is the directory plus filename, for example a filename of
            // fasting.csv gives <downloads dir>/fasting.csv.
            String path = getExportFilePath()+"/"+filename;
            callback.success(path);
        } catch (Exception e) {
            // An exception thrown by the callback's own success handler also lands here, so error
            // can follow success.
            Timber.e(e);
            callback.error(e.getMessage());
        }finally {
            callback.complete();
        }
    }

    private File getExportFilePath() {
        // getExternalFilesDir can return null when shared storage is unavailable; the null then
        // fails inside doExport and is reported through error.
        return activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }


    public interface Callback {
        void success(String path);

        void error(String message);

        void complete();
    }
}
