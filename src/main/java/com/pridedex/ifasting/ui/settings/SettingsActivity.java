/*
 * Hosts the settings screen and carries out the actions its SettingsFragment reports: local backup
 * and restore through RealmBackupRestore, CSV export of fasting or weight records over a chosen
 * date range, theme and sticky-notification changes, and opening the purchase screen. Backup,
 * restore and export first check read and write external-storage permission through
 * EasyPermissions and ask for it if either is missing. Export queries run on the io scheduler and
 * deliver on the main thread, then their rows go to CSVExport. A finished backup or export opens
 * one shared dialog that can share the file to listed storage apps or open it. Export
 * subscriptions are collected in compositeDisposable and disposed in onDestroy.
 */
package com.pridedex.ifasting.ui.settings;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.enums.CategoryType;
import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.data.export.CSVExport;
import com.pridedex.ifasting.data.models.viewmodel.FastingViewModel;
import com.pridedex.ifasting.data.models.viewmodel.WeightViewModel;
import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.data.repository.FastingRepository;
import com.pridedex.ifasting.data.repository.WeightRepository;
import com.pridedex.ifasting.data.storage.RealmBackupRestore;
import com.pridedex.ifasting.navigation.Navigator;
import com.pridedex.ifasting.ui.base.BaseActivity;
import com.pridedex.ifasting.ui.main.MainActivity;
import com.pridedex.ifasting.utils.DateTimeUtils;
import com.pridedex.ifasting.utils.FileUtils;
import com.pridedex.ifasting.utils.NumberUtils;
import com.pridedex.ifasting.utils.WeightUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

import timber.log.Timber;

/**
 * Implements the fragment's listener, so every settings action ends in one of the on... methods
 * below, and EasyPermissions' callbacks, so the outcome of the request made in showRationaleDialog
 * comes back here.
 */
public class SettingsActivity extends BaseActivity implements
    SettingsFragment.OnFragmentInteractionListener,
    EasyPermissions.PermissionCallbacks {

  @Inject FastingRepository fastingRepository;

  @Inject WeightRepository weightRepository;

  @Inject PreferencesHelper preferencesHelper;

  /**
   * Passed to startActivityForResult by performSearchFile; onActivityResult starts a restore only
   * when the returned code equals this value.
   */
  private static final int REQUEST_CODE_RESTORE_BACKUP_FILE = 202;
  /**
   * Request code for the storage permission request; no callback branches on it, since
   * onPermissionsGranted is empty and onPermissionsDenied looks only at the denied list.
   */
  private static final int REQUEST_CODE_READ_WRITE_EXTERNAL_PERMISSION = 1;

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  private RealmBackupRestore mBackupRestore;
  /**
   * hasPermissions passes only when both entries are held, and the same array is requested
   * together as one group.
   */
  private String[] permissions = {
      (Manifest.permission.READ_EXTERNAL_STORAGE),
      (Manifest.permission.WRITE_EXTERNAL_STORAGE)};

  /**
   * Holds the export query subscriptions so onDestroy can cancel any still running, which keeps
   * their callbacks from opening dialogs on a destroyed activity.
   */
  private CompositeDisposable compositeDisposable = new CompositeDisposable();

  @Override
  protected int getLayoutResourceId() {
    return R.layout.activity_settings;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setToolbar();
    addFragment();
    setBackUpRestore();
  }

  private void setToolbar() {
    setSupportActionBar(mToolbar);
    // requireNonNull throws during onCreate if no action bar exists after setSupportActionBar; the
    // up arrow enabled here is handled as finish in onOptionsItemSelected.
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
  }

  private void addFragment() {
    addFragment(R.id.fragment_container, new SettingsFragment(),
        SettingsFragment.class.getSimpleName(), false);
  }

  private void setBackUpRestore() {
    // These callbacks are where backup and restore outcomes reach the user; doRestore also calls
    // error directly, so restore failures caught here share the same error dialog.
    mBackupRestore = RealmBackupRestore.builder()
        .activity(this)
        .callback(new RealmBackupRestore.Callback() {
          @Override public void backupCreated(final String path) {
            String successMessage = getString(R.string.str_back_up_successfully_created_locally);
            Toast.makeText(SettingsActivity.this, successMessage, Toast.LENGTH_LONG).show();

            // The message is the path line, then the local-storage note, then the upload question,
            // separated by blank lines.
            StringBuilder message = new StringBuilder();
            message.append(getString(R.string.str_back_up_is_exported_on_this_path))
                .append(" ")
                .append(path)
                .append(System.lineSeparator())
                .append(System.lineSeparator())
                .append(getString(R.string.str_note_back_up_save_locally_will_be_deleted))
                .append(System.lineSeparator())
                .append(System.lineSeparator())
                .append(getString(R.string.str_you_want_to_upload_your_back_up_online));

            // The localized backup title serves as the dialog heading and, if Upload is tapped, as
            // the text put on each share intent.
            showDialogForBackupOrExportPath(message.toString(), path, getString(R.string.str_back_up));
          }

          @Override public void backupRestored() {
            showDialogBackUpRestored();
          }

          @Override public void error(String message) {
            new AlertDialog.Builder(SettingsActivity.this)
                .setTitle(R.string.str_error)
                .setMessage(message)
                .setPositiveButton(R.string.str_ok, (dialogInterface, i) -> dialogInterface.dismiss())
                .create()
                .show();
          }

          @Override public void invalidFileFormat() {
            new AlertDialog.Builder(SettingsActivity.this)
                .setTitle(R.string.str_info)
                .setMessage(R.string.str_invalid_file_format)
                .setPositiveButton(R.string.str_ok, (dialogInterface, i) -> dialogInterface.dismiss())
                .create()
                .show();
          }
        })
        .build();
  }

  /**
   * Restart is the only button; ProcessPhoenix.triggerRebirth kills and relaunches the app's
   * process.
   */
  private void showDialogBackUpRestored() {
    new AlertDialog.Builder(this)
        .setTitle(R.string.str_backup_restored)
        .setMessage(R.string.str_backup_restored_message)
        .setPositiveButton(R.string.str_restart, (dialogInterface, i) -> ProcessPhoenix.triggerRebirth(SettingsActivity.this))
        .create()
        .show();
  }

  private void performSearchFile() {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    intent.setType("*/*");
    startActivityForResult(intent, REQUEST_CODE_RESTORE_BACKUP_FILE);
  }

  private void viewBackUpFileDirectory(File path) {
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        try {
          Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
          m.invoke(null);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      Intent intent = new Intent(Intent.ACTION_VIEW);
      // Opens the backup or export file itself with a file URI and any MIME type; if no app
      // handles it or anything else throws, the exception is only logged and the user sees
      // nothing.
      intent.setDataAndType(Uri.fromFile(path), "*/*");
      startActivity(intent);
    } catch (Exception e) {
      Timber.e(e);
    }
  }

  private void showExportFormDialog() {
    View view = LayoutInflater.from(this).inflate(R.layout.export_form_layout, null);

    TextInputEditText filenameET = view.findViewById(R.id.filename);
    final TextInputEditText categoryET = view.findViewById(R.id.category);
    final TextInputEditText startDateET = view.findViewById(R.id.start_date);
    final TextInputEditText endDateET = view.findViewById(R.id.end_date);

    /* Set start and end dates default value */
    Calendar startDateCal = Calendar.getInstance();
    startDateCal.setTimeInMillis(System.currentTimeMillis());
    Calendar endDateCal = Calendar.getInstance();
    endDateCal.setTimeInMillis(System.currentTimeMillis());

    // One-element array so the popup listener can replace the chosen category while every lambda
    // still captures an effectively final variable; the form starts on FASTING.
    final CategoryType[] categoryType = {CategoryType.FASTING};

    /* Set to 7 days default date range */
    startDateCal.add(Calendar.DAY_OF_MONTH, -6);

    // Moving the start back six days gives a seven-day range that includes today: opened on day
    // 10, the fields read day 4 to day 10.
    startDateET.setText(DateTimeUtils.formatDate("MMM d, yyyy", startDateCal.getTimeInMillis()));
    endDateET.setText(DateTimeUtils.formatDate("MMM d, yyyy", endDateCal.getTimeInMillis()));
    categoryET.setText(categoryType[0].type);

    startDateET.setOnClickListener(view1 -> {
      // The picker opens on the calendar's current values and writes the chosen day, month and
      // year straight into startDateCal, which the OK handler reads later; the calendar keeps its
      // time of day.
      DatePickerDialog datePickerDialog = new DatePickerDialog(SettingsActivity.this, (datePicker, year, month, day) -> {
        startDateCal.set(Calendar.DAY_OF_MONTH, day);
        startDateCal.set(Calendar.MONTH, month);
        startDateCal.set(Calendar.YEAR, year);
        startDateET.setText(DateTimeUtils.formatDate("MMM d, yyyy", startDateCal.getTimeInMillis()));
      }, startDateCal.get(Calendar.YEAR), startDateCal.get(Calendar.MONTH), startDateCal.get(Calendar.DAY_OF_MONTH));
      datePickerDialog.show();
    });

    endDateET.setOnClickListener(view1 -> {
      // Same as the start picker, writing into endDateCal.
      DatePickerDialog datePickerDialog = new DatePickerDialog(SettingsActivity.this, (datePicker, year, month, day) -> {
        endDateCal.set(Calendar.DAY_OF_MONTH, day);
        endDateCal.set(Calendar.MONTH, month);
        endDateCal.set(Calendar.YEAR, year);
        endDateET.setText(DateTimeUtils.formatDate("MMM d, yyyy", endDateCal.getTimeInMillis()));
      }, endDateCal.get(Calendar.YEAR), endDateCal.get(Calendar.MONTH), endDateCal.get(Calendar.DAY_OF_MONTH));

      datePickerDialog.show();
    });

    categoryET.setOnClickListener(view1 -> {
      PopupMenu popupMenu = new PopupMenu(SettingsActivity.this, view1);
      popupMenu.getMenuInflater().inflate(R.menu.export_menu, popupMenu.getMenu());
      // menu_fasting and menu_weight map to their CategoryType, and the field shows that
      // category's type text.
      popupMenu.setOnMenuItemClickListener(menuItem -> {
        CategoryType cat = null;
        int id = menuItem.getItemId();
        switch (id) {
          case R.id.menu_fasting:
            cat = CategoryType.FASTING;
            break;
          case R.id.menu_weight:
            cat = CategoryType.WEIGHT;
            break;
        }
        categoryType[0] = cat;
        if(cat != null) {
          categoryET.setText(cat.type);
        }
        return true;
      });

      popupMenu.show();
    });

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setView(view);
    builder.setTitle(R.string.str_export_form);
    // The positive button gets a null listener here and its real handler in the show listener,
    // because a handler given to setPositiveButton always dismisses the dialog; attaching it
    // afterwards lets an empty filename keep the form open with an error.
    builder.setPositiveButton(R.string.str_ok, null);
    builder.setNegativeButton(R.string.str_cancel, (dialogInterface, i) -> dialogInterface.dismiss());
    final AlertDialog dialog = builder.create();
    dialog.setOnShowListener(dialogInterface -> {
      Button okBtn = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
      okBtn.setOnClickListener(view1 -> {
        // length() counts the raw text before trimming, so any typed character passes this check.
        if(filenameET.length() == 0) {
          filenameET.setError("Set filename");
          filenameET.requestFocus();
        } else {
          String filename = Objects.requireNonNull(filenameET.getText()).toString().trim();
          // The category picks which repository is queried, and both branches pass the picked days
          // through DateTimeUtils.setStartTime and setEndTime first; the dialog closes as soon as
          // the query starts, before any result arrives.
          switch (categoryType[0]) {
            case FASTING:
              getFastingsBetweenDates(filename,
                  DateTimeUtils.setStartTime(startDateCal.getTime()).getTime(),
                  DateTimeUtils.setEndTime(endDateCal.getTime()).getTime());
              break;
            case WEIGHT:
              getWeightsBetweenDates(filename,
                  DateTimeUtils.setStartTime(startDateCal.getTime()).getTime(),
                  DateTimeUtils.setEndTime(endDateCal.getTime()).getTime());
              break;
          }
          dialog.dismiss();
        }
      });
    });

    dialog.show();
  }

  private void getFastingsBetweenDates(String filename, Date startDate, Date endDate) {
    // An empty result opens the no-data dialog instead of writing a file; a query error is only
    // logged, so the user gets no message.
    Disposable subscribe = fastingRepository.getFastingsBetweenDates(startDate, endDate)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableSingleObserver<List<FastingViewModel>>() {
          @Override
          public void onSuccess(
              List<FastingViewModel> fastingViewModels) {
            if(fastingViewModels.isEmpty()) {
              showDialogNoData();
            } else {
              composeFastingExport(filename, fastingViewModels);
            }
          }

          @Override
          public void onError(Throwable e) {
            Timber.e(e);
          }
        });
    // Tracked so onDestroy can cancel a query that is still running.
    compositeDisposable.add(subscribe);
  }

  private void getWeightsBetweenDates(String filename, Date startDate, Date endDate) {
    // Mirrors getFastingsBetweenDates for weight records, with the same empty-list and error
    // handling.
    Disposable subscribe = weightRepository.getWeightsBetweenDates(startDate, endDate)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableSingleObserver<List<WeightViewModel>>() {
          @Override
          public void onSuccess(
              List<WeightViewModel> weightViewModels) {
            if(weightViewModels.isEmpty()) {
              showDialogNoData();
            } else {
              composeWeightExport(filename, weightViewModels);
            }
          }

          @Override
          public void onError(Throwable e) {
            Timber.e(e);
          }
        });
    compositeDisposable.add(subscribe);
  }

  private void composeFastingExport(String filename, List<FastingViewModel> fastingViewModels) {
    // The first row is the header; each record row fills the same six columns in the same order.
    List<String[]> data = new ArrayList<>();

    data.add(new String[] {
        "Start",
        "End",
        "Target",
        "Elapse",
        "Percent",
        "Notes"
    });

    // Pattern "#" with RoundingMode.DOWN drops the fraction instead of rounding it: a percent of
    // 87.9 is written as "87%".
    DecimalFormat df = new DecimalFormat("#");
    df.setRoundingMode(RoundingMode.DOWN);

    // The comparator compares the second start date against the first, so rows come out newest
    // first; the caller's list is sorted in place.
    Collections.sort(fastingViewModels, (fastingViewModel, fastingViewModel2)
        -> fastingViewModel2.getStartDate().compareTo(fastingViewModel.getStartDate()));

    for (FastingViewModel fasting : fastingViewModels) {
      // Elapsed hours and minutes are joined into milliseconds for
      // NumberUtils.convertToDaysHoursMinutes: 5 h 30 min gives 18,000,000 + 1,800,000 =
      // 19,800,000 ms.
      long elapse = TimeUnit.HOURS.toMillis(fasting.getElapseHours()) + TimeUnit.MINUTES.toMillis(fasting.getElapseMinutes());
      // Start and end cells carry only the date, with no time; target gets an "h" suffix and notes
      // are written unchanged.
      data.add(new String[] {
          DateTimeUtils.formatDate("MMM d, yyyy", fasting.getStartDate().getTime()),
          DateTimeUtils.formatDate("MMM d, yyyy", fasting.getEndDate().getTime()),
          fasting.getTarget() + "h",
          NumberUtils.convertToDaysHoursMinutes(elapse),
          df.format(fasting.getPercent()) + "%",
          fasting.getNotes()
      });
    }

    String name = filename + ".csv";

    // CSVExport writes the rows under filename plus ".csv"; success leads to the shared path
    // dialog, error to an error dialog, and complete does nothing.
    CSVExport.builder()
        .activity(this)
        .data(data)
        .filename(name)
        .callback(new CSVExport.Callback() {
          @Override public void success(String path) {
            Toast.makeText(SettingsActivity.this, R.string.str_export_successfully_created, Toast.LENGTH_LONG).show();
            StringBuilder message = new StringBuilder();
            message.append(getString(R.string.str_file_will_be_exported_on_this_path))
                .append(" ")
                .append(path)
                .append(System.lineSeparator())
                .append(System.lineSeparator())
                .append(getString(R.string.str_note_data_will_be_deleted))
                .append(System.lineSeparator())
                .append(System.lineSeparator())
                .append(getString(R.string.str_you_want_to_upload_your_export_online));

            showDialogForBackupOrExportPath(message.toString(), path, getString(R.string.str_export));
          }

          @Override
          public void error(String error) {
            new AlertDialog.Builder(SettingsActivity.this)
                .setTitle(R.string.str_error)
                .setMessage(error)
                .setPositiveButton(R.string.str_ok, (dialogInterface, i) -> dialogInterface.dismiss())
                .create()
                .show();
          }

          @Override public void complete() {

          }
        })
        .build()
        .doExport();
  }

  private void composeWeightExport(String filename, List<WeightViewModel> weightViewModels) {
    // The unit is read once, so every row in the file uses the same unit.
    WeightUnit weightUnit = preferencesHelper.getPrefWeightUnit(this);
    List<String[]> data = new ArrayList<>();

    data.add(new String[] {
        "Date",
        "Weight"
    });

    // Same newest-first ordering as the fasting export, here by timestamp.
    Collections.sort(weightViewModels, (weightViewModel, weightViewModel2)
        -> weightViewModel2.getTimestamp().compareTo(weightViewModel.getTimestamp()));

    for (WeightViewModel weightViewModel : weightViewModels) {
      // Each weight is converted to the preferred unit by WeightUtils.getWeight, rounded to one
      // decimal by NumberUtils.round, passed through removeTrailingZeros, and followed by the
      // unit's string form with no space between.
      data.add(new String[] {
          DateTimeUtils.formatDate("MMM d, yyyy", weightViewModel.getTimestamp().getTime()),
          NumberUtils.removeTrailingZeros(NumberUtils.round(WeightUtils.getWeight(weightViewModel, weightUnit), 1)) + weightUnit
      });
    }

    String name = filename + ".csv";

    // Same export and dialog flow as composeFastingExport; only the rows differ.
    CSVExport.builder()
        .activity(this)
        .data(data)
        .filename(name)
        .callback(new CSVExport.Callback() {
          @Override public void success(String path) {
            Toast.makeText(SettingsActivity.this, R.string.str_export_successfully_created, Toast.LENGTH_LONG).show();
            StringBuilder message = new StringBuilder();
            message.append(getString(R.string.str_file_will_be_exported_on_this_path))
                .append(" ")
                .append(path)
                .append(System.lineSeparator())
                .append(System.lineSeparator())
                .append(getString(R.string.str_note_data_will_be_deleted))
                .append(System.lineSeparator())
                .append(System.lineSeparator())
                .append(getString(R.string.str_you_want_to_upload_your_export_online));

            showDialogForBackupOrExportPath(message.toString(), path, getString(R.string.str_export));
          }

          @Override
          public void error(String error) {
            new AlertDialog.Builder(SettingsActivity.this)
                .setTitle(R.string.str_error)
                .setMessage(error)
                .setPositiveButton(R.string.str_ok, (dialogInterface, i) -> dialogInterface.dismiss())
                .create()
                .show();
          }

          @Override public void complete() {

          }
        })
        .build()
        .doExport();
  }

  /**
   * Shown by both export queries when the range holds no records, in which case no file is
   * written.
   */
  private void showDialogNoData() {
    new AlertDialog.Builder(this)
        .setMessage(R.string.str_no_data_to_export_dialog_message)
        .setPositiveButton(R.string.str_ok, (dialogInterface, i) -> dialogInterface.dismiss())
        .create()
        .show();
  }

  private void showRationaleDialog() {
    // EasyPermissions shows the rationale with Allow and Cancel and then asks the system; a grant
    // does not resume the action that asked, since onPermissionsGranted is empty, so the user must
    // tap the setting again.
    EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, REQUEST_CODE_READ_WRITE_EXTERNAL_PERMISSION, permissions)
        .setRationale(getString(R.string.rationale_permission_read_write_external))
        .setPositiveButtonText(R.string.str_allow)
        .setNegativeButtonText(R.string.str_cancel)
        .build());
  }

  /**
   * Any failure inside is rethrown wrapped in a checked Exception, which the Upload handler in
   * showDialogForBackupOrExportPath logs.
   */
  private void uploadBackUpOnline(String path, String title) throws Exception {
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        try {
          Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
          m.invoke(null);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      List<Intent> targetedShareIntents = new ArrayList<>();
      getSharedIntents(path, targetedShareIntents, title);
      // The first matched intent becomes the chooser's base and the rest go in
      // EXTRA_INITIAL_INTENTS, so each matched app appears as an option; if none matched,
      // remove(0) throws IndexOutOfBoundsException, which ends up only logged, and no chooser
      // opens.
      Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), getString(R.string.str_select_storage));
      chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
      startActivity(chooserIntent);
    } catch (Exception e) {
      throw new Exception(e);
    }
  }

  private void getSharedIntents(String path, List<Intent> intents, String title) {
    Uri fileUri = Uri.parse("file://" + path);
    // This intent carries no file; it only asks the package manager which activities accept a send
    // of any type.
    Intent target = ShareCompat.IntentBuilder.from(this)
        .setType("*/*")
        .getIntent();
    List<ResolveInfo> activities = getPackageManager()
        .queryIntentActivities(target, PackageManager.MATCH_DEFAULT_ONLY);
    String target_pkg;
    if (!activities.isEmpty()) {
      // The outer loop over storageApps groups the results in that list's order; a package matches
      // when its name contains an entry, and each match gets its own send intent with the title as
      // text and the file as stream, pinned to that package by setPackage.
      for (String app : storageApps()) {
        for (ResolveInfo activity : activities) {
          target_pkg = activity.activityInfo.packageName;
          if (target_pkg.contains(app)) {
            Intent intent = ShareCompat.IntentBuilder.from(this)
                .setText(title)
                .setType("*/*")
                .setStream(fileUri)
                .getIntent();
            intents.add(intent.setPackage(target_pkg));
          }
        }
      }
    }
  }

  /**
   * Package-name fragments matched by substring in getSharedIntents; each call returns a new
   * array.
   */
  public static String[] storageApps() {
    return new String[] {
        "com.google.android.apps.docs",
        "com.microsoft.skydrive",
        "com.dropbox.android"
    };
  }

  /**
   * Shared by the backup callback and both exports: Upload shares the file through
   * uploadBackUpOnline and logs any failure, Close only dismisses, and View path opens the file
   * through viewBackUpFileDirectory.
   */
  private void showDialogForBackupOrExportPath(String message, String path, String title) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(title);
    builder.setMessage(message);
    builder.setPositiveButton(getString(R.string.str_upload), (DialogInterface.OnClickListener) (dialogInterface, i) -> {
      try {
        uploadBackUpOnline(path, title);
      } catch (Exception e) {
        Timber.e(e);
      }
      dialogInterface.dismiss();
    });
    builder.setNegativeButton(R.string.str_close, (DialogInterface.OnClickListener) (dialogInterface, i) -> dialogInterface.dismiss());
    builder.setNeutralButton(R.string.str_view_path, (DialogInterface.OnClickListener) (dialogInterface, i) -> {
      viewBackUpFileDirectory(new File(path));
      dialogInterface.dismiss();
    });
    builder.create()
        .show();
  }

  /**
   * A null or unresolved path makes requireNonNull throw. Like every other failure here, no
   * restore happens, and the error dialog tells the user.
   */
  private void doRestore(Intent intent) {
    try {
      // FileUtils.getPath turns the picker's content URI into a filesystem path, because
      // RealmBackupRestore.restore takes a File.
      String path = FileUtils.getPath(this, intent.getData());
      File file = new File(Objects.requireNonNull(path));
      mBackupRestore.restore(file);
    } catch (Exception e) {
      Timber.e(e);
      mBackupRestore.getCallback().error(e.getLocalizedMessage());
    }
  }

  /**
   * Reached only when the sticky notification is switched on under API M or later; Settings goes
   * to requestDozeModeWhitelist, Close just dismisses.
   */
  private void notifyUserToRequestDozeModeWhitelist() {
    new AlertDialog.Builder(this)
        .setTitle(R.string.str_tip)
        .setMessage(R.string.str_ignore_optimization_message)
        .setPositiveButton(R.string.str_settings, (dialogInterface, i) -> {
          requestDozeModeWhitelist();
          dialogInterface.dismiss();
        })
        .setNeutralButton(R.string.str_close, (dialogInterface, i) -> dialogInterface.dismiss())
        .create()
        .show();
  }

  private void requestDozeModeWhitelist() {
    try {
      // Tries the per-app battery-optimization prompt first, then the general optimization list,
      // then the top settings screen, each fallback showing the same failure toast; the last step
      // has no catch of its own.
      startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + getPackageName())));
    } catch (ActivityNotFoundException e) {
      Toast.makeText(this, R.string.str_request_doze_mode_failed, Toast.LENGTH_LONG).show();
      try {
        startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        Toast.makeText(this, R.string.str_request_doze_mode_failed, Toast.LENGTH_LONG).show();
      } catch (ActivityNotFoundException e1) {
        startActivity(new Intent(Settings.ACTION_SETTINGS));
        Toast.makeText(this, R.string.str_request_doze_mode_failed, Toast.LENGTH_LONG).show();
      }
    }
  }

  /**
   * Factory for an Intent that starts this activity from any Context.
   */
  public static Intent getIntent(Context context) {
    return new Intent(context, SettingsActivity.class);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // resultCode is not examined; a restore runs whenever the request code matches and the picker
    // returned an Intent.
    if(requestCode == REQUEST_CODE_RESTORE_BACKUP_FILE && data != null) {
      doRestore(data);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarding to EasyPermissions is what makes onPermissionsGranted and onPermissionsDenied
    // fire.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override
  public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

  }

  @Override
  public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    // Only a permanent denial of at least one permission opens the dialog that leads to the app's
    // system settings; a plain denial does nothing more.
    if(EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
      new AppSettingsDialog.Builder(this).build().show();
    }
  }

  @Override
  public void onExportFasting() {
    // The same two-permission gate guards onBackUp and onRestoreBackUp.
    if (EasyPermissions.hasPermissions(this, permissions)) {
      showExportFormDialog();
    } else {
      showRationaleDialog();
    }
  }

  @Override
  public void onChangeTheme() {
    // The process restart is posted 600 ms later on the main looper rather than run at once.
    new Handler(Looper.getMainLooper()).postDelayed(() -> ProcessPhoenix.triggerRebirth(this), 600);
  }

  @Override
  public void onBackUp() {
    if (EasyPermissions.hasPermissions(this, permissions)) {
      mBackupRestore.backup();
    } else {
      showRationaleDialog();
    }
  }

  @Override
  public void onRestoreBackUp() {
    if (EasyPermissions.hasPermissions(this, permissions)) {
      performSearchFile();
    } else {
      showRationaleDialog();
    }
  }

  @Override
  public void onChangeStickyNotification(boolean stickyNotification) {
    // The fasting service is restarted only while a fast is in progress: stopped now, then started
    // 300 ms later with the new sticky flag.
    if (preferencesHelper.getPrefIsFastingOnProgress()) {
      MainActivity.stopFastingService(this);
      new Handler(Looper.getMainLooper()).postDelayed(() -> MainActivity.startFastingService(SettingsActivity.this, stickyNotification), 300);
    }
    // Turning the sticky notification off never prompts; turning it on under API M or later offers
    // the battery-optimization exemption.
    if (stickyNotification && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      notifyUserToRequestDozeModeWhitelist();
    }
  }

  @Override
  public void navigateToPurchase() {
    Navigator.navigateToPurchaseActivity(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Disposing cancels any export query still running, so its onSuccess cannot open dialogs after
    // the activity is gone.
    if (!compositeDisposable.isDisposed()) {
      compositeDisposable.dispose();
    }
  }
}
