/*
 * Empty subclass of DaggerBottomSheetDialogFragment that gives the app's bottom sheets one shared
 * base type.
 */
package com.pridedex.ifasting.ui.base;

public class BaseBottomSheetFragment extends DaggerBottomSheetDialogFragment {

}
