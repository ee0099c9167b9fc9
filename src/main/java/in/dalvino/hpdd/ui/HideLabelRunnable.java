/*
 * Runnable that hides the owning LoadingPanel's barBg actor when it runs.
 */
package in.dalvino.hpdd.ui;

final class HideLabelRunnable implements Runnable {
    final LoadingPanel owner;

    HideLabelRunnable(LoadingPanel owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.barBg.setVisible(false);
    }
}
