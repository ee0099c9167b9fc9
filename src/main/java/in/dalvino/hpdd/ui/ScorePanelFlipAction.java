/*
 * When its 8 s entry expires, advances the ImageCarousel one page through
 * ImageCarousel.showNextPage.
 */
package in.dalvino.hpdd.ui;

import in.dalvino.hpdd.util.TimedEntry;

final class ScorePanelFlipAction extends TimedEntry {
    final ImageCarousel owner;

    ScorePanelFlipAction(ImageCarousel board) {
        super(8.0F);
        this.owner = board;
    }

    @Override
    public final void onExpire() {
        ImageCarousel.showNextPage(this.owner);
        super.onExpire();
    }
}
