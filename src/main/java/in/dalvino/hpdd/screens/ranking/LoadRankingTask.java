/*
 * Runnable that makes the given RankingScreen send its ranking request.
 */
package in.dalvino.hpdd.screens.ranking;

final class LoadRankingTask implements Runnable {
	final RankingScreen screen;

	LoadRankingTask(final RankingScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		screen.requestRanking();
	}
}
