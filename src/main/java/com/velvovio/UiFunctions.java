/*
 * Shared dialog and view builders for the payment screens. The dialog helpers wire buttons and
 * dismissal to listeners; the confirm dialog also passes on a Handler and two message codes. The
 * wait helper reuses the activity's single ProgressDialog. The view helpers give the text, buttons
 * and columns of each payment step a common style, and every resource is resolved by name through
 * ResourceTool.
 */
package com.velvovio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UiFunctions {
	static boolean enabled = true;
	
	/**
	 * Closing by the button or by the back key both dismiss the dialog, so
	 * FinishWithResultListener runs either way.
	 */
	protected static void exitDialog(final Activity activity, String error,final AlertDialog dialog) {
		final AlertDialog.Builder exitBuilder = new AlertDialog.Builder(activity);
		exitBuilder.setTitle(ResourceTool.GetResourceId(activity, "linkpay_prompt", "string"));
		exitBuilder.setMessage(error);
		exitBuilder.setPositiveButton(ResourceTool.GetResourceId(activity, "linkpay_confirm_char", "string"),new DismissOnClickListener());
		final AlertDialog exitDialog = exitBuilder.create();
		exitDialog.setOnDismissListener(new FinishWithResultListener(activity));
		exitDialog.show();
	}
	
	/**
	 * Touch-outside and back cancelling are both off, so the user must pick a button; the two
	 * codes go to the listeners with resultHandler, and PaymentHandler passes 3 and 9.
	 */
	protected static void startConfirmDialog(Activity activity, String message,AlertDialog dialog, Handler resultHandler, int positiveTag,int negativeTag) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(message);
		builder.setPositiveButton(
				ResourceTool.GetResourceId(activity, "linkpay_determine", "string"),
				new ConfirmMessageClickListener(resultHandler,positiveTag));
		builder.setNegativeButton(
				ResourceTool.GetResourceId(activity, "linkpay_cancel", "string"),
				new SendMessageClickListener(resultHandler, negativeTag));
		AlertDialog sendAlert = builder.create();
		sendAlert.setCanceledOnTouchOutside(false);
		sendAlert.setCancelable(false);
		sendAlert.setOnDismissListener(new EnableClickOnDismissListener());
		sendAlert.show();
	}
	
	/**
	 * Not cancelable, so the dialog closes only when code calls dismiss, as several PaymentHandler
	 * cases do.
	 */
	protected static void startWaitDialog(String waitText,ProgressDialog progressDialog,Context context) {
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle(context.getResources().getString(
					ResourceTool.GetResourceId( context,
							"linkpay_waiting_title", "string")));
		
		progressDialog.setMessage(waitText);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		// A dialog that is already showing is dismissed and shown again, not skipped.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog.show();
	}

	/** The linkpay string of that name. */
	static String text(Context context, String name) {
		// Looks up the id by name with type "string", like the other helpers here.
		return context.getResources().getString(ResourceTool.GetResourceId(context, name, "string"));
	}

	static TextView addText(LinearLayout parent, String text) {
		TextView textView = new TextView(parent.getContext());
		textView.setText(text);
		textView.setTextColor(Color.BLACK);
		// Size is in sp, so it follows the user's font scale.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		parent.addView(textView);
		return textView;
	}

	static Button addButton(LinearLayout parent, String text, View.OnClickListener listener) {
		Context context = parent.getContext();
		Button button = new Button(context);
		button.setText(text);
		button.setTextColor(Color.WHITE);
		button.setBackgroundResource(ResourceTool.GetResourceId(context, "linkpay_paymentbutton_selector", "drawable"));
		button.setOnClickListener(listener);
		// Full width, 40 dp tall with a 10 dp gap above, both converted to pixels by DensityUtil.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(context, 40));
		params.topMargin = DensityUtil.dipToPx(context, 10);
		parent.addView(button, params);
		return button;
	}

	/** A vertical, padded column for one step of the payment. */
	static void column(LinearLayout layout) {
		// The same 15 dp padding on all four sides.
		int padding = DensityUtil.dipToPx(layout.getContext(), 15);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
	}
}
