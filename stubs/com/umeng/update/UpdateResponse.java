// Stand-in for the Umeng update SDK: the description of a found update. No update is ever found here.
package com.umeng.update;

public class UpdateResponse {
}
