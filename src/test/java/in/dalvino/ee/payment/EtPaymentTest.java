package in.dalvino.ee.payment;

import static in.dalvino.ee.EeTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralenix.sms.iap.TypaySdkActivity;
import com.velvovio.PaymentActivity;

import in.dalvino.ee.EeTestSupport;
import in.dalvino.ee.EtMain;
import in.dalvino.ee.R;
import in.dalvino.ee.mall.EtMall;
import in.dalvino.ee.payment.method.Pay;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EtPaymentTest {
    /**
     * JUnit makes a new instance per test, so this list starts empty in every test.
     */
    private final List<String> paid = new ArrayList<String>();

    @After
    public void tearDown() {
        EeTestSupport.stopPlatform();
    }

    /** The game's mall, then the buy button of one commodity on the first shelf, then EtPayment. */
    private EtPayment buy(String simOperator, int commodity) throws Exception {
        // The SIM operator code decides which carrier methods EtPayment offers.
        EeTestSupport.startPlatform(simOperator);
        EeTestSupport.recordPayments(paid);
        EtMall mall = EeTestSupport.openMall(EeTestSupport.game(), "player1");
        // the pager has laid out the first shelf
        ViewPager pager = (ViewPager) mall.findViewById(R.id.mallviewpager);
        // ViewPager adds its pages during layout, so wait until it has a child before looking up
        // the list.
        EeTestSupport.await(() -> pager.getChildCount() > 0);
        LinearLayout list = (LinearLayout) pager.getChildAt(0).findViewById(R.id.commoditylist);
        list.getChildAt(commodity).findViewById(R.id.resbuy).performClick();
        // The intent the buy click started is replayed into a real EtPayment so its extras reach
        // it.
        Intent intent = shadowOf(mall).getNextStartedActivity();
        return Robolectric.buildActivity(EtPayment.class, intent).setup().get();
    }

    /**
     * Method names in the order their Pay rows appear.
     */
    private static List<String> methods(EtPayment payment) {
        LinearLayout root = (LinearLayout) payment.findViewById(R.id.teppanyaki_payment_no1);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < root.getChildCount(); i++)
            names.add(((Pay) root.getChildAt(i)).getMethod());
        return names;
    }

    /**
     * Clicks the recharge button of every row with that method; with no match, nothing is clicked.
     */
    private static void choose(EtPayment payment, String method) {
        LinearLayout root = (LinearLayout) payment.findViewById(R.id.teppanyaki_payment_no1);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (((Pay) root.getChildAt(i)).getMethod().equals(method))
                root.getChildAt(i).findViewById(R.id.teppanyaki_recharge_btn).performClick();
        }
    }

    @Test
    public void paymentListsTheMethodsAllowedForTheSimAndTheCommodity() throws Exception {
        EtPayment payment = buy("46000", 0);
        assertEquals("6.0", ((TextView) payment.findViewById(R.id.txtNeedMoney)).getText().toString());
        assertEquals(List.of("CM", "ALI", "CARD"), methods(payment));
        // tearDown is called mid-test so the next buy can start the platform with a different SIM
        // code.
        tearDown();
        assertEquals(List.of("CU", "WO", "ALI", "CARD"), methods(buy("46001", 0)));
        tearDown();
        // 30万金币 has codes for cm and cu only
        assertEquals(List.of("ALI", "CARD"), methods(buy("46003", 1)));
    }

    @Test
    public void cardPaymentPostsTheCardAndShowsTheAnswer() throws Exception {
        EtPayment payment = buy("46000", 0);
        choose(payment, "CARD");
        // the order's progress dialog comes first, then the list of card types
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        // Each item click replaces the latest dialog, so the latest one is read again after every
        // click.
        assertEquals("中国联通充值卡", shadowOf(types).getItems()[1].toString());
        shadowOf(types).clickOnItem(1);
        AlertDialog values = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("50", shadowOf(values).getItems()[2].toString());
        shadowOf(values).clickOnItem(2);
        AlertDialog card = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) card.findViewById(R.id.txt_cardno)).setText("12345678");
        ((EditText) card.findViewById(R.id.txt_cardpwd)).setText("9999");
        // Posting the card gives a toast that names the chosen value, 50.
        card.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "充值卡已提交(50元)，等待确认".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cardPaymentWithoutACardNumberIsRefused() throws Exception {
        EtPayment payment = buy("46000", 0);
        choose(payment, "CARD");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        // The first card type and the first value are chosen; the card number is then left empty.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AlertDialog card = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) card.findViewById(R.id.txt_cardpwd)).setText("9999");
        card.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "卡号不能为空".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aliPaymentOpensTheReturnedPageInBrowserView() throws Exception {
        EtPayment payment = buy("46000", 0);
        choose(payment, "ALI");
        await(() -> shadowOf(payment).peekNextStartedActivity() != null);
        Intent intent = shadowOf(payment).getNextStartedActivity();
        assertEquals(BrowserView.class.getName(), intent.getComponent().getClassName());
        // The server's relative answer is appended to the platform server's host.
        assertEquals(EeTestSupport.server.getHost() + "alipay/O1", intent.getStringExtra("url"));
    }

    @Test
    public void cmPaymentEndsUnpaid() throws Exception {
        EtPayment payment = buy("46000", 0);
        choose(payment, "CM");
        // The CM route finishes the payment without telling the payment event anything.
        await(payment::isFinishing);
        assertTrue(paid.isEmpty());
    }

    @Test
    public void woPaymentShowsTheUnpaidAnswer() throws Exception {
        EtPayment payment = buy("46001", 0);
        choose(payment, "WO");
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("flag=2;code=WO-c1;"));
        // After the unpaid WO answer the payment stays open.
        assertFalse(payment.isFinishing());
    }

    @Test
    public void ctPaymentAnswersUnpaidToThePaymentEvent() throws Exception {
        EtPayment payment = buy("46003", 0);
        choose(payment, "CT");
        await(() -> shadowOf(payment).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult sdk = shadowOf(payment).getNextStartedActivityForResult();
        assertEquals(TypaySdkActivity.class.getName(), sdk.intent.getComponent().getClassName());
        // The CT SDK is started with request code 1002, and its result must come back under that
        // code.
        assertEquals(1002, sdk.requestCode);
        Bundle extras = sdk.intent.getExtras();
        assertEquals("app-CT", extras.getString("appid"));
        assertEquals("CT-c1", extras.getString("appcode"));
        assertEquals("O1", extras.getString("reservedInfo"));
        assertEquals(32, extras.getString("requestId").length());

        // The SDK activity runs on the same intent, and its result code and intent are handed back
        // to EtPayment; it reports "error".
        ActivityController<TypaySdkActivity> ct = Robolectric.buildActivity(TypaySdkActivity.class, sdk.intent).setup();
        shadowOf(payment).receiveResult(sdk.intent, shadowOf(ct.get()).getResultCode(), shadowOf(ct.get()).getResultIntent());
        assertEquals(List.of("error"), paid);
        assertTrue(payment.isFinishing());
    }

    @Test
    public void cuPaymentStartsThePaymentActivityWithItsExtras() throws Exception {
        EtPayment payment = buy("46001", 0);
        choose(payment, "CU");
        await(() -> shadowOf(payment).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult cu = shadowOf(payment).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), cu.intent.getComponent().getClassName());
        // CU uses request code 1000, which the result below must match.
        assertEquals(1000, cu.requestCode);
        Bundle extras = cu.intent.getExtras();
        assertEquals("app-CU", extras.getCharSequence("softcode").toString());
        assertEquals("key-CU", extras.getCharSequence("keys").toString());
        assertEquals("Stand-in Games", extras.getCharSequence("company").toString());
        assertEquals("player1", extras.getCharSequence("customer").toString());
        assertEquals("6万金币", extras.getCharSequence("softgood").toString());
        // money is the price times 100: 6.0 becomes "600".
        assertEquals("600", extras.getCharSequence("money").toString());
        assertEquals("O1", extras.getCharSequence("playername").toString());
        assertTrue(extras.getBoolean("ui_horizontal"));

        // PaymentActivity answers 1000 with result 0 when paid
        shadowOf(payment).receiveResult(cu.intent, 1000, new Intent().putExtra("result", 0));
        assertEquals(List.of("success"), paid);
    }

    @Test
    public void orderRefusedByTheServerIsShownAndClosesThePayment() throws Exception {
        EtPayment payment = buy("46000", 0);
        // Changing the user name after the mall opened makes the server refuse the order.
        EtMain.setUname("nobody");
        choose(payment, "ALI");
        await(payment::isFinishing);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(payment).getNextStartedActivity());
    }
}
