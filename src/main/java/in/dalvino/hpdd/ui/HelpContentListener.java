/*
 * Receives the HTTP reply for one help tab and decodes the body with HelpScreen.readStream. It
 * stores the text in that tab's cache field, so later visits skip the network, and then posts
 * showText, which shows the check-update button only for tab 4.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

final class HelpContentListener implements Net.HttpResponseListener {
    final HelpScreen screen;
    /**
     * The tab this request belongs to; only 0, 1, 2 and 4 have a cache field, and these are the
     * tabs loadTab fetches.
     */
    private final int tabIndex;

    HelpContentListener(final HelpScreen screen, final int tabIndex) {
        this.screen = screen;
        this.tabIndex = tabIndex;
    }

    /**
     * A failed request leaves the cache null, so the next selection of that tab sends the request
     * again.
     */
    @Override
    public final void failed(final Throwable t) {
    }

    @Override
    public final void handleHttpResponse(final Net.HttpResponse httpResponse) {
        try {
            final String content = HelpScreen.readStream(httpResponse.getResultAsStream());
            switch (tabIndex) {
                case 0: {
                    screen.cachedTab0Text = content;
                    break;
                }
                case 1: {
                    screen.cachedTab1Text = content;
                    break;
                }
                case 2: {
                    screen.cachedTab2Text = content;
                    break;
                }
                case 4: {
                    screen.cachedTab4Text = content;
                    break;
                }
            }
            // The text builds fonts and actors, which only the render thread may do.
            Gdx.app.postRunnable(new Runnable() {
                public void run() {
            if (tabIndex == 4) {
                screen.showText(content, true);
            } else {
                screen.showText(content, false);
            }
                }
            });
        } catch (Exception ex) {
            // On a read error nothing is cached or shown, and the current content stays.
            ex.printStackTrace();
        }
    }
}
