/*
 * Runs a multi-step payment flow. onCreate builds the whole view tree in code: in landscape, a
 * four-row step indicator sits beside a content frame; in portrait, only the content frame is
 * shown, chosen by the ui_horizontal extra. The content frame holds one step layout at a time, and
 * the static show* helpers swap it with removeAllViews/addView; the *Step variants also restyle
 * the indicator rows to mark the current step. Background checks and results come back through the
 * Runnable, Handler and BroadcastReceiver fields, each built with this activity. Payment state
 * lives in static fields that onCreate resets, and the back key hands paymentResult and errorstr
 * back to the caller with result code 1000.
 */
package com.velvovio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.net.URLEncoder;
import java.text.DecimalFormat;

public class PaymentActivity extends Activity {

    /**
     * Static, so every instance shares it; onCreate sets it to one eighth of the value
     * PhoneBaseUtil.getScreenWidth returns.
     */
    static float screenUnit;
    private RelativeLayout rootLayout;
    /**
     * Built in both orientations, but its click listener is attached only when a valid channel id
     * was found.
     */
    private TextView exitButton;
    /**
     * Filled from the manifest metadata by getSoftChannel; an empty value stops onCreate after the
     * error dialog.
     */
    public static String channelid;
    /** 界面是否为横屏 */
    public static boolean ui_horizontal;

    /**
     * extras and paymentInfo point at the same Bundle from the launching intent, and every step
     * layout is built from extras.
     */
    Bundle extras;
    Bundle paymentInfo;
    AlertDialog exitDialog;
    AlertDialog sendSMSAlert;
    /**
     * The indicator rows and their check, icon and text views are created only in the landscape
     * branch and stay null in portrait. Any code that restyles them (the *Step helpers and the
     * landscape branch of handleZfbResult) must therefore run only when ui_horizontal is true.
     */
    LinearLayout confirmOrderRow;
    LinearLayout chargeStyleRow;
    LinearLayout chargeOperatingRow;
    LinearLayout achieveChargeRow;
    /**
     * Each check is a 5dp bar; it is VISIBLE only on the row of the current step.
     */
    ImageView confirmOrderCheck;
    ImageView chargeStyleCheck;
    ImageView chargeOperatingCheck;
    ImageView achieveChargeCheck;
    /**
     * Icons switch between a plain, a "_b" (current) and a "linkpay_over" (finished) drawable as
     * the flow advances.
     */
    ImageView confirmOrderIcon;
    ImageView chargeStyleIcon;
    ImageView chargeOperatingIcon;
    ImageView achieveChargeIcon;
    /**
     * Text colour marks the state: red or white for the current step, black at start, #646464 once
     * another step is active.
     */
    TextView confirmOrderText;
    TextView chargeStyleLeftText;
    TextView chargeOperatingText;
    TextView achieveChargeText;

    FrameLayout contentFrame; // 右边的分布fragment

    /**
     * Each step layout is rebuilt on every visit; the field only keeps the instance most recently
     * put into contentFrame.
     */
    ConfirmOrderLayou confirmOrderLayout;
    ChargeTypeLayout chargeTypeLayout;
    ChinaunicomSMSPaymentLatyout chinaUnicomSmsLayout;
    ShenZhouFuLayout shenZhouFuLayout;
    GetSMSErrorLayout smsErrorLayout;
    ChargeSuccessLayout chargeSuccessLayout;

    String softgoodName = "";
    String moneyText = "";
    int goodIndex = 0;

    protected static String static_goodid = "";
    /**
     * Static, so it outlives a single activity instance. onCreate resets it to 1, and in this
     * class only the 9000 branch of handleZfbResult sets it to 0.
     */
    protected static int paymentResult = 1;//0表示支付成功，其他表示失败
    // 支付商品信息返回的错误信息
    protected static String errorstr = "";
    /**
     * Payment type codes passed as payType; showPaymentStep and showPaymentLayout react only to
     * CHINAUNICOMSMSFLAG and SHENZHOUFUFLAG.
     */
    protected static final int CHINAUNICOMSMSFLAG = 1;
    protected static final int SHENZHOUFUFLAG = 2;
    protected static final int ZHIFUBAOFLAG = 3;
    protected static final int WOBIFALG = 4;
    protected static final int CAIFUTONGFLAG = 5;
    protected static final int YEEPAYREQUESTCODE = 200;
    /**
     * While true, the back key finishes with a result at once; while false, it asks first through
     * showExitDialog.
     */
    boolean canExit = true;
    protected static boolean IsUnicomSIM = true;
    /**
     * Takes priority over canExit: when true, the back key only opens the timeout dialog.
     */
    protected static boolean IsTimeOut = false;
    /**
     * Created in onCreate and reused by both wait dialogs, the one in onCreate and the one started
     * by zfbPay.
     */
    ProgressDialog progressDialog;
    protected static final String PAYMENT_PLAYERSI = "payment_playersi";
    protected static final String PAYMENT_PLAYERID = "payment_playerid";
    protected static final String SDK_VERSION = "2";// 支付sdk的版本
    /**
     * These payment ids and results are static and are all cleared in onCreate. The two operation
     * results start as "1" here, but onCreate sets them to "".
     */
    protected static String smspaymentid = "";
    protected static String szpaymentid = "";
    protected static String yeeaymentid = "";
    protected static String szoperationresult = "1";
    protected static String smsoperationresult = "1";
    protected static String payment_playerid = "";
    protected static String contextnumber = "";
    protected static String smsgoodexpand = "";
    /**
     * When true, showPaymentStep first moves the indicator through step two before marking step
     * three, so step one still ends up shown as finished.
     */
    boolean isTimeoutRetry = false;

    /**
     * 支付宝支付参数
     */
    String partnerId = "";
    /**
     * zfbPay refuses to pay while partnerId or sellerId is null or empty; the other parameters are
     * appended as they are, even when empty.
     */
    String sellerId = "";
    String signType = "";
    String notifyUrl = "";
    String outTradeNo = "";
    /**
     * zfbPay overwrites this field with its URL-encoded form before using it.
     */
    String sign = "";

    protected static String smsCode = "";// 移动号码
    protected static String szfCode = "";// 神州付已连通的运营商的厂商代码
    protected static String zfbCode = ""; // 智付宝号码
    protected static String wobiCode = ""; // 沃币号码
    /**
     * Started on a new thread as the last step of onCreate, after the wait dialog is up.
     */
    protected Runnable mCheckGoodRun = new CheckGoodTask(this);

    /**
     * These tasks, the handler and the receiver are built at field initialisation, before
     * onCreate, and each keeps a reference to this activity.
     */
    Runnable chargeTypeTask = new PaymentCheckTask(this);
    Runnable shenZhouFuTask = new FailedMsgReportTask(this);
    /**
     * The zfb paths report failures here as a Message with what = 1 and the text under the bundle
     * key "errorStr"; it is also passed to the secure payer in zfbPay.
     */
    Handler resultHandler = new PaymentHandler(this);

    /**
     * Registered in onCreate only on the valid-channel path, and unregistered in onDestroy.
     */
    private BroadcastReceiver resultReceiver = new PaymentReceiver(this);
    Runnable chargeSuccessTask = new AlipayOrderTask(this);

    /**
     * Builds the layout for the chosen orientation and shows it, then validates the channel id.
     * Only with a valid id does it reset the static state, wire the exit button, show the first
     * step, register the receiver, show the wait dialog and start the product check thread.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which comes later in this
		// method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

        // With a width of 720, screenUnit becomes 90.
        screenUnit = PhoneBaseUtil.getScreenWidth(this) / 8;
        rootLayout = new RelativeLayout(this);
		rootLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        rootLayout.setBackgroundResource(ResourceTool.GetResourceId(this,
                "linkpay_background_xml", "drawable")); // 设置背景

        // getExtras returns null when the intent carries no extras, and the getBoolean call below
        // would then throw, so callers must always pass extras.
        extras = getIntent().getExtras();
        paymentInfo = extras;
        // A missing flag defaults to false and selects the portrait layout.
        ui_horizontal = extras.getBoolean("ui_horizontal", false);
        if (ui_horizontal) {
            { // 标题区域
                LinearLayout header = new LinearLayout(this);
                RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(this, 55));
                headerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                header.setLayoutParams(headerLayoutParams);
                header.setBackgroundResource(ResourceTool.GetResourceId(this,
                        "linkpay_header", "drawable"));
                header.setGravity(Gravity.CENTER);
                // Landscape ids 1000 and 1001 anchor the RelativeLayout BELOW rules of the title
                // bar, the content area and the shadow.
                header.setId(1000);

                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(
                        DensityUtil.dipToPx(this, 200),
                        DensityUtil.dipToPx(this, 40));
                imageView.setLayoutParams(imageViewLayoutParams);
                imageView.setBackgroundResource(ResourceTool.GetResourceId(
                        this, "linkpay_chinaunicom_logo", "drawable"));
                
                header.addView(imageView);

                rootLayout.addView(header);
            }

            { // 标题栏区域
                RelativeLayout titleBar = new RelativeLayout(this);
                RelativeLayout.LayoutParams titleBarLayoutParams = new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(this, 40));
                // Stacks the title bar directly under the header.
                titleBarLayoutParams.addRule(RelativeLayout.BELOW, 1000);
                titleBar.setLayoutParams(titleBarLayoutParams);
                titleBar.setBackgroundResource(ResourceTool.GetResourceId(this,
                        "linkpay_title", "drawable"));
                // Both allContentLayout and the shadow are placed below this id.
                titleBar.setId(1001);

                {// 左边关闭按钮
                    exitButton = new TextView(this);
                    RelativeLayout.LayoutParams exitButtonLayoutParams = new RelativeLayout.LayoutParams(
                            DensityUtil.dipToPx(this, 55),
                            DensityUtil.dipToPx(this, 30));
                    exitButtonLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    exitButtonLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    // The landscape exit button has only a left margin; the portrait one also gets
                    // a right margin, because there the title sits to its right.
                    exitButtonLayoutParams.setMargins(
                            DensityUtil.dipToPx(this, 10), 0, 0, 0);
                    exitButton.setLayoutParams(exitButtonLayoutParams);
                    exitButton.setBackgroundResource(ResourceTool
                            .GetResourceId(this, "linkpay_backbutton_selector",
                                    "drawable"));
                    exitButton.setPadding(
                            DensityUtil.dipToPx(this, 5), 0,0,0);
                    exitButton.setGravity(Gravity.CENTER);
                    exitButton.setText(ResourceTool.GetResourceId(this,
                            "linkpay_exit", "string"));
                    exitButton.setTextColor(Color.WHITE);
                    exitButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    titleBar.addView(exitButton);
                }

                // MATCH_PARENT with centred gravity centres the logo and title across the whole
                // bar, whatever the button's width; the portrait branch instead places them
                // RIGHT_OF the button.
                LinearLayout titleIconLayout = new LinearLayout(this);
                titleIconLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                titleIconLayout.setGravity(Gravity.CENTER);

                ImageView iconImage = new ImageView(this); // logo图标
                LinearLayout.LayoutParams iconImageLayoutParams = new LinearLayout.LayoutParams(
                        DensityUtil.dipToPx(this, 30),
                        DensityUtil.dipToPx(this, 30));
                iconImage.setLayoutParams(iconImageLayoutParams);
                iconImage.setBackgroundResource(ResourceTool.GetResourceId(
                        this, "linkpay_icon", "drawable"));
                titleIconLayout.addView(iconImage);

                TextView iconTitle = new TextView(this);// 标题
                LinearLayout.LayoutParams iconTitleLayoutParams = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                iconTitleLayoutParams.setMargins(DensityUtil.dipToPx(this, 5),
                        0, 0, 0);
                iconTitle.setLayoutParams(iconTitleLayoutParams);
                iconTitle.setText(ResourceTool.GetResourceId(this,
                        "linkpay_mobile_calls_pay", "string"));
                iconTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                iconTitle.setTextColor(Color.parseColor("#666666"));
                titleIconLayout.addView(iconTitle);

                titleBar.addView(titleIconLayout);

                rootLayout.addView(titleBar);
            }

            { // 中间主要布局 包括了步骤和分布的fragment
                // LinearLayout's default horizontal orientation puts the step list, the grey line
                // and the content frame side by side.
                LinearLayout allContentLayout = new LinearLayout(this);
                RelativeLayout.LayoutParams allContentLayoutLayoutParams = new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                allContentLayoutLayoutParams.addRule(RelativeLayout.BELOW, 1001);
                allContentLayout.setLayoutParams(allContentLayoutLayoutParams);

                { // 左边步骤区域
                    // The step list has a fixed width of 170dp; the content frame takes the
                    // remaining width.
                    LinearLayout leftListLayout = new LinearLayout(this);
                    leftListLayout
                            .setLayoutParams(new LinearLayout.LayoutParams(
                                    DensityUtil.dipToPx(this, 170),
                                    LayoutParams.MATCH_PARENT));
                    leftListLayout.setBackgroundColor(Color.parseColor("#e7e7e7")); // 设置背景颜色
                    leftListLayout.setOrientation(LinearLayout.VERTICAL);

                    {// 第一行布局
                        // Row one starts as the current step: "linkpay_lest_b" background, visible
                        // check, "_b" icon and red text. Rows two to four start plain with hidden
                        // checks.
                        confirmOrderRow = new LinearLayout(this);
                        confirmOrderRow
                                .setLayoutParams(new LinearLayout.LayoutParams(
                                        LayoutParams.MATCH_PARENT,
                                        DensityUtil.dipToPx(this, 40)));
                        confirmOrderRow.setBackgroundResource(ResourceTool
                                .GetResourceId(this, "linkpay_lest_b",
                                        "drawable"));
                        confirmOrderRow.setGravity(Gravity.CENTER); // 布局垂直居中

                        confirmOrderCheck = new ImageView(this);
                        confirmOrderCheck
                                .setLayoutParams(new LinearLayout.LayoutParams(
                                        DensityUtil.dipToPx(this, 5),
                                        LayoutParams.MATCH_PARENT));
                        confirmOrderCheck.setBackgroundResource(ResourceTool
                                .GetResourceId(this, "linkpay_xuanzhong",
                                        "drawable"));
                        confirmOrderRow.addView(confirmOrderCheck);

                        confirmOrderIcon = new ImageView(this);
                        confirmOrderIcon
                                .setLayoutParams(new LinearLayout.LayoutParams(
                                        DensityUtil.dipToPx(this, 30),
                                        DensityUtil.dipToPx(this, 30)));
                        confirmOrderIcon.setBackgroundResource(ResourceTool
                                .GetResourceId(this, "linkpay_one_b",
                                        "drawable"));
                        confirmOrderRow.addView(confirmOrderIcon);

                        confirmOrderText = new TextView(this);
                        confirmOrderText
                                .setLayoutParams(new LinearLayout.LayoutParams(
                                        LayoutParams.MATCH_PARENT,
                                        LayoutParams.MATCH_PARENT));
                        confirmOrderText.setGravity(Gravity.CENTER_VERTICAL
                                | Gravity.LEFT);
                        confirmOrderText.setText(ResourceTool.GetResourceId(
                                this, "linkpay_confirm_order", "string"));
                        confirmOrderText.setTextColor(Color.RED);
                        confirmOrderText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                18);
                        confirmOrderRow.addView(confirmOrderText);

                        leftListLayout.addView(confirmOrderRow);
                    }

                    {// 第二行布局
                        chargeStyleRow = new LinearLayout(this);
                        chargeStyleRow
                                .setLayoutParams(new LinearLayout.LayoutParams(
                                        LayoutParams.MATCH_PARENT,
                                        DensityUtil.dipToPx(this, 40)));
                        chargeStyleRow.setBackgroundResource(ResourceTool
                                .GetResourceId(this, "linkpay_lest", "drawable"));
                        chargeStyleRow.setGravity(Gravity.CENTER); // 布局居中

                        chargeStyleCheck = new ImageView(this);
                        chargeStyleCheck
                                .setLayoutParams(new LinearLayout.LayoutParams(
                                        DensityUtil.dipToPx(this, 5),
                                        LayoutParams.MATCH_PARENT));
                        chargeStyleCheck.setBackgroundResource(ResourceTool
                                .GetResourceId(this, "linkpay_xuanzhong",
                                        "drawable"));
                        // INVISIBLE, not GONE, keeps the 5dp slot, so the icons of all four rows
                        // stay in the same column.
                        chargeStyleCheck.setVisibility(View.INVISIBLE);
                        chargeStyleRow.addView(chargeStyleCheck);

                        chargeStyleIcon = new ImageView(this);
                        chargeStyleIcon
                                .setLayoutParams(new LinearLayout.LayoutParams(
                                        DensityUtil.dipToPx(this, 30),
                                        DensityUtil.dipToPx(this, 30)));
                        chargeStyleIcon.setBackgroundResource(ResourceTool
                                .GetResourceId(this, "linkpay_two", "drawable"));
                        chargeStyleRow.addView(chargeStyleIcon);

                        chargeStyleLeftText = new TextView(this);
                        chargeStyleLeftText
                                .setLayoutParams(new LinearLayout.LayoutParams(
                                        LayoutParams.MATCH_PARENT,
                                        LayoutParams.MATCH_PARENT));
                        chargeStyleLeftText.setGravity(Gravity.CENTER_VERTICAL
                                | Gravity.LEFT);
                        chargeStyleLeftText.setText(ResourceTool.GetResourceId(
                                this, "linkpay_choice_charge_style_left",
                                "string"));
                        chargeStyleLeftText.setTextColor(Color.BLACK);
                        chargeStyleLeftText.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 18);
                        chargeStyleRow.addView(chargeStyleLeftText);

                        leftListLayout.addView(chargeStyleRow);
                    }

                    {// 第三行布局
                        chargeOperatingRow = new LinearLayout(this);
                        chargeOperatingRow
                                .setLayoutParams(new LinearLayout.LayoutParams(
                                        LayoutParams.MATCH_PARENT,
                                        DensityUtil.dipToPx(this, 40)));
                        chargeOperatingRow.setBackgroundResource(ResourceTool
                                .GetResourceId(this, "linkpay_lest", "drawable"));
                        chargeOperatingRow.setGravity(Gravity.CENTER); // 布局垂直居中

                        chargeOperatingCheck = new ImageView(this);
                        chargeOperatingCheck
                                .setLayoutParams(new LinearLayout.LayoutParams(
                                        DensityUtil.dipToPx(this, 5),
                                        LayoutParams.MATCH_PARENT));
                        chargeOperatingCheck.setBackgroundResource(ResourceTool
                                .GetResourceId(this, "linkpay_xuanzhong",
                                        "drawable"));
                        chargeOperatingCheck.setVisibility(View.INVISIBLE);
                        chargeOperatingRow.addView(chargeOperatingCheck);

                        chargeOperatingIcon = new ImageView(this);
                        chargeOperatingIcon
                                .setLayoutParams(new LinearLayout.LayoutParams(
                                        DensityUtil.dipToPx(this, 30),
                                        DensityUtil.dipToPx(this, 30)));
                        chargeOperatingIcon.setBackgroundResource(ResourceTool
                                .GetResourceId(this, "linkpay_three", "drawable"));
                        chargeOperatingRow.addView(chargeOperatingIcon);

                        chargeOperatingText = new TextView(this);
                        chargeOperatingText
                                .setLayoutParams(new LinearLayout.LayoutParams(
                                        LayoutParams.MATCH_PARENT,
                                        LayoutParams.MATCH_PARENT));
                        chargeOperatingText.setGravity(Gravity.CENTER_VERTICAL
                                | Gravity.LEFT);
                        chargeOperatingText
                                .setText(ResourceTool.GetResourceId(this,
                                        "linkpay_charge_operating", "string"));
                        chargeOperatingText.setTextColor(Color.BLACK);
                        chargeOperatingText.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 18);
                        chargeOperatingRow.addView(chargeOperatingText);

                        leftListLayout.addView(chargeOperatingRow);
                    }

                    {// 第四行布局
                        achieveChargeRow = new LinearLayout(this);
                        achieveChargeRow
                                .setLayoutParams(new LinearLayout.LayoutParams(
                                        LayoutParams.MATCH_PARENT,
                                        DensityUtil.dipToPx(this, 40)));
                        achieveChargeRow.setBackgroundResource(ResourceTool
                                .GetResourceId(this, "linkpay_lest", "drawable"));
                        achieveChargeRow.setGravity(Gravity.CENTER); // 控制content view垂直居中

                        achieveChargeCheck = new ImageView(this);
                        achieveChargeCheck
                                .setLayoutParams(new LinearLayout.LayoutParams(
                                        DensityUtil.dipToPx(this, 5),
                                        LayoutParams.MATCH_PARENT));
                        achieveChargeCheck.setBackgroundResource(ResourceTool
                                .GetResourceId(this, "linkpay_xuanzhong",
                                        "drawable"));
                        achieveChargeCheck.setVisibility(View.INVISIBLE);
                        achieveChargeRow.addView(achieveChargeCheck);

                        achieveChargeIcon = new ImageView(this);
                        achieveChargeIcon
                                .setLayoutParams(new LinearLayout.LayoutParams(
                                        DensityUtil.dipToPx(this, 30),
                                        DensityUtil.dipToPx(this, 30)));
                        achieveChargeIcon.setBackgroundResource(ResourceTool
                                .GetResourceId(this, "linkpay_four", "drawable"));
                        achieveChargeRow.addView(achieveChargeIcon);

                        achieveChargeText = new TextView(this);
                        achieveChargeText
                                .setLayoutParams(new LinearLayout.LayoutParams(
                                        LayoutParams.MATCH_PARENT,
                                        LayoutParams.MATCH_PARENT));
                        achieveChargeText.setGravity(Gravity.CENTER_VERTICAL
                                | Gravity.LEFT);
                        achieveChargeText
                                .setText(ResourceTool.GetResourceId(this,
                                        "linkpay_achieve_charge", "string"));
                        achieveChargeText.setTextColor(Color.BLACK);
                        achieveChargeText.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 18);
                        achieveChargeRow.addView(achieveChargeText);

                        leftListLayout.addView(achieveChargeRow);
                    }

                    allContentLayout.addView(leftListLayout);
                } // 左边步骤区域结束

                {// 左右分布区域之间的灰色分隔符
                    // A 2dp full-height divider between the step list and the content frame.
                    ImageView grayline = new ImageView(this);
                    grayline.setLayoutParams(new LinearLayout.LayoutParams(
                            DensityUtil.dipToPx(this, 2),
                            LayoutParams.MATCH_PARENT));
                    grayline.setBackgroundColor(Color.parseColor("#8a8a8a"));
                    allContentLayout.addView(grayline);
                }

                { // 右边的分布区域
                    // Added last with MATCH_PARENT, so it fills whatever width the 170dp list and
                    // the 2dp line leave.
                    contentFrame = new FrameLayout(this);
                    contentFrame.setLayoutParams(new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    allContentLayout.addView(contentFrame);
                }

                rootLayout.addView(allContentLayout);
            }

            {// 添加阴影
                // Added after allContentLayout, so it is drawn on top of that layout's upper 6dp,
                // just below the title bar.
                ImageView shadow = new ImageView(this);
                RelativeLayout.LayoutParams shadowLayoutParams = new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(this, 6));
                shadowLayoutParams.addRule(RelativeLayout.BELOW, 1001);
                shadow.setLayoutParams(shadowLayoutParams);
                shadow.setBackgroundResource(ResourceTool.GetResourceId(this,
                        "linkpay_shadow", "drawable"));
                rootLayout.addView(shadow);
            }
        } else { // 竖屏
            { // 标题区域
                LinearLayout header = new LinearLayout(this);
                RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(this, 55));
                headerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                header.setLayoutParams(headerLayoutParams);
                header.setBackgroundResource(ResourceTool.GetResourceId(this,
                        "linkpay_header", "drawable"));
                header.setGravity(Gravity.CENTER);
                header.setId(10000);

                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(
                        DensityUtil.dipToPx(this, 200),
                        DensityUtil.dipToPx(this, 40));
                imageView.setLayoutParams(imageViewLayoutParams);
                imageView.setBackgroundResource(ResourceTool.GetResourceId(
                        this, "linkpay_chinaunicom_logo", "drawable"));
                
                header.addView(imageView);

                rootLayout.addView(header);
            }

            { // 标题栏区域
                RelativeLayout titleBar = new RelativeLayout(this);
                RelativeLayout.LayoutParams titleBarLayoutParams = new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(this, 40));
                // Stacks the portrait title bar directly under the header.
                titleBarLayoutParams.addRule(RelativeLayout.BELOW, 10000);
                titleBar.setLayoutParams(titleBarLayoutParams);
                titleBar.setBackgroundResource(ResourceTool.GetResourceId(this,
                        "linkpay_title2", "drawable"));
                titleBar.setId(10001);

                {//左边关闭按钮
                    exitButton = new TextView(this);
                    RelativeLayout.LayoutParams exitButtonLayoutParams = new RelativeLayout.LayoutParams(
                            DensityUtil.dipToPx(this, 55),
                            DensityUtil.dipToPx(this, 30));
                    exitButtonLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    exitButtonLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    exitButtonLayoutParams.setMargins(
                            DensityUtil.dipToPx(this, 10), 0,
                            DensityUtil.dipToPx(this, 15), 0);
                    exitButton.setLayoutParams(exitButtonLayoutParams);
                    exitButton.setBackgroundResource(ResourceTool
                            .GetResourceId(this, "linkpay_backbutton_selector",
                                    "drawable"));
                    exitButton.setPadding(
                            DensityUtil.dipToPx(this, 5), 0,0,0);
                    exitButton.setGravity(Gravity.CENTER);
                    exitButton.setText(ResourceTool.GetResourceId(this,
                            "linkpay_exit", "string"));
                    exitButton.setTextColor(Color.WHITE);
                    // The id lets the title group below be placed RIGHT_OF the button.
                    exitButton.setId(10030);
                    exitButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    titleBar.addView(exitButton);
                }

                LinearLayout titleIconLayout = new LinearLayout(this);
                RelativeLayout.LayoutParams titleIconLayoutParams = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT);
                titleIconLayoutParams.setMargins(DensityUtil.dipToPx(this, 15),
                        0, 0, 0);
                // Keeps the logo and title from overlapping the exit button: they start 15dp right
                // of it, plus the button's own 15dp right margin.
                titleIconLayoutParams.addRule(RelativeLayout.RIGHT_OF, 10030);
                titleIconLayout.setLayoutParams(titleIconLayoutParams);
                titleIconLayout.setGravity(Gravity.CENTER);

                ImageView iconImage = new ImageView(this); // logo图标
                LinearLayout.LayoutParams iconImageLayoutParams = new LinearLayout.LayoutParams(
                        DensityUtil.dipToPx(this, 30),
                        DensityUtil.dipToPx(this, 30));
                iconImage.setLayoutParams(iconImageLayoutParams);
                iconImage.setBackgroundResource(ResourceTool.GetResourceId(
                        this, "linkpay_icon", "drawable"));
                titleIconLayout.addView(iconImage);

                TextView iconTitle = new TextView(this);// 标题
                LinearLayout.LayoutParams iconTitleLayoutParams = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                iconTitleLayoutParams.setMargins(DensityUtil.dipToPx(this, 5),
                        0, 0, 0);
                iconTitle.setLayoutParams(iconTitleLayoutParams);
                iconTitle.setText(ResourceTool.GetResourceId(this,
                        "linkpay_mobile_calls_pay", "string"));
                iconTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                iconTitle.setTextColor(Color.parseColor("#666666"));
                titleIconLayout.addView(iconTitle);

                titleBar.addView(titleIconLayout);

                rootLayout.addView(titleBar);
            }

            { // 中间主要布局
                contentFrame = new FrameLayout(this);
                RelativeLayout.LayoutParams contentFrameLayoutParams = new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                contentFrameLayoutParams.setMargins(DensityUtil.dipToPx(this, 5), DensityUtil.dipToPx(this, 5),
                        DensityUtil.dipToPx(this, 5), DensityUtil.dipToPx(this, 5));
                contentFrame.setBackgroundResource(ResourceTool.GetResourceId(this,
                        "linkpay_background_xml", "drawable")); // 设置背景
                contentFrame.setLayoutParams(contentFrameLayoutParams);
                // These rules still apply although they are added after setLayoutParams, because
                // the view holds this same params object and has not been laid out yet.
                contentFrameLayoutParams.addRule(RelativeLayout.ABOVE, 10031);
                contentFrameLayoutParams.addRule(RelativeLayout.BELOW, 10001);
                contentFrame.setId(10026);
                rootLayout.addView(contentFrame);
            }

            TextView copyright = new TextView(this);
            RelativeLayout.LayoutParams copyRightLayoutParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            copyRightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            copyRightLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            copyright.setText(ResourceTool.GetResourceId(this,
                    "linkpay_copyright", "string"));
            copyright.setLayoutParams(copyRightLayoutParams);
            // The single-argument setTextSize uses sp units.
            copyright.setTextSize(14);
            copyright.setId(10031);
            rootLayout.addView(copyright);
        }

		// The layout is set before the channel check, so the error dialog appears over the built
		// screen.
		setContentView(rootLayout);
        channelid = getSoftChannel();
		// On an empty channel id, only the exit dialog is shown. No click listener, receiver, wait
		// dialog or check thread is set up, and the statics keep the values left by any earlier
		// instance.
		if ("".equals(channelid)) {
			String showString = getResources().getString(
					ResourceTool.GetResourceId(this, "linkpay_wrong_channelid",
							"string"));
			UiFunctions.exitDialog(this, showString, null);
		} else {
            // The default failure message: the caller gets this text if the user leaves before any
            // payment result arrives.
            errorstr = getResources().getString(
                    ResourceTool.GetResourceId(this,
                            "linkpay_no_payment", "string"));
            // Static fields persist across activity instances in the same process, so each new
            // payment session clears what a previous one left.
            paymentResult = 1;
            IsUnicomSIM = true;
            IsTimeOut = false;
            smspaymentid = "";
            szpaymentid = "";
            yeeaymentid = "";
            szoperationresult = "";
            smsoperationresult = "";
            contextnumber = "";
            ChargeTypeLayout.IsCanClick = true;
            
            // ResultClickListener is attached only on this path, so with a bad channel the exit
            // button does nothing.
            exitButton.setOnClickListener(new ResultClickListener(this));

            // The confirm-order layout is the first step and matches the row-one highlight set in
            // the landscape layout.
            confirmOrderLayout = new ConfirmOrderLayou(this, extras);
            contentFrame.addView(confirmOrderLayout);

            // The receiver must be registered before the check thread starts, so that broadcasts
            // sent from the flow are not missed.
            registerBoradcastReceiver();
            // The progress dialog is created here and the wait dialog shown before the product
            // check thread starts.
            progressDialog = new ProgressDialog(this);
            System.out.println("show dialog");
            UiFunctions.startWaitDialog(getResources().getString(
                    ResourceTool.GetResourceId(this,
                            "linkpay_waiting_detail_a", "string")),
                    progressDialog, this);
            
            // mCheckGoodRun runs on its own thread, not the UI thread.
            new Thread(mCheckGoodRun).start();
		}
	}

	/**
	 * On the empty-channel path the receiver was never registered; unregisterReceiver then throws
	 * IllegalArgumentException, which the catch absorbs.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			unregisterReceiver(resultReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true for the back key, so the system does not also close the activity; every other
	 * key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		boolean bool = true;
		if (paramInt == KeyEvent.KEYCODE_BACK) {
			if (IsTimeOut) {
				showTimeoutDialog();
			} else {
				if (canExit) {
					Intent returnIntent = new Intent();
					// The caller reads "result" (0 success, other values failure) and "errorstr"
					// from the returned intent, under result code 1000.
					returnIntent.putExtra("result", paymentResult);
					returnIntent.putExtra("errorstr", errorstr);
					setResult(1000, returnIntent);
					finish();
				} else {
					showExitDialog();
				}
			}
		} else {
			bool = super.onKeyDown(paramInt, paramKeyEvent);
		}
		return bool;
	}

	/**
	 * The five custom actions registered here are delivered to resultReceiver; the step layouts
	 * use them to ask the activity to change views or report an SMS result error.
	 */
	protected void registerBoradcastReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("remove_confirmorder_view");
		filter.addAction("remove_chargetype_view");
		filter.addAction("remove_shenzhoufu_view");
		filter.addAction("remove_chargesuccess_view");
		filter.addAction("get_smsresult_error");
		registerReceiver(resultReceiver, filter);
	}

	/**
	 * Sends message as one text to a fixed number through the default SmsManager. No sent or
	 * delivery PendingIntents are passed, so this method receives no confirmation.
	 */
	public void sendSMS(String message) {
		SmsManager smsManager = SmsManager.getDefault();
		String strNumber = "1065556000000000";
		smsManager.sendTextMessage(strNumber, null, message, null, null);
	}
	
	/**
	 * Only swaps the content frame and leaves the step indicator alone, so it also works in
	 * portrait, where the indicator views are null.
	 */
	final void showChargeSuccessView() {
		chargeSuccessLayout = new ChargeSuccessLayout(PaymentActivity.this);
		contentFrame.removeAllViews();
		contentFrame.addView(chargeSuccessLayout);
    }

	/**
	 * The exit button goes to SmsFailClickListener and cancel only dismisses. show is skipped when
	 * the activity is finishing, because showing a dialog on a finishing activity can fail with a
	 * bad window token.
	 */
	final void showTimeoutDialog() {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1.setTitle(ResourceTool.GetResourceId(this, "linkpay_prompt",
				"string"));
		builder1.setMessage(ResourceTool.GetResourceId(this,
				"linkpay_sms_timeout_dialog_message", "string"));
		builder1.setPositiveButton(ResourceTool.GetResourceId(this,
				"linkpay_exit", "string"), new SmsFailClickListener(this));
		builder1.setNegativeButton(ResourceTool.GetResourceId(this,
				"linkpay_cancel", "string"), new DismissOnClickListener());
		AlertDialog dialogTimeout = builder1.create();
		if (!PaymentActivity.this.isFinishing()) {
			dialogTimeout.show();
		}

	}

	/**
	 * 显示所选支付方式的界面，并把左边步骤切换到“充值操作”
	 */
	static void showPaymentStep(PaymentActivity activity, int payType) {
		// A payType other than SHENZHOUFUFLAG or CHINAUNICOMSMSFLAG leaves the current layout in
		// place, but the indicator below still moves to step three.
		if (payType == SHENZHOUFUFLAG) {
			activity.shenZhouFuLayout = new ShenZhouFuLayout(activity, activity.extras);
			activity.contentFrame.removeAllViews();
			activity.contentFrame.addView(activity.shenZhouFuLayout);
		} else if (payType == CHINAUNICOMSMSFLAG) {
			activity.chinaUnicomSmsLayout = new ChinaunicomSMSPaymentLatyout(activity, activity.extras);
			activity.contentFrame.removeAllViews();
			activity.contentFrame.addView(activity.chinaUnicomSmsLayout);
		}
		// Replays the step-two styling from showChargeTypeStep, so that step one is marked
		// finished when the flow skips the charge type screen.
		if (activity.isTimeoutRetry) {
			activity.confirmOrderCheck.setVisibility(View.INVISIBLE);
			activity.confirmOrderIcon.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_over", "drawable"));
			activity.chargeStyleCheck.setVisibility(View.VISIBLE);
			activity.chargeStyleIcon.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_two_b", "drawable"));
			activity.chargeStyleRow.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_lest_b", "drawable"));
			activity.confirmOrderRow.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_lest", "drawable"));
			activity.chargeStyleLeftText.setTextColor(Color.WHITE);
			activity.chargeOperatingText.setTextColor(Color.parseColor("#646464"));
			activity.achieveChargeText.setTextColor(Color.parseColor("#646464"));
			activity.confirmOrderText.setTextColor(Color.parseColor("#646464"));
		}
		// Marks step two finished and step three current. The confirm-order row is not touched, so
		// step one keeps whatever styling it had.
		activity.chargeStyleCheck.setVisibility(View.INVISIBLE);
		activity.chargeStyleIcon.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_over", "drawable"));
		activity.chargeOperatingCheck.setVisibility(View.VISIBLE);
		activity.chargeOperatingIcon.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_three_b", "drawable"));
		activity.chargeStyleRow.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_lest", "drawable"));
		activity.chargeOperatingRow.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_lest_b", "drawable"));
		activity.achieveChargeRow.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_lest", "drawable"));
		activity.chargeStyleLeftText.setTextColor(Color.parseColor("#646464"));
		activity.chargeOperatingText.setTextColor(Color.WHITE);
		activity.achieveChargeText.setTextColor(Color.parseColor("#646464"));
		activity.confirmOrderText.setTextColor(Color.parseColor("#646464"));
	}

	/**
	 * Same layout as showTimeoutDialog but with the exit-while-waiting message; opened by the back
	 * key while canExit is false.
	 */
	final void showExitDialog() {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1.setTitle(ResourceTool.GetResourceId(this, "linkpay_prompt",
				"string"));
		builder1.setMessage(ResourceTool.GetResourceId(this,
				"linkpay_sms_exit_getresult_dialog_message", "string"));
		builder1.setPositiveButton(ResourceTool.GetResourceId(this,
				"linkpay_exit", "string"), new SmsFailClickListener(this));
		builder1.setNegativeButton(ResourceTool.GetResourceId(this,
				"linkpay_cancel", "string"), new DismissOnClickListener());
		AlertDialog dialog = builder1.create();
		if (!PaymentActivity.this.isFinishing()) {
			dialog.show();
		}
	}

	/**
	 * 只显示所选支付方式的界面（竖屏）
	 */
	static void showPaymentLayout(PaymentActivity activity, int payType) {
		// Used in portrait: it swaps the content frame and never touches the null indicator views.
		if (payType == SHENZHOUFUFLAG) {
			activity.shenZhouFuLayout = new ShenZhouFuLayout(activity, activity.extras);
			activity.contentFrame.removeAllViews();
			activity.contentFrame.addView(activity.shenZhouFuLayout);
		} else if (payType == CHINAUNICOMSMSFLAG) {
			activity.chinaUnicomSmsLayout = new ChinaunicomSMSPaymentLatyout(activity, activity.extras);
			activity.contentFrame.removeAllViews();
			activity.contentFrame.addView(activity.chinaUnicomSmsLayout);
		}
	}

	/**
	 * 处理支付宝返回的支付结果，resultStatus为9000表示支付成功
	 */
	static void handleZfbResult(PaymentActivity activity, String result) {
		// Parses the result string and branches in this order: a failed signature check wins, then
		// status "9000" counts as success, and anything else is a failure. Each failure reaches
		// resultHandler as what = 1 with an "errorStr" text.
		try {
			int statusIndex = result.indexOf("resultStatus=");
			// Takes the text between "resultStatus={" and "};memo=": for
			// "resultStatus={9000};memo={}" the start is 0 + 14 and the end is the index of
			// "};memo=", giving "9000".
			String resultStatus = result.substring("resultStatus={".length() + statusIndex, result.indexOf("};memo="));
			// Runs before the status is compared: a checkSign value of 1 takes the failure path
			// even when the status is 9000.
			if (new ResultChecker(result).checkSign() == 1) {
				paymentResult = 1;
				Bundle bundle = new Bundle();
				bundle.putString("errorStr",
						activity.getResources()
						.getString(ResourceTool.GetResourceId(activity, "linkpay_sms_pay_faild", "string")));
				Message m = new Message();
				m.setData(bundle);
				m.what = 1;
				activity.resultHandler.sendMessage(m);
			} else if (resultStatus.equals("9000")) {
				paymentResult = 0;
				// Landscape shows the success layout and restyles the indicator inline; portrait
				// only swaps the layout through showChargeSuccessView.
				if (ui_horizontal) {
					activity.chargeSuccessLayout = new ChargeSuccessLayout(activity);
					activity.contentFrame.removeAllViews();
					activity.contentFrame.addView(activity.chargeSuccessLayout);
					// Step three is marked finished and step four current; the confirm-order row
					// is left as it was.
					activity.chargeStyleCheck.setVisibility(View.INVISIBLE);
					activity.chargeStyleIcon.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_over", "drawable"));
					activity.chargeOperatingCheck.setVisibility(View.INVISIBLE);
					activity.chargeOperatingIcon.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_over", "drawable"));
					activity.achieveChargeCheck.setVisibility(View.VISIBLE);
					activity.achieveChargeIcon.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_four_b", "drawable"));
					activity.chargeStyleRow.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_lest", "drawable"));
					activity.achieveChargeRow.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_lest_b", "drawable"));
					activity.chargeOperatingRow.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_lest", "drawable"));
					activity.chargeStyleLeftText.setTextColor(Color.parseColor("#646464"));
					activity.chargeOperatingText.setTextColor(Color.parseColor("#646464"));
					activity.achieveChargeText.setTextColor(Color.WHITE);
					activity.confirmOrderText.setTextColor(Color.parseColor("#646464"));
				} else {
					activity.showChargeSuccessView();
				}
			} else {
				// Any status other than 9000 after a passing sign check is reported with the
				// generic payment-failed text.
				paymentResult = 1;
				Bundle bundle = new Bundle();
				bundle.putString("errorStr",
						activity.getResources()
						.getString(ResourceTool.GetResourceId(activity, "linkpay_sms_pay_faild", "string")));
				Message m = new Message();
				m.setData(bundle);
				m.what = 1;
				activity.resultHandler.sendMessage(m);
			}
		} catch (Exception e) {
			// Reached when parsing throws: for a null result, or when "};memo=" is missing
			// (indexOf gives -1 and substring throws). Only this path also re-enables
			// ChargeTypeLayout.IsCanClick and uses the message-retrieval failure text.
			e.printStackTrace();
			paymentResult = 1;
			ChargeTypeLayout.IsCanClick = true;
			Bundle bundle = new Bundle();
			bundle.putString("errorStr",
					activity.getResources()
					.getString(ResourceTool.GetResourceId(activity, "linkpay_getzfbpaymentmessage_faild", "string")));
			Message m = new Message();
			m.setData(bundle);
			m.what = 1;
			activity.resultHandler.sendMessage(m);
		}
	}

	static AlertDialog getTimeoutAlertDialog(PaymentActivity activity) {
		return null;
	}

	static AlertDialog getExitAlertDialog(PaymentActivity activity) {
		return null;
	}

	/**
	 * 显示选择充值方式的界面，并把左边步骤切换到“选择充值方式”
	 */
	static void showChargeTypeStep(PaymentActivity activity) {
		// Landscape only: it dereferences the indicator views, which are null in portrait. Marks
		// step one finished and step two current.
		activity.chargeTypeLayout = new ChargeTypeLayout(activity, activity.extras);
		activity.contentFrame.removeAllViews();
		activity.contentFrame.addView(activity.chargeTypeLayout);
		activity.confirmOrderCheck.setVisibility(View.INVISIBLE);
		activity.confirmOrderIcon.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_over", "drawable"));
		activity.chargeStyleCheck.setVisibility(View.VISIBLE);
		activity.chargeStyleIcon.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_two_b", "drawable"));
		activity.chargeStyleRow.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_lest_b", "drawable"));
		activity.confirmOrderRow.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_lest", "drawable"));
		activity.chargeStyleLeftText.setTextColor(Color.WHITE);
		activity.chargeOperatingText.setTextColor(Color.parseColor("#646464"));
		activity.achieveChargeText.setTextColor(Color.parseColor("#646464"));
		activity.confirmOrderText.setTextColor(Color.parseColor("#646464"));
	}

	/**
	 * Portrait counterpart: it replaces the content with a new ChargeTypeLayout and leaves the
	 * indicator alone.
	 */
	static void showChargeTypeLayout(PaymentActivity activity) {
		activity.chargeTypeLayout = new ChargeTypeLayout(activity, activity.extras);
		activity.contentFrame.removeAllViews();
		activity.contentFrame.addView(activity.chargeTypeLayout);
	}

	/**
	 * 显示充值成功界面，并把左边步骤切换到“完成充值”
	 */
	static void showChargeSuccessStep(PaymentActivity activity) {
		// Landscape only. It assumes the step-three state: step three is marked finished and step
		// four current, while the check of step two is not changed here.
		activity.chargeSuccessLayout = new ChargeSuccessLayout(activity);
		activity.contentFrame.removeAllViews();
		activity.contentFrame.addView(activity.chargeSuccessLayout);
		activity.chargeOperatingCheck.setVisibility(View.INVISIBLE);
		activity.chargeOperatingIcon.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_over", "drawable"));
		activity.achieveChargeCheck.setVisibility(View.VISIBLE);
		activity.achieveChargeIcon.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_four_b", "drawable"));
		activity.chargeStyleRow.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_lest", "drawable"));
		activity.achieveChargeRow.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_lest_b", "drawable"));
		activity.chargeOperatingRow.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_lest", "drawable"));
		activity.chargeStyleLeftText.setTextColor(Color.parseColor("#646464"));
		activity.chargeOperatingText.setTextColor(Color.parseColor("#646464"));
		activity.achieveChargeText.setTextColor(Color.WHITE);
		activity.confirmOrderText.setTextColor(Color.parseColor("#646464"));
	}

    /**
     * Each Horizontal/Vertical pair wraps the static helper for its orientation; callers must
     * choose by ui_horizontal, because the Horizontal versions need the landscape indicator views.
     */
    void showChargeViewHorizontal(int payType) {
        showPaymentStep(this, payType);
    }

    void showChargeViewVertical(int payType) {
        showPaymentLayout(this, payType);
    }

    void showChargeTypeHorizontal() {
        showChargeTypeStep(this);
    }

    void showChargeTypeVertical() {
        showChargeTypeLayout(this);
    }

    /**
     * Leaving the ShenZhouFu screen returns to the charge type step, not to the confirm-order
     * step.
     */
    void returnFromShenzhoufuHorizontal() {
        showChargeTypeStep(this);
    }

    void returnFromShenzhoufuVertical() {
        showChargeTypeLayout(this);
    }

    /**
     * Entry point for the secure-pay result string; parsing and view changes happen in
     * handleZfbResult.
     */
    void alipayCallback(String result) {
        handleZfbResult(this, result);
    }

    /**
     * Reads CHINA_UNICOM_MOBILE_CHANNEL from the application metadata. Only a four-character value
     * is accepted, and every "U" is removed, so "U123" yields "123". A missing key, null metaData
     * or a lookup failure all yield "".
     */
    public String getSoftChannel() {
        String value = "";
        try {
            PackageManager packageManager = getPackageManager();
            ApplicationInfo applicationInfo = packageManager
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            String str = applicationInfo.metaData
                    .getString("CHINA_UNICOM_MOBILE_CHANNEL");
            if (null != str && str.length() == 4) {
                value = str.toString().replace("U", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * "#.##" keeps at most two decimals and drops trailing zeros: 1.5 gives "1.5" and 2.0 gives
     * "2".
     */
    public String getDouble(double number) {
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(number);
    }

    /**
     * 支付宝支付
     */
    public void zfbPay() {
        // Does nothing at all when detectMobile_sp returns false. Otherwise it either reports
        // missing parameters through resultHandler, or builds the order string and hands it to
        // MobileSecurePayer.
        MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(this);
        // 如果手机没安装支付宝快捷版就退出
        if (mspHelper.detectMobile_sp()) {
            
            // Only partnerId and sellerId are checked; outTradeNo, notifyUrl and sign may still be
            // empty.
            boolean hasParams = true;
            if (partnerId == null || partnerId.length() <= 0 //partner不能为空
                    || sellerId == null || sellerId.length() <= 0) { //sellerId不能为空
                hasParams = false;
            }
            
            if (!hasParams) { // 缺少交易参数
                Bundle bundle = new Bundle();
                // what = 1 is the same failure message shape that handleZfbResult posts.
                bundle.putString("errorStr", getResources().getString(ResourceTool.GetResourceId(this, "linkpay_getzfbpaymentmessage_faild", "string")));
                Message m = new Message();
                m.setData(bundle);
                m.what = 1; //交易失败的显示.
                resultHandler.sendMessage(m);
            } else {
                // 订单信息
                StringBuilder payInfo = new StringBuilder();
                // Each field is written as key="value", and fields are joined with "&". The
                // subject comes from the "softgood" extra and the body is a fixed text.
                payInfo.append("partner=\"").append(partnerId).append("\"");
                payInfo.append("&");
                payInfo.append("seller=\"").append(sellerId).append("\"");
                payInfo.append("&");
                payInfo.append("out_trade_no=\"").append(outTradeNo)
                        .append("\"");
                payInfo.append("&");
                payInfo.append("subject=\"").append(extras.getString("softgood")).append("\"");
                payInfo.append("&");
                payInfo.append("body=\"").append("无").append("\"");
                payInfo.append("&");

                // The "money" extra is divided by 100: "150" becomes 1.5, sent as "1.5". A missing
                // or non-numeric value makes valueOf throw, and nothing in this method catches it.
                double fee = Double.valueOf(extras.getString("money")).doubleValue() / 100;
                payInfo.append("total_fee=\"").append(getDouble(fee)).append("\"");
                payInfo.append("&");
                // Appended even when notifyUrl is empty.
                payInfo.append("notify_url=\"").append(notifyUrl).append("\""); //异步通知的地址
                
                // The single-argument encode uses the platform default charset, and the encoded
                // text replaces the stored sign.
                sign = URLEncoder.encode(sign);
                payInfo.append("&sign=\"").append(sign).append("\"&");
                // The sign type comes last, with no trailing "&" after it, so the order string
                // ends with what ZFBHelper.getSignType returns.
                payInfo.append(ZFBHelper.getSignType(signType)); //拼装 参加签名的 类型

                // start pay for this order.
                MobileSecurePayer msp = new MobileSecurePayer();
                
                // The order string, resultHandler, the code 11 and this activity go to
                // MobileSecurePayer.pay; its result decides whether the wait dialog appears.
                boolean bRet = msp.pay(payInfo.toString(), resultHandler, 11, PaymentActivity.this);
                // The wait dialog reuses progressDialog from onCreate. When pay returns false, no
                // dialog is shown and no message is posted.
                if (bRet) {
                    // show the progress bar to indicate that we have started
                    // paying.
                    UiFunctions.startWaitDialog(getResources().getString(ResourceTool.GetResourceId(this, "linkpay_zfbpayment_waitstr", "string")),
                            progressDialog, this);
                }
                
            }
        }
    }
}
