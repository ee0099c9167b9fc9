/*
 * Handles the completed-ids response: a JSON array of integers replaces the store's completed set.
 * Every outcome sets TaskScreen.ready so the screen stops waiting, with state com on success and
 * failed on a network or parse error.
 */
package in.dalvino.hpdd.g.c.d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

import in.dalvino.hpdd.screens.task.TaskScreen;
import in.dalvino.hpdd.screens.task.TaskState;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 用HttpRequest发送post，从服务器获取已完成的任务id
 *
 */
final class TaskFetchListener implements HttpResponseListener {
	final PrefTaskStore store;
	
	TaskFetchListener(PrefTaskStore store) {
		this.store = store;
	}

	/**
	 * 请求失败，未成功连接到任务完成对应id
	 * @param t  Throwable
	 */
	@Override
	public final void failed(Throwable t) {
		Gdx.app.log("ss", "失败");
		TaskScreen.ready = true;
		TaskScreen.state = TaskState.failed;
	}

	/**
	 * 处理服务器返回的HttpResponse，接收任务完成对应的id
	 * @param httpResponse 返回的任务id
	 */
	@Override
	public final void handleHttpResponse(HttpResponse httpResponse) {
		String string = httpResponse.getResultAsString();
		PrefTaskStore.logExplanation("从服务器或取的任务完成信息:   " + string);
		
		try {
			JSONArray array = new JSONArray(string);
			// An empty array keeps the previous ids, while a non-empty one replaces them.
			if (array.length() != 0) {
				store.completedIds.clear();
			}
			for (int i = 0, length = array.length(); i < length; i++) {
				int id = array.getInt(i);
				store.completedIds.add(id);
			}

			TaskScreen.ready = true;
			TaskScreen.state = TaskState.com;
		} catch (JSONException e) {
			// If a bad entry follows the clear, only the ids read before it remain.
			e.printStackTrace();
			TaskScreen.ready = true;
			TaskScreen.state = TaskState.failed;
		}
	}
}
