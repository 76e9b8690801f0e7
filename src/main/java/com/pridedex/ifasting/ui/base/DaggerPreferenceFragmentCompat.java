/*
 * Abstract preference screen base that injects itself through dagger-android when attached. It
 * exposes its injected dispatching injector so child fragments can get theirs from it.
 */
package com.pridedex.ifasting.ui.base;

import android.content.Context;

import androidx.preference.PreferenceFragmentCompat;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * A preference screen that is injected when it attaches, like dagger-android's DaggerFragment.
 */
public abstract class DaggerPreferenceFragmentCompat extends PreferenceFragmentCompat implements HasAndroidInjector {

    @Inject
    DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public void onAttach(Context context) {
        // Injection precedes super.onAttach so fields are ready before onCreatePreferences and
        // later callbacks.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
