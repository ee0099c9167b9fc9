package in.dalvino.hpdd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.utils.Array;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.GameTestSupport;
import in.dalvino.hpdd.R;
import in.dalvino.hpdd.ShadowGdxAndroidGraphics;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The Android input dialogs that the game's panels open. The panels themselves are libGDX groups whose
 * constructors need GL natives, so each test takes a bare panel (no constructor run) holding only the fields
 * the dialog writes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGdxAndroidGraphics.class)
public class InputDialogsTest {
    private GameApp game;

    @Before
    public void start() {
        game = GameTestSupport.startGame();
    }

    @After
    public void clearGdx() {
        GameTestSupport.clearGdx();
    }

    @Test
    public void chatMessageIsCappedAt25AndAnEmptyOneChangesNothing() throws Exception {
        ChatPanel chat = bare(ChatPanel.class);
        chat.game = game;
        chat.inputText = "旧消息";
        ShowMessageDialogTask task = new ShowMessageDialogTask(new MessageInputListener(chat));

        type(task, 2131361792, 2131361793, "   ");
        assertEquals("旧消息", chat.inputText);
        type(task, 2131361792, 2131361793, "abcdefghijklmnopqrstuvwxyz0123");
        assertEquals("abcdefghijklmnopqrstuvwxy", chat.inputText);
    }

    @Test
    public void loginNameAndPasswordDialogsRefuseTooLongEntries() throws Exception {
        LoginPanel panel = bare(LoginPanel.class);
        panel.username = "用户名";
        ShowInputDialogTask name = new ShowInputDialogTask(new UsernameClickListener(panel, game), game);
        type(name, R.id.input, R.id.confirm, "");
        assertEquals("用户名", panel.username);
        type(name, R.id.input, R.id.confirm, "a-name-of-16-chr");
        assertEquals("用户名长度不能超过15", ShadowToast.getTextOfLatestToast());
        assertEquals("用户名", panel.username);

        PasswordDialogTask password = new PasswordDialogTask(new OpenPasswordListener(panel, game), game);
        type(password, R.id.dialogPassword, R.id.dialogConfirm, "12345678901234567890123456");
        assertEquals("密码长度不能超过25", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileDialogRefusesShortPasswordsAndTrimsNicknames() throws Exception {
        ProfileEditGroup profile = bare(ProfileEditGroup.class);
        profile.game = game;
        profile.passwordMode = true;
        ShowInputDialogTask2 task = new ShowInputDialogTask2(profile, null, "pwd");
        type(task, R.id.dialog_edit, R.id.dialog_confirm, "12345");
        assertEquals("请填入正确信息!", ShadowToast.getTextOfLatestToast());
        assertNull(profile.inputValue);

        profile.passwordMode = false;
        profile.nicknameMode = true;
        type(task, R.id.dialog_edit, R.id.dialog_confirm, "一二三四五六七八九十十一");
        assertEquals("一二三四五六七八九", profile.inputValue);
    }

    @Test
    public void spreadDialogOpensTheLayoutItsPanelAsksFor() throws Exception {
        SpreadScreen spread = bare(SpreadScreen.class);
        spread.activity = game;
        spread.wideLayout = true;
        new InputDialogRunnable(spread, null).run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText field = dialog.findViewById(R.id.username);
        field.setText(" ");
        ((Button) dialog.findViewById(R.id.submit)).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, pendingRenderTasks());

        new InputDialogRunnable(spread, null).run();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.username)).setText("qh1001");
        ((Button) dialog.findViewById(R.id.submit)).performClick();
        assertEquals(1, pendingRenderTasks());
    }

    /** What the dialogs hand to the libGDX render thread, which never runs here. */
    private int pendingRenderTasks() throws Exception {
        Field runnables = AndroidApplication.class.getDeclaredField("runnables");
        runnables.setAccessible(true);
        return ((Array<?>) runnables.get(game.activity)).size;
    }

    /** Opens the dialog as the panel's handler would, types text and presses its button. */
    private static void type(Runnable task, int field, int button, String text) {
        task.run();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(field)).setText(text);
        ((Button) dialog.findViewById(button)).performClick();
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object u = unsafe.get(null);
        return (T) u.getClass().getMethod("allocateInstance", Class.class).invoke(u, type);
    }
}
