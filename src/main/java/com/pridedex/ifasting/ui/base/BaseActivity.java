/*
 * Base for the app's screens. In onCreate it applies the theme saved in preferences, inflates the
 * subclass layout, binds views and wires the optional bottom navigation bar. On each onStart it
 * highlights the menu item the subclass reports as current. Subclasses must supply
 * getLayoutResourceId and may override getNavigationSelectedMenuItemId; the remaining helpers
 * replace fragments, compute a fast's end time and clear notifications.
 */
package com.pridedex.ifasting.ui.base;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.enums.ThemeType;
import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.navigation.Navigator;

import dagger.android.support.DaggerAppCompatActivity;

import java.util.Calendar;
import java.util.Objects;

import javax.inject.Inject;

public abstract class BaseActivity extends DaggerAppCompatActivity {

  private static final String TAG = "BaseActivity";

  /**
   * Filled during super.onCreate by DaggerAppCompatActivity's injection, which is why onCreate
   * reads it only after that call; it is package-private so the injector in this package can
   * assign it.
   */
  @Inject
  PreferencesHelper preferencesHelper;

  /**
   * Nullable so screens without a bottom bar can extend this class; initBottomNavigationView skips
   * the listener when it is absent.
   */
  @Nullable
  @BindView(R.id.bottomnavigationview)
  BottomNavigationView bottomNavigationView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The theme must be set before setContentView, otherwise the layout inflates with the manifest
    // theme.
    setAppTheme(preferencesHelper.getPrefThemeType(this));
    setContentView(getLayoutResourceId());
    // Binding needs the inflated layout, and the listener setup needs the bound view, hence this
    // order.
    ButterKnife.bind(this);
    initBottomNavigationView();
  }

  private void initBottomNavigationView() {
    if (bottomNavigationView != null) {
      // Every item opens its screen with REORDER_TO_FRONT, so an existing instance moves forward
      // instead of a new one being stacked, and overridePendingTransition(0, 0) suppresses the
      // switch animation.
      bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
        switch (item.getItemId()) {
          case R.id.navigation_fasting:
            Navigator.navigateToFastingActivity(
                BaseActivity.this,
                new int[]{Intent.FLAG_ACTIVITY_REORDER_TO_FRONT});
            overridePendingTransition(0, 0);
            return true;
          case R.id.navigation_home:
            Navigator.navigateToMainActivity(
                BaseActivity.this,
                new int[]{Intent.FLAG_ACTIVITY_REORDER_TO_FRONT});
            overridePendingTransition(0, 0);
            return true;
          case R.id.navigation_stat:
            Navigator.navigateToStatActivity(
                BaseActivity.this,
                new int[]{Intent.FLAG_ACTIVITY_REORDER_TO_FRONT});
            overridePendingTransition(0, 0);
            return true;
          case R.id.navigation_weight:
            Navigator.navigateToWeightActivity(
                BaseActivity.this,
                new int[]{Intent.FLAG_ACTIVITY_REORDER_TO_FRONT});
            overridePendingTransition(0, 0);
            return true;
        }
        // Unknown ids also return true, so the tapped item still shows as selected.
        return true;
      });
    }
  }

  /**
   * Runs from onStart so the highlight matches the visible screen after it is reordered to the
   * front; a null id leaves the bar untouched.
   */
  private void updateNavigationBarState() {
    Integer selectedItemId = getNavigationSelectedMenuItemId();
    if (selectedItemId != null) {
      selectBottomNavigationBarItem(selectedItemId);
    }
  }

  /**
   * Requires the bar to be bound and the id to exist in its menu, since findItem returns null
   * otherwise and setChecked would then throw.
   */
  private void selectBottomNavigationBarItem(int itemId) {
    MenuItem item = bottomNavigationView.getMenu().findItem(itemId);
    item.setChecked(true);
  }

  /**
   * A null or unrecognized value matches no branch and leaves the manifest theme in place.
   */
  private void setAppTheme(String themeType) {
    if (Objects.equals(themeType, ThemeType.DEFAULT.theme)) {
      this.setTheme(R.style.AppTheme_Default);
    } else if (Objects.equals(themeType, ThemeType.DARK.theme)) {
      this.setTheme(R.style.AppTheme_Dark);
    } else if (Objects.equals(themeType, ThemeType.GREEN_LEAF.theme)) {
      this.setTheme(R.style.AppTheme_GreenLeaf);
    } else if (Objects.equals(themeType, ThemeType.AQUA_DEEP.theme)) {
      this.setTheme(R.style.AppTheme_AquaDeep);
    } else if (Objects.equals(themeType, ThemeType.DEEP_FIR.theme)) {
      this.setTheme(R.style.AppTheme_DeepFir);
    } else if (Objects.equals(themeType, ThemeType.MIDNIGHT_BLUE.theme)) {
      this.setTheme(R.style.AppTheme_MidnightBlue);
    } else if (Objects.equals(themeType, ThemeType.NUTMEG.theme)) {
      this.setTheme(R.style.AppTheme_Nutmeg);
    } else if (Objects.equals(themeType, ThemeType.MINSK.theme)) {
      this.setTheme(R.style.AppTheme_Minsk);
    } else if (Objects.equals(themeType, ThemeType.CLARET.theme)) {
      this.setTheme(R.style.AppTheme_Claret);
    } else if (Objects.equals(themeType, ThemeType.BOULDER.theme)) {
      this.setTheme(R.style.AppTheme_Boulder);
    }
  }

  /**
   * Uses replace, so any fragment already in the container is removed. It does nothing while the
   * activity is finishing or destroyed. commitAllowingStateLoss avoids the exception after state
   * is saved, at the cost of the change being lost if that state is later restored.
   */
  protected void addFragment(int resourceId, Fragment fragment, String tag, boolean addToBackStack) {
    if (!isFinishing() && !isDestroyed()) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.replace(resourceId, fragment, tag);
      if (addToBackStack) {
        transaction.addToBackStack(tag);
      }
      transaction.commitAllowingStateLoss();
    }
  }

  protected abstract @LayoutRes int getLayoutResourceId();

  /**
   * Subclasses return their own menu item id; the default null means nothing is highlighted.
   */
  protected Integer getNavigationSelectedMenuItemId() {
    return null;
  }

  /**
   * Mutates and returns the same Calendar. Setting HOUR_OF_DAY past 23 rolls over on the default
   * lenient calendar, e.g. a 20:00 start plus 16 gives hour 36, which resolves to 12:00 the next
   * day.
   */
  protected Calendar computeFastingDurationEnd(Calendar startCal, int mDefaultTargetHours) {
    startCal.set(Calendar.HOUR_OF_DAY, startCal.get(Calendar.HOUR_OF_DAY) + (mDefaultTargetHours));
    return startCal;
  }

  /**
   * Cancels every notification this app has posted, not only the fasting one.
   */
  protected void removeAllNotification() {
    NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
    if (manager != null) {
      manager.cancelAll();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    updateNavigationBarState();
  }
}
