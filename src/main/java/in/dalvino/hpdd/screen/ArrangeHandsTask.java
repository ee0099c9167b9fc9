/*
 * Lays out two seats' hands once its timed entry expires, then clears each seat's ready flag,
 * badge and label. finishedSide picks which seat calls showFinish: 0 means the first seat, any
 * other value the second. It also changes the spacing used for a seat whose index is 3 or higher.
 * Each card image is raised to z-index 10 plus its position and gets a 0.2-second moveTo relative
 * to its seat's anchor. The spacing depends on the seat index and isDealt.
 */
package in.dalvino.hpdd.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import in.dalvino.hpdd.ui.PlayerSeat;
import in.dalvino.hpdd.util.TimedEntry;

import java.util.List;

final class ArrangeHandsTask extends TimedEntry
{
	/**
	 * Card images in hand order. Elements are cast to Image, so the list must hold only Image
	 * actors.
	 */
	private final List firstImages;
	/**
	 * Anchor as {x, y}: index 0 is the hand's left x and index 1 the y shared by every card.
	 */
	private final float[] firstAnchor;
	private final int finishedSide;
	private final List secondImages;
	private final float[] secondAnchor;
	private final PlayerSeat firstSeat;
	private final PlayerSeat secondSeat;
	private final Image firstBadge;
	private final Image secondBadge;
	private final Label firstLabel;
	private final Label secondLabel;
	final RoomScreen screen;

	ArrangeHandsTask(RoomScreen screen, int finishedSide, PlayerSeat firstSeat, PlayerSeat secondSeat, List firstImages, float[] firstAnchor, List secondImages, float[] secondAnchor, Image firstBadge, Image secondBadge, Label firstLabel, Label secondLabel)
	{
		super(3.0F);
		this.screen = screen;
		this.finishedSide = finishedSide;
		this.firstSeat = firstSeat;
		this.secondSeat = secondSeat;
		this.firstImages = firstImages;
		this.firstAnchor = firstAnchor;
		this.secondImages = secondImages;
		this.secondAnchor = secondAnchor;
		this.firstBadge = firstBadge;
		this.secondBadge = secondBadge;
		this.firstLabel = firstLabel;
		this.secondLabel = secondLabel;
	}

	@Override
	public final void onExpire()
	{
		if (finishedSide == 0)
			firstSeat.showFinish();
		else
			secondSeat.showFinish();
		for (int i = 0; i < firstImages.size(); i++)
		{
			Image cardImage = (Image)firstImages.get(i);
			cardImage.setZIndex(10 + i);
			// Seat 0 gets the widest spacing of 47 units, so card 2 lands at anchor x + 94.
			if (firstSeat.getSeat() == 0)
			{
				cardImage.addAction(Actions.moveTo(firstAnchor[0] + i * 47, firstAnchor[1], 0.2F));
			}
			else if (firstSeat.isDealt())
			{
				// Dealt seats below index 3 use 25-unit spacing. Seats 3 and up use 15-unit
				// spacing, or the offset layout below when the other seat finished.
				if (firstSeat.getSeat() < 3)
					cardImage.addAction(Actions.moveTo(firstAnchor[0] + i * 25, firstAnchor[1], 0.2F));
				else if (finishedSide != 0)
				{
					// Offset layout: card 0 goes to -10 * (2 - 0) = -20, card 1 to +5 and card 2
					// to +30 from the anchor x. Indexes other than 1 and 2 go through the -10 * (2
					// - i) formula.
					if (i == 2)
						cardImage.addAction(Actions.moveTo(firstAnchor[0] + i * 15, firstAnchor[1], 0.2F));
					else if (i == 1)
						cardImage.addAction(Actions.moveTo(5.0F + firstAnchor[0], firstAnchor[1], 0.2F));
					else
						cardImage.addAction(Actions.moveTo(firstAnchor[0] + -10 * (2 - i), firstAnchor[1], 0.2F));
				}
				else
					cardImage.addAction(Actions.moveTo(firstAnchor[0] + i * 15, firstAnchor[1], 0.2F));
			}
			else
				cardImage.addAction(Actions.moveTo(firstAnchor[0] + i * 15, firstAnchor[1], 0.2F));
		}
		for (int i = 0; i < this.secondImages.size(); i++)
		{
			Image cardImage = (Image)this.secondImages.get(i);
			cardImage.setZIndex(i + 10);
			// Mirrors the first loop, but the offset layout for seats 3 and up is chosen when
			// finishedSide != 1.
			if (secondSeat.getSeat() != 0)
			{
				if (secondSeat.isDealt())
				{
					if (secondSeat.getSeat() < 3)
						cardImage.addAction(Actions.moveTo(this.secondAnchor[0] + i * 25, this.secondAnchor[1], 0.2F));
					else if (finishedSide != 1)
					{
						if (i == 2)
							cardImage.addAction(Actions.moveTo(this.secondAnchor[0] + i * 15, this.secondAnchor[1], 0.2F));
						else if (i == 1)
							cardImage.addAction(Actions.moveTo(5.0F + this.secondAnchor[0], this.secondAnchor[1], 0.2F));
						else
							cardImage.addAction(Actions.moveTo(this.secondAnchor[0] + -10 * (2 - i), this.secondAnchor[1], 0.2F));
					}
					else
						cardImage.addAction(Actions.moveTo(this.secondAnchor[0] + i * 15, this.secondAnchor[1], 0.2F));
				}
				else
					cardImage.addAction(Actions.moveTo(this.secondAnchor[0] + i * 15, this.secondAnchor[1], 0.2F));
			}
			else
				cardImage.addAction(Actions.moveTo(47 * i + this.secondAnchor[0], this.secondAnchor[1], 0.2F));
		}
		// Readiness and overlays are cleared after every move is queued. The moves then run on
		// their own through the actions already attached.
		this.firstSeat.setReady(false);
		this.secondSeat.setReady(false);
		this.firstBadge.remove();
		this.secondBadge.remove();
		this.firstLabel.remove();
		this.secondLabel.remove();
		super.onExpire();
	}
}
