/*
 * Keeps task counters in libgdx Preferences and completed task ids in memory. Every counter write
 * is flushed at once. tryIncrement adds one unless the value captured in the snapshot at
 * construction already exceeds a per-key cap. Completed ids come from the server via
 * fetchCompleted and TaskFetchListener, or from markCompleted.
 */
package in.dalvino.hpdd.g.c.d;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Preferences;

import in.dalvino.hpdd.util.UrlConfig;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 获取游戏人信息并完成判断
 *
 */
public final class PrefTaskStore extends TaskStore {
	/** 服务器主机*/
	public static String serverUrl = UrlConfig.apiBaseUrl;
	/** 本地存储*/
	public static String prefsName = "taskData";
	/** 快照*/
	TaskSnapshot snapshot;
	Preferences prefs;
	/** 完成id集合*/
	Set<Integer> completedIds;

	public PrefTaskStore(String name) {
		// The name must go into the static prefsName before the snapshot is built, because
		// TaskSnapshot reads that field. A later instance changes it for all.
		prefsName = name;
		snapshot = new TaskSnapshot();
		prefs = Gdx.app.getPreferences(prefsName);
		completedIds = new HashSet<Integer>();
	}
		
	private void savePrefs() {
		prefs.flush();
	}
	
	static void logExplanation(String string) {
		Gdx.app.log("explanationSimple", string);
	}

	/**
	 * 获取int属性
	 * @param key 不同key--对应不同属性
	 * @return 属性值
	 */
	@Override
	public final int getInt(String key) {
		return prefs.getInteger(key, 0);
	}

	/**
	 * 获得本地prefs中的任务完成列表
	 * @return Map
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final Map<String, String> getTasks() {
		// Reads the separate "task" preferences, not prefsName, and casts the map without checking
		// value types.
		return (Map<String, String>) Gdx.app.getPreferences("task").get();
	}

	/**
	 * 保存int属性
	 * @param key Key
	 * @param value value
	 */
	public final void saveInteger(String key, int value) {
		prefs.putInteger(key, value);
		savePrefs();
	}

	/** Other names callers store a counter under; all go to saveInteger. */
	public final void put(String key, int value) {
		saveInteger(key, value);
	}

	public final void putInt(String key, int value) {
		saveInteger(key, value);
	}

	public final void reportEvent(String key, int value) {
		saveInteger(key, value);
	}

	public final void track(String key, int value) {
		saveInteger(key, value);
	}

	public final void addCount(String type) {
		// Unlike the other aliases, this one goes through tryIncrement's cap instead of
		// overwriting.
		tryIncrement(type);
	}

	public final int getValue(String key) {
		return getInt(key);
	}

	/**
	 * 从是否在完成任务集合中来判断此id任务是否完成
	 * @param layer 任务id
	 * @return true或false
	 */
	@Override
	public final boolean isCompleted(int layer) {
		Gdx.app.log("id", layer+"++++");
		// Only the in-memory set is checked, and it stays empty until a fetch succeeds or
		// markCompleted runs.
		return completedIds.contains(layer);
	}

	/**
	 * 从服务器获取已完成的任务id
	 * @param name 游戏人姓名
	 */
	@Override
	public final void fetchCompleted(final String name) {
		final HttpRequest httpRequest = new HttpRequest(HttpMethods.POST);
		final String value = "username" + "=" + name;
		httpRequest.setContent(value);
		httpRequest.setUrl(serverUrl + "getCompleteTasks");
		logExplanation("url  " + httpRequest.getUrl() + "  " + "向服务器post的数据" + "   " + httpRequest.getContent());
				
		// The request is asynchronous: completedIds and TaskScreen's ready and state flags change
		// later, in the listener.
		Gdx.net.sendHttpRequest(httpRequest, new TaskFetchListener(this));
	}

	/**
	 * 将此id记入完成集合
	 * @param layer 任务id
	 * @return 无意义，返回false
	 */
	@Override
	public final boolean markCompleted(int layer) {
	    // Only the in-memory set changes; nothing here saves or sends the id.
	    if(!completedIds.contains(layer)){
	        completedIds.add(layer);
        }
        return false;
	}
	
	@SuppressWarnings("All")
	public final void tryIncrement (String type) {
        boolean emit = true;

        // Keys missing from the snapshot always increment. The snapshot holds values from
        // construction, so increments made since then do not count toward the cap.
        if (snapshot.values.containsKey(type)) {
            int current;
            int target = 0;

            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                // On Android the value is cast to Integer; elsewhere it is parsed from its string
                // form.
                current = (Integer) snapshot.values.get(type);
            } else {
                current = new Integer(snapshot.values.get(type).toString());
            }

            if (type.equals("ff")) {
                target = 30;
            } else if (type.equals("cc")) {
                target = 1;
            } else if (type.equals("level")) {
                target = 12*2;
            } else if (type.equals("m1")) {
                target = 1;
            } else if (type.equals("m5")) {
                target = 1;
            }else if(type.equals("feedBack")){
            	target=1;
			} else if (type.equals("mmjeoiwjo")
                    || type.equals("mmm")
                    || type.equals("vvmldkjselk")
                    || type.equals("-675414989")
                    || type.equals("1557595685")
                    || type.equals("412698938")
                    || type.equals("-1558902624")) {
                target = 1;
            } else if (type.equals("erjfllfj")) {
                target = 300;
            } else {
                target = 1;
            }

            // Only a value above the cap stops the increment: with ff capped at 30, a snapshot of
            // 30 still increments, but 31 does not.
            if (current > target) {
                emit = false;
            }
        }

        if (emit) {
            int value = prefs.getInteger(type, 0) + 1;
            saveInteger(type, value);
        }
	}
}
