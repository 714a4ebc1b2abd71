/*
 * Defines the seven daily quests, each with a display name, a type code and a numeric target.
 * QuestBox picks an entry by day index modulo 7, so the order of data sets the weekly rotation.
 */
package com.lantelin.adventure.extra;

public class QuestData {
	public static final int questTypeCoins = 1;
	public static final int questTypeRun = 2;
	public static final int questTypeLevels = 3;	
	public static final int questTypeJump = 4;
	public static final int questTypeKill = 5;
	public static final int questTypeFall = 6;
	/**
	 * The time quest target is in seconds (15*60) and is shown in minutes.
	 */
	public static final int questTypeTime = 7;
	
	public static QuestData[] data = {
		new QuestData("Collect 200 coins!", questTypeCoins, 200),
		new QuestData("Run 2000m!" , questTypeRun, 2000),
		new QuestData("Finish 10 Levels!", questTypeLevels, 10),
		new QuestData("Jump 500 times!", questTypeJump, 500),
		new QuestData("Kill 50 Enemies!", questTypeKill, 50),
		new QuestData("Fall 1000m!", questTypeFall, 1000),
		new QuestData("Play 15min!", questTypeTime, 15 * 60),
	};

	String name;
	int type;
	int target;
	
	public QuestData(String name, int type, int target) {
		this.name = name;
		this.type = type;
		this.target = target;
	}
}
