package com.velvovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.payment.PaymentServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    private PaymentServer server;

    @Before
    public void setUp() throws Exception {
        server = new PaymentServer();
        HttpUtil.serverUrl = server.url();
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the payment screen with the extras the ee CU method gives, and waits for the good. */
    private PaymentActivity start() {
        Bundle b = new Bundle();
        b.putCharSequence("softcode", "app1");
        b.putCharSequence("keys", "key1");
        b.putCharSequence("company", "Dalvino");
        b.putCharSequence("customer", "player1");
        b.putCharSequence("softgood", "100 gold");
        b.putBoolean("ui_horizontal", true);
        b.putCharSequence("money", "600");
        b.putCharSequence("gamename", "hpdd");
        b.putCharSequence("softserver", "hpdd");
        b.putCharSequence("playername", "ext");
        b.putCharSequence("orderno", "1400000000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtras(b);
        final PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        waitFor(() -> !activity.progressDialog.isShowing());
        return activity;
    }

    /** Runs the main looper, 100 ms of its clock at a time, until done (the server answers on worker threads). */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** Clicks the view under root that shows this text or hint. */
    static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View root, String text) {
        if (root instanceof TextView && (text.equals(((TextView) root).getText().toString())
                || text.equals(String.valueOf(((TextView) root).getHint())))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Context context, String name) {
        return UiFunctions.text(context, name);
    }

    /** Confirms the order and goes on with the charge type of that payfalg. */
    private void chooseAndGoOn(PaymentActivity activity, int payfalg) {
        click(activity.contentFrame, text(activity, "linkpay_confirm_order"));
        ChargeTypeLayout layout = activity.chargeTypeLayout;
        ListView list = (ListView) layout.getChildAt(1);
        shadowOf(list).populateItems();
        for (int i = 0; i < layout.payItems.size(); i++) {
            if (layout.payItems.get(i).get("payfalg").equals(payfalg)) {
                ViewGroup row = (ViewGroup) list.getChildAt(i / 2);
                row.getChildAt(i % 2).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        click(layout, text(activity, "linkpay_next_step"));
    }

    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void assertReturned(Activity activity, int result) {
        assertTrue(activity.isFinishing());
        assertEquals(1000, shadowOf(activity).getResultCode());
        assertEquals(result, shadowOf(activity).getResultIntent().getIntExtra("result", -1));
    }

    @Test
    public void confirmingTheOrderShowsTheOpenChargeTypes() {
        server.setChannels("0", "0", "1", "1");
        PaymentActivity activity = start();
        assertEquals("app1-600", PaymentActivity.static_goodid);
        click(activity.contentFrame, text(activity, "linkpay_confirm_order"));
        ChargeTypeLayout layout = activity.chargeTypeLayout;
        assertEquals(layout, activity.contentFrame.getChildAt(0));
        assertEquals(2, layout.payItems.size());
        ListView list = (ListView) layout.getChildAt(1);
        shadowOf(list).populateItems();
        ((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PaymentActivity.SHENZHOUFUFLAG, layout.flag);
        assertEquals(true, layout.payItems.get(1).get("IsCheck"));
        assertEquals(false, layout.payItems.get(0).get("IsCheck"));
    }

    @Test
    public void aChannelThatIsNotFourCharactersIsRefused() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putString("CHINA_UNICOM_MOBILE_CHANNEL", "U01");
        Intent intent = new Intent(context, PaymentActivity.class).putExtra("money", "600");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        assertEquals(text(activity, "linkpay_wrong_channelid"), shadowOf(latestAlert()).getMessage().toString());
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(1000, shadowOf(activity).getResultCode());
    }

    @Test
    public void unicomSmsBindsTheNumberThenPaysAndReturnsTheResult() {
        PaymentActivity activity = start();
        chooseAndGoOn(activity, PaymentActivity.CHINAUNICOMSMSFLAG);
        assertEquals(text(activity, "linkpay_send_sms_text_char"), shadowOf(latestAlert()).getMessage().toString());
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("1065556000000000", sms.getDestinationAddress());
        server.confirm(sms.getText(), "18612345678");
        waitFor(() -> activity.contentFrame.getChildAt(0) instanceof ChinaunicomSMSPaymentLatyout);
        assertEquals(sms.getText(), server.lastRequest("gPayCheckRandomC").optString("random"));
        assertEquals("18612345678", DataTool.getShareData(activity, "payment_playerid"));

        click(activity.contentFrame, text(activity, "linkpay_to_buy"));
        waitFor(() -> PaymentActivity.smspaymentid.length() > 0);
        assertEquals("18612345678", server.lastRequest("gPaySmsC").optString("mobile"));
        server.confirm(PaymentActivity.smspaymentid, "18612345678");
        waitFor(() -> activity.contentFrame.getChildAt(0) instanceof ChargeSuccessLayout);
        click(activity.contentFrame, text(activity, "linkpay_back_game"));
        assertReturned(activity, 0);
    }

    @Test
    public void anUnansweredSmsAsksForTheNumberAndItsCode() {
        PaymentActivity activity = start();
        chooseAndGoOn(activity, PaymentActivity.CHINAUNICOMSMSFLAG);
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof EnterPhoneNumberDialog);
        Dialog numberDialog = ShadowDialog.getLatestDialog();
        View numberForm = numberDialog.findViewById(android.R.id.content);

        click(numberForm, text(activity, "linkpay_determine"));
        assertEquals(text(activity, "linkpay_enter_right_phonenumber"), ShadowToast.getTextOfLatestToast());
        assertTrue(numberDialog.isShowing());

        ((EditText) find(numberForm, "")).setText("18612345678");
        click(numberForm, text(activity, "linkpay_determine"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof EnterVerificationCodeDialog);
        View codeForm = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((EditText) find(codeForm, text(activity, "linkpay_please_enter_verificationcode")))
                .setText(server.codeSentTo("18612345678"));
        click(codeForm, text(activity, "linkpay_determine"));
        waitFor(() -> activity.contentFrame.getChildAt(0) instanceof ChinaunicomSMSPaymentLatyout);
        assertEquals("18612345678", DataTool.getShareData(activity, "payment_playerid"));
    }
}
