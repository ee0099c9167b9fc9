/*
 * TimerTask that asks Android's InputMethodManager, taken from the Activity reached through
 * owner.owner.activity.activity, to show the soft keyboard for the given EditText with no flags;
 * it runs on the Timer's thread.
 */
package in.dalvino.hpdd.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

final class ShowKeyboardTask2 extends TimerTask {
    final InputDialogRunnable owner;
    private final EditText input;

    ShowKeyboardTask2(InputDialogRunnable owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final void run() {
        ((InputMethodManager) owner.owner.activity.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
    }
}
