/*
 * Shows a shelf as a list of CtrCommodity rows: the constructor inflates the shelf layout, finds
 * its list container, and adds one row per commodity.
 */
package in.dalvino.ee.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import in.dalvino.ee.R;
import in.dalvino.ee.model.Commodity;
import in.dalvino.ee.model.Shelf;

public class CtrShelf extends LinearLayout {
	private Shelf shelf;
	private LinearLayout layout;

	public CtrShelf(Context context) {
		super(context);
	}

	public CtrShelf(Context context, Shelf shelf) {
		super(context);
		LayoutInflater.from(getContext()).inflate(R.layout.et_mall_shelf, this,
				true);
		layout = (LinearLayout) this.findViewById(R.id.commoditylist);
		setShelf(shelf);
	}

	@Override
	public void addView(View control) {
		if (layout == null) {
			System.err.println("shelf - layout not found");
			return;
		}
		layout.addView(control);
	}

	public Shelf getShelf() {
		return shelf;
	}

	/**
	 * Adds rows without removing earlier ones, and casts each list item to Commodity.
	 */
	public void setShelf(Shelf shelf) {
		this.shelf = shelf;
		for (int i = 0; i < shelf.getCommoditys().size(); i++) {
			addView(new CtrCommodity(getContext(), (Commodity) shelf.getCommoditys().get(i)));
		}
	}

}
