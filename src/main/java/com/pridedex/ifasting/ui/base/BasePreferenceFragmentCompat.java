/*
 * Abstract, empty subclass of DaggerPreferenceFragmentCompat that gives preference screens one
 * shared base type.
 */
package com.pridedex.ifasting.ui.base;

public abstract class BasePreferenceFragmentCompat extends DaggerPreferenceFragmentCompat {

}
