/*
 * Receives the reply to SpreadScreen.submit. A failure is only logged. A reply body is read on the
 * network callback and handed to handleResponse through Gdx.app.postRunnable.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

final class SpreadResponseListener implements HttpResponseListener
{
	final SpreadScreen owner;

	SpreadResponseListener(SpreadScreen spreadScreen)
	{
		owner = spreadScreen;
	}

	@Override
	public final void failed(Throwable t)
	{
		Gdx.app.log("ss", "--------------------------------失败");
	}

	@Override
	public final void handleHttpResponse(HttpResponse httpResponse)
	{
		// The body is read before posting, so the runnable only carries the finished string.
		final String resultAsString = httpResponse.getResultAsString();
		System.out.println("------------------------------" + resultAsString);
		// The status label builds a font, which only the render thread may do.
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
		owner.handleResponse(resultAsString);
			}
		});
	}
}
