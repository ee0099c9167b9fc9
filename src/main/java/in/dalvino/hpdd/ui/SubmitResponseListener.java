package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

final class SubmitResponseListener implements HttpResponseListener
{
	ProfileEditGroup owner;
	SubmitResponseListener(ProfileEditGroup owner) 
	{
		this.owner = owner;
	}
	
	/* 执行成功的回掉 */
	public void handleHttpResponse(HttpResponse httpResponse) 
	{
		// The body is read here in the callback, and only the string is handed to the render
		// thread.
		final String text = httpResponse.getResultAsString();
		// The labels build fonts and actors, which only the render thread may do.
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
		owner.handleResponse(text);
			}
		});
	}
	
	/* 执行失败的回掉 */
	public void failed(Throwable t) 
	{
		// A failed request only logs; the panel stays open and no toast is shown.
		Gdx.app.log("ss", "--------------------------------失败");
	}
}
