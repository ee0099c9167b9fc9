/*
 * Callbacks a platform receives when initialization succeeds or fails.
 */
package in.dalvino.ee.platform;

public interface IPlatform {

	public void initFinish();

	public void initFail();

}
