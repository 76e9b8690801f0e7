// Replacement for the colour preference library (no registry serves it): a preference that stores an
// int colour and lets the user pick one of a few colours in a dialog.
package com.kizitonwose.colorpreferencecompat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.preference.Preference;

public class ColorPreferenceCompat extends Preference {
    /**
     * This stub always offers these six fixed colours. The library reads the colours it offers
     * from the preference's XML attributes.
     */
    private static final int[] COLORS = {0xFF1E88E5, 0xFF43A047, 0xFFE53935, 0xFFFB8C00, 0xFF8E24AA, 0xFF546E7A};
    private int value;

    public ColorPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, COLORS[0]);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        value = getPersistedInt(defaultValue == null ? COLORS[0] : (Integer) defaultValue);
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void onClick() {
        LinearLayout row = new LinearLayout(getContext());
        int size = (int) (48 * getContext().getResources().getDisplayMetrics().density);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(getTitle()).setView(row).create();
        for (int color : COLORS) {
            View swatch = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            circle.setStroke(color == value ? size / 8 : 0, 0xFF000000);
            swatch.setBackground(circle);
            swatch.setOnClickListener(v -> {
                if (callChangeListener(color)) {
                    value = color;
                    persistInt(color);
                    notifyChanged();
                }
                dialog.dismiss();
            });
            row.addView(swatch, new LinearLayout.LayoutParams(size, size, 1));
        }
        dialog.show();
    }
}
