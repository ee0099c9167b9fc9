/*
 * Performs an HTTP GET on a background thread and passes the whole body as text to the callback,
 * on that same thread.
 */
package in.dalvino.hpdd.util;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import in.dalvino.hpdd.callback.PathCallback;

final class HttpTextFetcher implements Runnable {
	private final String url;
	private final PathCallback callback;
	
	HttpTextFetcher(String url, PathCallback callback) {
		this.url = url;
		this.callback = callback;
	}
	
	public final void run() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet request = new HttpGet(url);
        try {  
            HttpResponse response = httpClient.execute(request);  
            
            // Non-200 responses and any exception end the thread without calling the callback, so
            // the caller gets no call at all on failure.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {  
		            	String data = GameUtils.readStreamToString(response.getEntity().getContent());
		            	callback.onPath(data);
            	}
	        } catch (Exception e) {  
        	e.printStackTrace();  
        } 
	}
}
