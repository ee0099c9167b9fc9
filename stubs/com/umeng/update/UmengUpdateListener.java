// Stand-in for the Umeng update SDK: the listener told the result of an update check
// (0 update found, 1 no update, 2 no wifi, 3 timeout, as the game's UpdateListener reads them).
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int status, UpdateResponse response);
}
