/*
 * Collects string identifiers for achievements, counters and leaderboards as public constants, one
 * per tracked goal: level results, stars, defeated enemies, collected coins, play time and quests.
 * There is no state or logic. Every field is static final with a literal value, so the compiler
 * inlines it into any class that reads it.
 */
package com.lantelin.adventure;

public class Achievements {
	/**
	 * Names with the leaderbord prefix are leaderboard IDs. The others, such as TotalAppLaunches
	 * or coins200, are achievement or counter IDs.
	 */
	public static final String leaderbordLevels = "PLACEHOLDER_LEADERBOARD_LEVELS_ID";

	public static final String TotalAppLaunches = "PLACEHOLDER_TOTAL_APP_LAUNCHES_ID";
	
	public static final String TotalLevelsFinished = "PLACEHOLDER_TOTAL_LEVELS_FINISHED_ID";
	public static final String TotalLevelsFailed = "PLACEHOLDER_TOTAL_LEVELS_FAILED_ID";
	public static final String star10 = "PLACEHOLDER_STAR10_ID";
	public static final String star25 = "PLACEHOLDER_STAR25_ID";
	public static final String star50 = "PLACEHOLDER_STAR50_ID";
	public static final String level1 = "PLACEHOLDER_LEVEL1_ID";

	public static final String enemy100 = "PLACEHOLDER_ENEMY100_ID";
	public static final String enemy1000 = "PLACEHOLDER_ENEMY1000_ID";
	public static final String enemy5000 = "PLACEHOLDER_ENEMY5000_ID";
	public static final String leaderbordEnemies = "PLACEHOLDER_LEADERBOARD_ENEMIES_ID";

	public static final String coins200 = "PLACEHOLDER_COINS200_ID";
	public static final String coins2000 = "PLACEHOLDER_COINS2000_ID";
	public static final String coins10000 = "PLACEHOLDER_COINS10000_ID";
	public static final String leaderbordCoins = "PLACEHOLDER_LEADERBOARD_COINS_ID";

	public static final String TotalCoinsCollected = "PLACEHOLDER_TOTAL_COINS_COLLECTED_ID";
	

	public static final String leaderbordStars = "PLACEHOLDER_LEADERBOARD_STARS_ID";
	public static final String leaderbordStarsOld = "PLACEHOLDER_LEADERBOARD_STARS_OLD_ID"; // alter Leaderboard

	public static final String SpielZeit = "PLACEHOLDER_SPIELZEIT_ID";
	public static final String SpielZeitMusikAn = "PLACEHOLDER_SPIELZEIT_MUSIK_AN_ID";
	
	public static final String leaderbordQuests = "PLACEHOLDER_LEADERBOARD_QUESTS_ID";

	/**
	 * The quest milestones share the quest prefix with leaderbordQuests above, but each is a
	 * separate ID.
	 */
	public static final String quest1 = "PLACEHOLDER_QUEST1_ID";
	public static final String quest3 = "PLACEHOLDER_QUEST3_ID";
	public static final String quest7 = "PLACEHOLDER_QUEST7_ID";
}
