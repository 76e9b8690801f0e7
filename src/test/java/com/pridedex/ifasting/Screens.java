package com.pridedex.ifasting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pridedex.ifasting.R;

import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** What a person does on a screen: wait, answer a dialog, find a bottom sheet. */
public final class Screens {
    private Screens() {
    }

    /** Lets the main thread run what is due, and background work finish. */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks, then lets the click's work run (ButterKnife takes the next click only after that). */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Lays a list out on a tall screen, so that every row is a child view. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    public static void wait(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        idle();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Dialog> T latestDialog() {
        idle();
        return (T) ShadowDialog.getLatestDialog();
    }

    /** Clicks a button (DialogInterface.BUTTON_*) of the newest AppCompat alert dialog. */
    public static void answer(int which) {
        Dialog dialog = latestDialog();
        Button button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        idle();
    }

    public static void confirm() {
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    /** Picks a period (week, month, year, range) from a log screen's period menu. */
    public static void choosePeriod(Activity screen, int index) {
        click(screen.findViewById(R.id.stats_variation));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(index));
        idle();
    }

    /** The shown dialog fragment of that type. */
    public static <T extends DialogFragment> T sheet(FragmentActivity activity, Class<T> type) {
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return type.cast(f);
            }
        }
        throw new AssertionError("No " + type.getSimpleName() + " is shown");
    }
}
