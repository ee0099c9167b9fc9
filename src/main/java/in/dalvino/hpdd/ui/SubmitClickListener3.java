/*
 * Closes the dialog, trims the EditText's content and, when something remains, posts an
 * UpdateLabelRunnable so the scene2d label changes on the libGDX render thread rather than the
 * Android UI thread.
 */
package in.dalvino.hpdd.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

final class SubmitClickListener3 implements View.OnClickListener {
    final InputDialogRunnable owner;
    private final Dialog dialog;
    private final EditText input;
    private final Label label;

    SubmitClickListener3(InputDialogRunnable owner, Dialog dialog, EditText input, Label label) {
        this.owner = owner;
        this.dialog = dialog;
        this.input = input;
        this.label = label;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();

        final String text = input.getText().toString().trim();

        // Blank or whitespace-only input leaves the label unchanged.
        if (!text.equals("")) {
            Gdx.app.postRunnable(new UpdateLabelRunnable(this, text, label));
        }
    }
}
