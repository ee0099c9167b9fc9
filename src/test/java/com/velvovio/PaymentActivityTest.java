/*
 * Drives PaymentActivity under Robolectric against a local PaymentServer. Its address goes into
 * HttpUtil.serverUrl before each test, and the SIM operator is set to 46001. Each test starts the
 * activity with the extras from start, waits until the good query's progress dialog is gone, then
 * clicks through views found by their text or hint. The server answers on worker threads, so
 * waitFor advances the main looper's clock until a condition holds. Outcomes are read from the
 * server's recorded requests, shown dialogs and toasts, shared preferences, and the activity's
 * result code and intent.
 */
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

import com.sun.net.httpserver.HttpServer;

import in.dalvino.ee.EeTestSupport;

import org.json.JSONObject;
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
    /**
     * A new server is made in setUp and stopped in tearDown, so recorded requests, channel
     * settings and card acceptance never carry from one test to the next.
     */
    private PaymentServer server;

    @Before
    public void setUp() throws Exception {
        server = new PaymentServer();
        // HttpUtil.serverUrl is static; a test that points it elsewhere changes every later
        // request in that test until it is set back.
        HttpUtil.serverUrl = server.url();
        Context context = RuntimeEnvironment.getApplication();
        // The SMS tests rely on this operator; theChargeButtonWantsAChoiceAndSmsAUnicomSim
        // switches it to 46000 to get the refusal toast.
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
        // With softcode app1, this money gives the good id app1-600 that the tests expect in
        // static_goodid and in the card and Alipay requests.
        b.putCharSequence("money", "600");
        b.putCharSequence("gamename", "hpdd");
        b.putCharSequence("softserver", "hpdd");
        b.putCharSequence("playername", "ext");
        b.putCharSequence("orderno", "1400000000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtras(b);
        // setup() runs create, start and resume, and the activity starts its good query from
        // there.
        final PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        // The progress dialog covers the good query, so a test begins only once the answer has
        // dismissed it.
        waitFor(() -> !activity.progressDialog.isShowing());
        return activity;
    }

    /** Runs the main looper, 100 ms of its clock at a time, until done (the server answers on worker threads). */
    static void waitFor(BooleanSupplier done) {
        // At most 600 rounds of 100 ms of looper time, a minute of simulated clock in all. The 5
        // ms real sleep gives the server's threads a chance to answer, and the final assert fails
        // the test if the condition never came true.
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
        // performClick runs the listener at once; idling the looper then runs whatever it posted.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View root, String text) {
        // Depth-first, returning the first TextView whose text or hint equals the string, so a
        // text shown twice finds the earlier view in the tree. An empty string matches an empty
        // EditText, which is how the number field is reached.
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
        // Texts are looked up by name through UiFunctions, so no literal interface strings are
        // written in the tests.
        return UiFunctions.text(context, name);
    }

    /** Confirms the order and goes on with the charge type of that payfalg. */
    private void chooseAndGoOn(PaymentActivity activity, int payfalg) {
        click(activity.contentFrame, text(activity, "linkpay_confirm_order"));
        ChargeTypeLayout layout = activity.chargeTypeLayout;
        // The second child of the layout is the list, and it holds two charge types to a row. Item
        // i is therefore cell i % 2 of row i / 2; for example, item 3 is the second cell of row 1.
        ListView list = (ListView) layout.getChildAt(1);
        // Robolectric's ListView builds no rows until populateItems asks for them.
        shadowOf(list).populateItems();
        for (int i = 0; i < layout.payItems.size(); i++) {
            // Each item is a map, and payfalg holds the boxed flag, so equals compares it with the
            // autoboxed int.
            if (layout.payItems.get(i).get("payfalg").equals(payfalg)) {
                ViewGroup row = (ViewGroup) list.getChildAt(i / 2);
                row.getChildAt(i % 2).performClick();
            }
        }
        // Runs what the cell click posted before pressing next step.
        shadowOf(Looper.getMainLooper()).idle();
        click(layout, text(activity, "linkpay_next_step"));
    }

    private static AlertDialog latestAlert() {
        // The last AlertDialog shown, or null when none has been.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static String alertMessage() {
        // An empty string when no dialog was shown, so a comparison with an expected message fails
        // instead of throwing.
        return latestAlert() == null ? "" : String.valueOf(shadowOf(latestAlert()).getMessage());
    }

    private static void assertReturned(Activity activity, int result) {
        assertTrue(activity.isFinishing());
        // Every finished payment here uses result code 1000. The outcome is the int extra result:
        // 0 after a completed charge and 1 after a failed or abandoned one.
        assertEquals(1000, shadowOf(activity).getResultCode());
        assertEquals(result, shadowOf(activity).getResultIntent().getIntExtra("result", -1));
    }

    @Test
    public void confirmingTheOrderShowsTheOpenChargeTypes() {
        // Going by the other channel tests, 0 opens a channel and 1 closes it; two open channels
        // give exactly two charge types.
        server.setChannels("0", "0", "1", "1");
        PaymentActivity activity = start();
        // The good id is softcode and money joined by a dash.
        assertEquals("app1-600", PaymentActivity.static_goodid);
        click(activity.contentFrame, text(activity, "linkpay_confirm_order"));
        ChargeTypeLayout layout = activity.chargeTypeLayout;
        // Confirming the order puts the charge-type list in the content frame as its first child.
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
        // Puts a three-character channel into the app's manifest meta-data.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putString("CHINA_UNICOM_MOBILE_CHANNEL", "U01");
        // Only the money extra is given; the wrong channel alone is enough to end the screen.
        Intent intent = new Intent(context, PaymentActivity.class).putExtra("money", "600");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        assertEquals(text(activity, "linkpay_wrong_channelid"), alertMessage());
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // A refused channel still finishes with result code 1000.
        assertEquals(1000, shadowOf(activity).getResultCode());
    }

    @Test
    public void unicomSmsBindsTheNumberThenPaysAndReturnsTheResult() {
        PaymentActivity activity = start();
        chooseAndGoOn(activity, PaymentActivity.CHINAUNICOMSMSFLAG);
        // No number is bound yet, so choosing SMS first asks before sending a binding text.
        assertEquals(text(activity, "linkpay_send_sms_text_char"), alertMessage());
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        // The shadow SmsManager records the text instead of sending it.
        assertEquals("1065556000000000", sms.getDestinationAddress());
        // The server is told this text came from this number. The activity then checks it through
        // gPayCheckRandomC, sending the same text as random.
        server.confirm(sms.getText(), "18612345678");
        waitFor(() -> activity.contentFrame.getChildAt(0) instanceof ChinaunicomSMSPaymentLatyout);
        assertEquals(sms.getText(), server.lastRequest("gPayCheckRandomC").optString("random"));
        // The bound number is saved in shared preferences under payment_playerid.
        assertEquals("18612345678", DataTool.getShareData(activity, "payment_playerid"));

        click(activity.contentFrame, text(activity, "linkpay_to_buy"));
        // smspaymentid is a static string, filled once the gPaySmsC answer arrives.
        waitFor(() -> PaymentActivity.smspaymentid.length() > 0);
        assertEquals("18612345678", server.lastRequest("gPaySmsC").optString("mobile"));
        // Confirming that payment id from the bound number completes the charge, and the success
        // page replaces the form.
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
        // The server is never told of this text, so after the wait the activity falls back to
        // asking for the number in a dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof EnterPhoneNumberDialog);
        Dialog numberDialog = ShadowDialog.getLatestDialog();
        View numberForm = numberDialog.findViewById(android.R.id.content);

        // With the field still empty, the number is refused with a toast and the dialog stays
        // open.
        click(numberForm, text(activity, "linkpay_determine"));
        assertEquals(text(activity, "linkpay_enter_right_phonenumber"), ShadowToast.getTextOfLatestToast());
        assertTrue(numberDialog.isShowing());

        ((EditText) find(numberForm, "")).setText("18612345678");
        // With the number typed into the field found by its empty text, confirming asks the server
        // to send a code to it.
        click(numberForm, text(activity, "linkpay_determine"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof EnterVerificationCodeDialog);
        View codeForm = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((EditText) find(codeForm, text(activity, "linkpay_please_enter_verificationcode")))
                .setText(server.codeSentTo("18612345678"));
        // The code typed in is the one the server issued for this number, read straight from it.
        click(codeForm, text(activity, "linkpay_determine"));
        waitFor(() -> activity.contentFrame.getChildAt(0) instanceof ChinaunicomSMSPaymentLatyout);
        assertEquals("18612345678", DataTool.getShareData(activity, "payment_playerid"));
    }

    @Test
    public void aPrepaidCardFormIsSentToTheServer() {
        PaymentActivity activity = start();
        chooseAndGoOn(activity, PaymentActivity.SHENZHOUFUFLAG);
        View form = activity.contentFrame.getChildAt(0);
        assertTrue(form instanceof ShenZhouFuLayout);
        click(form, text(activity, "linkpay_chinaunicom"));
        // The card type and the 10 yuan value are picked by their button texts.
        click(form, "10" + text(activity, "linkpay_yuan"));
        ((EditText) find(form, text(activity, "linkpay_account"))).setText("1234567890");
        ((EditText) find(form, text(activity, "linkpay_password"))).setText("9876");
        click(form, text(activity, "linkpay_recharge"));
        // The server refuses cards until acceptCards(true), so the first recharge ends in its
        // refusal text shown as a toast.
        waitFor(() -> "card refused".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject card = server.lastRequest("gPaySZFC");
        assertEquals("1234567890", card.optString("cardno"));
        assertEquals("9876", card.optString("cardpwd"));
        assertEquals(10, card.optInt("cardmoney"));
        // The card type button picked above is sent as cardtype 2.
        assertEquals(2, card.optInt("cardtype"));
        assertEquals("app1-600", card.optString("goodid"));

        server.acceptCards(true);
        // The same filled form is sent again, and this time it is accepted.
        click(form, text(activity, "linkpay_recharge"));
        waitFor(() -> activity.contentFrame.getChildAt(0) instanceof ChargeSuccessLayout);
        click(activity.contentFrame, text(activity, "linkpay_back_game"));
        assertReturned(activity, 0);
    }

    @Test
    public void anUnpaidAlipayOrderShowsTheFailureAndReturnsIt() {
        PaymentActivity activity = start();
        chooseAndGoOn(activity, PaymentActivity.ZHIFUBAOFLAG);
        // The server leaves this Alipay order unpaid, so the failure alert follows the gZFBAPI
        // request.
        waitFor(() -> text(activity, "linkpay_sms_pay_faild").equals(alertMessage()));
        assertEquals("app1-600", server.lastRequest("gZFBAPI").optString("goodid"));
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the failure alert returns result 1.
        assertReturned(activity, 1);
    }

    @Test
    public void anAlipayOrderAnsweredWithAPageShowsTheFailure() throws Exception {
        PaymentActivity activity = start();
        HttpServer[] page = new HttpServer[1];
        // EeTestSupport.serve puts into page[0] a server that answers with this HTML. Its address
        // replaces the payment server for the rest of the test, so the Alipay request gets a page
        // instead of order data.
        HttpUtil.serverUrl = EeTestSupport.serve(page, "<html>502 Bad Gateway</html>".getBytes("UTF-8"));
        chooseAndGoOn(activity, PaymentActivity.ZHIFUBAOFLAG);
        waitFor(() -> text(activity, "linkpay_getzfbpaymentmessage_faild").equals(alertMessage()));
        // The page server is stopped here because tearDown stops only the payment server.
        page[0].stop(0);
    }

    @Test
    public void tenpayOpensTheWebPageWithThePostData() {
        PaymentActivity activity = start();
        chooseAndGoOn(activity, PaymentActivity.CAIFUTONGFLAG);
        // The charge opens WebPageActivity, handing it the cftReceive.jsp address and the form to
        // post.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + "cftReceive.jsp", page.getStringExtra("wapUrl"));
        // The form carries the money, the good name, subject 111, and the softcode, keys and
        // customer extras.
        assertEquals("totalFee=600&body=100 gold&subject=111&softcode=app1&keys=key1&customer=player1",
                page.getStringExtra("postData"));
        WebPageActivity web = Robolectric.buildActivity(WebPageActivity.class, page).setup().get();
        // After setup, the web page's progress bar is gone.
        assertEquals(View.GONE, web.progressBar.getVisibility());
    }

    @Test
    public void leavingWhileTheSmsPaymentIsPendingReturnsAFailure() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460010123456789");
        DataTool.setShareData(context, "payment_playerid", "18612345678");
        // A stored number with a subscriber id that matches the SIM counts as bound, so SMS goes
        // straight to the payment form.
        DataTool.setShareData(context, "payment_playersi", "460010123456789");
        PaymentActivity activity = start();
        chooseAndGoOn(activity, PaymentActivity.CHINAUNICOMSMSFLAG);
        assertTrue(activity.contentFrame.getChildAt(0) instanceof ChinaunicomSMSPaymentLatyout);
        click(activity.contentFrame, text(activity, "linkpay_to_buy"));
        waitFor(() -> PaymentActivity.smspaymentid.length() > 0);

        // The exit control is outside contentFrame, so the search starts from the window's decor
        // view.
        click(activity.getWindow().getDecorView(), text(activity, "linkpay_exit"));
        // Leaving while a payment id is pending asks first.
        assertEquals(text(activity, "linkpay_sms_exit_getresult_dialog_message"), alertMessage());
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertReturned(activity, 1);
        // The failure report comes after the activity finishes, from a worker thread, so the test
        // waits for it.
        waitFor(() -> server.lastRequest("gPayFailedMsgC") != null);
        assertEquals(PaymentActivity.smspaymentid, server.lastRequest("gPayFailedMsgC").optString("smspaymentid"));
    }

    /**
     * Saves a number and subscriber id that match the SIM, so the SMS choice skips the binding
     * text.
     */
    private void bindNumber() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460010123456789");
        DataTool.setShareData(context, "payment_playerid", "18612345678");
        DataTool.setShareData(context, "payment_playersi", "460010123456789");
    }

    @Test
    public void aFailedGoodQueryEndsThePayment() {
        // Nothing listens on port 1 of the loopback address, so the good query fails and the
        // request exception alert shows.
        HttpUtil.serverUrl = "http://127.0.0.1:1/";
        PaymentActivity activity = start();
        assertEquals(text(activity, "linkpay_request_exception"), alertMessage());

        HttpUtil.serverUrl = server.url();
        // An empty softcode reaches the server, which answers with an unknown game message;
        // confirming it returns result 1.
        Intent intent = new Intent(activity.getIntent()).putExtra("softcode", "");
        activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        waitFor(() -> "unknown game".equals(alertMessage()));
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertReturned(activity, 1);
    }

    @Test
    public void withOnlySmsOpenTheOrderGoesStraightToTheSms() {
        // With only the SMS channel open, confirming the order skips the charge-type list.
        server.setChannels("0", "1", "1", "1");
        PaymentActivity activity = start();
        click(activity.contentFrame, text(activity, "linkpay_confirm_order"));
        assertEquals(text(activity, "linkpay_send_sms_text_char"), alertMessage());
        // Declining the text leaves the confirm button usable again.
        latestAlert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.confirmOrderLayout.canClick);

        // Once a number is bound, the same confirm goes straight to the SMS form.
        bindNumber();
        click(activity.contentFrame, text(activity, "linkpay_confirm_order"));
        assertTrue(activity.contentFrame.getChildAt(0) instanceof ChinaunicomSMSPaymentLatyout);
    }

    @Test
    public void withNoChargeTypeOpenThePaymentEnds() {
        server.setChannels("1", "1", "1", "1");
        PaymentActivity activity = start();
        click(activity.contentFrame, text(activity, "linkpay_confirm_order"));
        // With every channel closed, confirming ends in the no-payment alert.
        assertEquals(text(activity, "linkpay_no_payment"), alertMessage());
    }

    @Test
    public void theChargeButtonWantsAChoiceAndSmsAUnicomSim() {
        PaymentActivity activity = start();
        click(activity.contentFrame, text(activity, "linkpay_confirm_order"));
        click(activity.chargeTypeLayout, text(activity, "linkpay_next_step"));
        // Next step with nothing chosen only shows a toast.
        assertEquals(text(activity, "linkpay_choice_charge_style"), ShadowToast.getTextOfLatestToast());

        Context context = RuntimeEnvironment.getApplication();
        // Operator 46000, unlike the 46001 set in setUp, makes the SMS choice refused with a
        // toast, and the layout is clickable again.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
        // The flag is set directly, which skips the list click.
        activity.chargeTypeLayout.flag = PaymentActivity.CHINAUNICOMSMSFLAG;
        click(activity.chargeTypeLayout, text(activity, "linkpay_next_step"));
        assertEquals(text(activity, "linkpay_you_not_unicon"), ShadowToast.getTextOfLatestToast());
        assertTrue(ChargeTypeLayout.IsCanClick);
    }

    @Test
    public void anSmsPaymentLeftUnconfirmedTimesOut() {
        bindNumber();
        PaymentActivity activity = start();
        chooseAndGoOn(activity, PaymentActivity.CHINAUNICOMSMSFLAG);
        click(activity.contentFrame, text(activity, "linkpay_to_buy"));
        // The server never confirms this payment, so the looper clock runs on until the activity
        // shows the SMS error page and sets IsTimeOut.
        waitFor(() -> activity.contentFrame.getChildAt(0) instanceof GetSMSErrorLayout);
        assertTrue(PaymentActivity.IsTimeOut);

        click(activity.getWindow().getDecorView(), text(activity, "linkpay_exit"));
        // Exiting after the timeout shows a different message from the pending case, yet still
        // returns 1.
        assertEquals(text(activity, "linkpay_sms_timeout_dialog_message"), alertMessage());
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertReturned(activity, 1);
    }

    @Test
    public void aWrongVerificationCodeBindsNothing() {
        PaymentActivity activity = start();
        // The dialog is opened directly with a number preset, which skips the SMS steps.
        PaymentActivity.payment_playerid = "18612345678";
        new EnterVerificationCodeDialog(activity, activity.resultHandler).show();
        View codeForm = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // An empty code is refused with a toast.
        click(codeForm, text(activity, "linkpay_determine"));
        assertEquals(text(activity, "linkpay_please_enter_verificationcode_toast"), ShadowToast.getTextOfLatestToast());

        ((EditText) find(codeForm, text(activity, "linkpay_please_enter_verificationcode"))).setText("12");
        // A code the server never issued is refused, and nothing is saved, so the stored number
        // reads back empty.
        click(codeForm, text(activity, "linkpay_determine"));
        waitFor(() -> text(activity, "linkpay_verification_faild").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", DataTool.getShareData(activity, "payment_playerid"));
    }

    @Test
    public void theCardFormChecksTheCardBeforeSendingIt() {
        PaymentActivity activity = start();
        chooseAndGoOn(activity, PaymentActivity.SHENZHOUFUFLAG);
        View form = activity.contentFrame.getChildAt(0);
        // Each missing part is reported in turn: card type, value, account, then password.
        click(form, text(activity, "linkpay_recharge"));
        assertEquals(text(activity, "linkpay_please_choose_paycard_type"), ShadowToast.getTextOfLatestToast());
        click(form, text(activity, "linkpay_chinamobile"));
        click(form, text(activity, "linkpay_recharge"));
        assertEquals(text(activity, "linkpay_please_choose_paycard_value"), ShadowToast.getTextOfLatestToast());
        click(form, "20" + text(activity, "linkpay_yuan"));
        click(form, text(activity, "linkpay_recharge"));
        assertEquals(text(activity, "linkpay_account_cannot_be_null"), ShadowToast.getTextOfLatestToast());
        ((EditText) find(form, text(activity, "linkpay_account"))).setText("1234567890");
        click(form, text(activity, "linkpay_recharge"));
        assertEquals(text(activity, "linkpay_password_cannot_be_null"), ShadowToast.getTextOfLatestToast());
        // None of the refused attempts reached the server.
        assertEquals(null, server.lastRequest("gPaySZFC"));

        // Choosing another pay way returns to the charge-type list, which is clickable again.
        click(form, text(activity, "linkpay_choose_pay_way"));
        assertTrue(activity.contentFrame.getChildAt(0) instanceof ChargeTypeLayout);
        assertTrue(ChargeTypeLayout.IsCanClick);
    }
}
