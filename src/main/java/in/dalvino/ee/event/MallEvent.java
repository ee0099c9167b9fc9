package in.dalvino.ee.event;

import in.dalvino.ee.model.Shelf;

import java.util.ArrayList;

/**
 * Receives the mall's shelves, or why they could not be loaded.
 */
public interface MallEvent {
	/**
	 * Called with the shelves once they have loaded.
	 */
	public void success(ArrayList<Shelf> shelfs);

	/**
	 * Called with the reason the shelves could not be loaded.
	 */
	public void error(String msg);
}
