/*
 * Checks the full form before sending. An empty number sends handler message 11, an empty or
 * out-of-range gift sends 18 and an empty contact sends 17; otherwise submit runs. submitted is
 * set to true first, even when a check fails.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SubmitListener extends ClickListener
{
	final SpreadScreen owner;

	SubmitListener(SpreadScreen spreadScreen)
	{
		owner = spreadScreen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		owner.submitted = true;
		if((""+owner.numberLabel.getText()).equals(""))
			owner.activity.toastHandler.sendEmptyMessage(11);
		else if(owner.giftLabel.getText()==null||(""+owner.giftLabel.getText()).equals(""))
			owner.activity.toastHandler.sendEmptyMessage(18);
		else if(Integer.parseInt(""+owner.giftLabel.getText())<10000||Integer.parseInt(""+owner.giftLabel.getText())>100000)
			owner.activity.toastHandler.sendEmptyMessage(18);
		else if((""+owner.contactLabel.getText()).equals("")||owner.contactLabel.getText()==null)
			owner.activity.toastHandler.sendEmptyMessage(17);
		else
		{
			owner.submit();
			super.clicked(event, x, y);
		}
	}
}
