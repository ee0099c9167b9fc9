package in.dalvino.ee.event;

/**
 * Told whether EtMain.init got the platform configuration.
 */
public interface InitEvent {
	public void success();

	public void error(String msg);
}
