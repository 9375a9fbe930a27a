/*
 * Shared superclass for the app's dialogs, adding nothing to DialogFragment.
 */
package com.zenritix.hotface.base;

import android.support.v4.app.DialogFragment;

public class BaseDialog extends DialogFragment{


}
