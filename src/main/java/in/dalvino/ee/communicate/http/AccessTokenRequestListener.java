/*
 * Turns a raw HTTP result into Callback events. A 200 response goes to onSuccess as a parsed
 * JSONObject, other statuses go to onFail, and thrown errors go to onException.
 */
package in.dalvino.ee.communicate.http;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessTokenRequestListener implements RequestListener{

	private static final String TAG = "AccessTokenRequestListener";
	private Callback callback = null;
	
	public AccessTokenRequestListener(Callback callback){
		this.callback = callback;
	}
	
	@Override
	public void onComplete(int errcode, String msg) {
        if (200 != errcode) {
            callback.onFail(errcode, msg);
        }else{
            try {
                JSONObject json = new JSONObject(msg);
                callback.onSuccess(json);
            } catch (JSONException e) {
                Log.e(TAG, e.getLocalizedMessage(), e);
                // A 200 body that is not valid JSON is reported as a failure, still carrying
                // status 200 and the raw text.
                callback.onFail(errcode, msg);
            }
        }
	}

	@Override
	public void onException(Throwable t) {
		callback.onException(t);
	}
}
