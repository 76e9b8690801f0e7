/*
 * Dagger module that contributes no bindings.
 */
package com.pridedex.ifasting.di.modules;

import dagger.Module;

@Module
public class FragmentModule {
}
