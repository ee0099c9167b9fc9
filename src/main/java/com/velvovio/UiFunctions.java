package com.velvovio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

public class UiFunctions {
	static boolean enabled = true;
	
	protected static void exitDialog(final Activity activity, String error,final AlertDialog dialog) {
		final AlertDialog.Builder exitBuilder = new AlertDialog.Builder(activity);
		exitBuilder.setTitle(ResourceTool.GetResourceId(activity, "linkpay_prompt", "string"));
		exitBuilder.setMessage(error);
		exitBuilder.setPositiveButton(ResourceTool.GetResourceId(activity, "linkpay_confirm_char", "string"),new DismissOnClickListener());
		final AlertDialog exitDialog = exitBuilder.create();
		exitDialog.setOnDismissListener(new FinishWithResultListener(activity));
		exitDialog.show();
	}
	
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
	
	protected static void startWaitDialog(String waitText,ProgressDialog progressDialog,Context context) {
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle(context.getResources().getString(
					ResourceTool.GetResourceId( context,
							"linkpay_waiting_title", "string")));
		
		progressDialog.setMessage(waitText);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog.show();
	}
}
