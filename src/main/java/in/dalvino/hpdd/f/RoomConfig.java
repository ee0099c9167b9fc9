/*
 * Builds the fixed betting setup for one room level and splits bet amounts against a shared list
 * of allowed values. The constructor fills fields from a hard-coded table for levels 1 to 5, and
 * only levels 4 and 5 set targetScore, maxScore, bonusThreshold and totalRounds. Any other level
 * leaves stakes and roomName null and every number 0.
 */
package in.dalvino.hpdd.f;

public final class RoomConfig {
	public String[] betOptions;
	public int bonusThreshold;
	public int level;
	public int maxBet;
	public int maxScore;
	public int minBet;
	public boolean ended;
	public String[] stakes;
	public String roomName;
	public int totalRounds;
	public int seats;
	public int targetScore;

	public RoomConfig(int level) {
		// Filled identically for every level; splitBet searches this list.
		betOptions = new String[] { "10", "20", "50", "100", "200", "500",
				"1000", "2000", "5000", "10000", "20000", "50000", "100000",
				"150000", "200000" };
		this.level = level;
		if (level == 1) {
			this.stakes = new String[] { "10", "20", "50", "100", "1000" };
			this.maxBet = 1000;
			this.roomName = "大众场";
			this.minBet = 10;
		} else if (level == 2) {
			this.stakes = new String[] { "2000", "5000", "10000", "20000" };
			this.maxBet = 20000;
			this.roomName = "精英场";
			this.minBet = 2000;
		} else if (level == 3) {
			this.stakes = new String[] { "50000", "100000", "150000", "200000" };
			this.maxBet = 200000;
			this.roomName = "火拼场";
			this.minBet = 1000;
		} else if (level == 4) {
			this.stakes = new String[] { "50", "200", "500", "1000", "2000" };
			this.maxBet = 2000;
			this.targetScore = 50000;
			this.maxScore = 250000;
			this.bonusThreshold = 50000;
			this.roomName = "挑战赛";
			this.minBet = 50;
			this.totalRounds = 15;
			this.ended = false;
		} else if (level == 5) {
			this.stakes = new String[] { "500", "1000", "2000", "5000" };
			this.maxBet = 5000;
			this.targetScore = 20000;
			this.maxScore = 100000;
			this.bonusThreshold = 100000;
			this.roomName = "速战赛";
			this.minBet = 100;
			this.totalRounds = 6;
			this.ended = false;
		}
	}

	// A bet found in the option list stays whole; any other is split into two equal halves
	public final String[] splitBet(String bet) {
		// found becomes 1 at the first exact string match, so "100" matches but "0100" does not.
		// Example: "30" is absent, so it is parsed and returned as {"15","15"}; an absent
		// non-numeric bet makes parseInt throw NumberFormatException.
		int found = 0;
		int index = 0;
		while (index < this.betOptions.length) {
			if (this.betOptions[index].equals(bet)) {
				found = 1;
				break;
			}
			++index;
		}

		String[] result;
		if (found != 0) {
			String[] single = new String[1];
			single[0] = bet;
			result = single;
		} else {
			int value = Integer.parseInt(bet);
			result = new String[2];
			result[0] = new StringBuilder(String.valueOf(value / 2)).toString();
			result[1] = new StringBuilder(String.valueOf(value / 2)).toString();
		}

		return result;
	}
}
