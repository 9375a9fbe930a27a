/*
 * Callback pair for a two-choice dialog, one method per answer.
 */
package com.zenritix.hotface.interfaces;

public interface OnYesNoDialogListener {
    void onOk();
    void onCancel();
}
