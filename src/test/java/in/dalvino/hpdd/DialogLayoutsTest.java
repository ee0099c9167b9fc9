package in.dalvino.hpdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The dialog layouts that the game's Android code inflates hold the views it looks up, of the types
 * it casts them to; the message dialog keeps the numeric ids that ShowMessageDialogTask names.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogLayoutsTest {

    private static View inflate(int layout) {
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
    }

    private static void assertDialog(int layout, int edit, int button) {
        View root = inflate(layout);
        assertTrue(root instanceof LinearLayout);
        assertTrue(root.findViewById(edit) instanceof EditText);
        Button confirm = root.findViewById(button);
        assertTrue(confirm.getText().length() > 0);
    }

    @Test
    public void dialogsHoldTheViewsTheirCallersBind() {
        assertDialog(2130903051, 2131361792, 2131361793);
        assertDialog(R.layout.input, R.id.input, R.id.confirm);
        assertDialog(R.layout.input, R.id.username, R.id.submit);
        assertDialog(R.layout.input2, R.id.username, R.id.submit);
        assertDialog(R.layout.input3, R.id.username, R.id.submit);
        assertDialog(R.layout.input_edittext, R.id.dialog_edit, R.id.dialog_confirm);
        assertDialog(R.layout.password_edittext, R.id.dialog_edit, R.id.dialog_confirm);
        assertDialog(R.layout.login_dialog, R.id.dialogPassword, R.id.dialogConfirm);
        assertEquals(2130903051, R.layout.msg);
        assertTrue(inflate(R.layout.web_view).findViewById(R.id.web_view) instanceof WebView);
    }
}
