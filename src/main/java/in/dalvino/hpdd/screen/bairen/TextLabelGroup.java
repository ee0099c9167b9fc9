/*
 * Fixed 100×24 group that wraps a single label of the same size, so the text can be positioned as
 * a group; setText forwards to that label.
 */
package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

public final class TextLabelGroup extends Group {

	Label label ;

	public TextLabelGroup(String text, LabelStyle style) {
		label = new Label(text, style);
		label.setHeight(24);
		label.setWidth(100);
		this.setSize(100, 24);
		this.addActor(label);
	}

	public void setText(final String t) {
		label.setText(t);
	}

}
