/*
 * No-op String OnDialogClick; subclasses override only the callbacks they need.
 */
package com.obrevo.dialog.callback;

public class SimpleDialogClick implements OnDialogClick<String> {
    @Override
    public void onSureClick(String result) {

    }

    @Override
    public void onCancelClick() {

    }
}
