/*
 * Keeps the level map as a list of LevelPoint nodes, each linked by lastId to the node that must
 * be finished first, and uses that chain both to draw the map and to decide what is unlocked: a
 * point is open when it has no predecessor or its predecessor is finished. drawLevelStructure runs
 * each frame and paints the connecting lines, then the points, then one step of the play dialog's
 * slide animation. getSelectedLevelID1/2 turn taps into ids, levelGeschafft records results and
 * stars, and berechneStarsGesamt sums them. Screen and map pixels are converted through
 * SelectLevel, with its imageYPos scroll offset.
 */
package com.lantelin.adventure;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class LevelStructure {
	
	/**
	 * One node of the map: its id, the id that must be finished first (-1 for the start), its map
	 * pixel position, and the world and level numbers that levelGeschafft matches on; finished and
	 * the stars are set only by levelGeschafft.
	 */
	class LevelPoint {
		boolean finished;
		boolean star1, star2, star3;
		
		int id;
		int lastId;
		
		int xPosKarte;
		int yPosKarte;
		
		int world;
		int level;
		
		public LevelPoint(int id, int lastId, float xPos, float yPos, int world, int level) {
			this.id = id;
			this.lastId = lastId;
			// Grid units become map pixels, 21 per step, with y flipped; e.g. (1, 1) gives (88,
			// 443), and yPos 7.1 gives 464 - 149.1 = 314.9, cut to 314 by the cast.
			xPosKarte = (int) (67 + xPos * 21);
			yPosKarte = (int) (464 - yPos * 21);
			this.world = world;
			this.level = level;
		}
	}

	/**
	 * Point drawn enlarged as selected; set by both getSelectedLevelID1 and getSelectedLevelID2.
	 */
	int selectedLevelID1 = -1;
	/**
	 * Point whose play dialog is open, -1 when none; drives the dialog animation and
	 * showPlayLevelDialog.
	 */
	int selectedLevelID2 = -1;
	/**
	 * Last value of selectedLevelID2 that was not -1; reset leaves it, so it still holds the id
	 * while the dialog slides out.
	 */
	int selectedLevelID3 = -1;
	/**
	 * Vertical dialog offset, moved 8 per frame by drawLevelStructure between 0 (fully in) and as
	 * low as -100 while neueAnimation is set.
	 */
	int yAnimation = -40;
	boolean neueAnimation = false;
	
	SelectLevel selectLevel;
	ArrayList<LevelPoint> levels;
	
	public LevelStructure(SelectLevel selectLevel) {
		this.selectLevel = selectLevel;
		
		// 50 is only the initial capacity; the six worlds add 68 points and the list grows. The
		// order of these calls is also the drawing order.
		levels = new ArrayList<LevelPoint>(50);
		
		addLevelsWorld1();
		addLevelsWorld2();
		addLevelsWorld3();
		addLevelsWorld4();
		addLevelsWorld5();
		addLevelsWorld6();
	}
	
	private void addLevelsWorld1() {
		int f = 1;
		int w = 1; // Welt
		
		// Ids need not be consecutive (this chain goes on at 1000 after 10) because every lookup
		// searches by id; each lastId other than -1 must name an id in the list, since finished is
		// read from the node it finds.
		levels.add(new LevelPoint(0, -1, 0, 0,		w,	1 * f));
		levels.add(new LevelPoint(1, 0, 1, 0,		w,	2 * f));
		levels.add(new LevelPoint(2, 1, 1, 1,		w,	3 * f));
		levels.add(new LevelPoint(3, 2, 0, 1,		w,	4 * f));
		levels.add(new LevelPoint(4, 3, 0, 2,		w,	5 * f));
		levels.add(new LevelPoint(5, 4, 0, 3,		w,	6 * f));
		levels.add(new LevelPoint(6, 5, 1, 3,		w,	7 * f));
		levels.add(new LevelPoint(7, 6, 2, 3,		w,	8 * f));

		levels.add(new LevelPoint(8, 7, 2, 4,		w,	9 * f));
		levels.add(new LevelPoint(9, 8, 3, 4,		w,	10 * f));
		levels.add(new LevelPoint(10, 9, 3, 5,		w,	11 * f));
		levels.add(new LevelPoint(1000, 10, 3, 6,		w,	12 * f));
		levels.add(new LevelPoint(1001, 1000, 2, 6,		w,	13 * f));
		levels.add(new LevelPoint(1002, 1001, 2, 7,		w,	14 * f));
		levels.add(new LevelPoint(1003, 1002, 2, 8,		w,	15 * f));
		levels.add(new LevelPoint(1004, 1003, 3, 8,		w,	16 * f));
		levels.add(new LevelPoint(1005, 1004, 3, 9,		w,	17 * f));
		levels.add(new LevelPoint(1006, 1005, 3, 10,		w,	18 * f));
		levels.add(new LevelPoint(1007, 1006, 2, 10,		w,	19 * f));
		levels.add(new LevelPoint(1008, 1007, 2, 11,		w,	20 * f));
		levels.add(new LevelPoint(1009, 1008, 2, 12,		w,	21 * f));
		levels.add(new LevelPoint(1010, 1009, 3, 12,		w,	22 * f));
		levels.add(new LevelPoint(1011, 1010, 3, 13,		w,	23 * f));
		levels.add(new LevelPoint(1012, 1011, 2, 13,		w,	24 * f));
	}
	private void addLevelsWorld2() {
		int f = 1;
		int w = 2; // Welt
		
		// World 2 branches off id 8, so it opens at the same time as id 9, which also follows 8.
		levels.add(new LevelPoint(11, 8, 1, 4,		w,	1 * f));
		levels.add(new LevelPoint(12, 11, 1, 5,		w,	2 * f));
		levels.add(new LevelPoint(13, 12, 0, 5,		w,	3 * f));
		levels.add(new LevelPoint(14, 13, -1, 5,		w,	4 * f));
		levels.add(new LevelPoint(15, 14, -1, 4,		w,	5 * f));
		levels.add(new LevelPoint(16, 15, -2, 4,		w,	6 * f));
		levels.add(new LevelPoint(17, 16, -2, 5,		w,	7 * f));
		levels.add(new LevelPoint(18, 17, -2, 6,		w,	8 * f));
	}
	private void addLevelsWorld3() {
		int f = 1;
		int w = 3; // Welt
		
		// Worlds 3, 4 and 6 extend the chain world 2 started, from ids 18, 27 and 36 in turn;
		// fractional y values like 7.1 are truncated after scaling.
		levels.add(new LevelPoint(19, 18, -2, 7.1f,		w,	1 * f));
		levels.add(new LevelPoint(20, 19, -1, 7.1f,		w,	2 * f));
		levels.add(new LevelPoint(21, 20, 0, 7.1f,		w,	3 * f));
		levels.add(new LevelPoint(22, 21, 0, 8.1f,		w,	4 * f));
		levels.add(new LevelPoint(23, 22, -1, 8.1f,		w,	5 * f));
		levels.add(new LevelPoint(24, 23, -1, 9.1f,		w,	6 * f));
		levels.add(new LevelPoint(25, 24, -2, 9.1f,		w,	7 * f));
		levels.add(new LevelPoint(26, 25, -2, 10.1f,		w,	8 * f));
		levels.add(new LevelPoint(27, 26, -1, 10.1f,		w,	9 * f));
	}
	private void addLevelsWorld4() {
		int f = 1;
		int w = 4; // Welt
		
		levels.add(new LevelPoint(28, 27, -1, 11.1f,		w,	1 * f));
		levels.add(new LevelPoint(29, 28, -1, 12.1f,		w,	2 * f));
		levels.add(new LevelPoint(30, 29, -2, 12.1f,		w,	3 * f));
		levels.add(new LevelPoint(31, 30, -2, 13.1f,		w,	4 * f));
		levels.add(new LevelPoint(32, 31, -1, 13.1f,		w,	5 * f));
		levels.add(new LevelPoint(33, 32, -1, 14.1f,		w,	6 * f));
		levels.add(new LevelPoint(34, 33, -1, 15,		w,	7 * f));
		levels.add(new LevelPoint(35, 34, -2, 15,		w,	8 * f));
		levels.add(new LevelPoint(36, 35, -2, 16,		w,	9 * f));
	}
	private void addLevelsWorld5() {
		int f = 1;
		int w = 5; // Welt
		
		// World 5 continues after id 1012, the last point of world 1.
		levels.add(new LevelPoint(1013, 1012, 2, 14,		w,	1 * f));
		levels.add(new LevelPoint(1014, 1013, 3, 14,		w,	2 * f));
		levels.add(new LevelPoint(1015, 1014, 3, 15,		w,	3 * f));
		levels.add(new LevelPoint(1016, 1015, 2, 15,		w,	4 * f));
		levels.add(new LevelPoint(1017, 1016, 1, 15,		w,	5 * f));
		levels.add(new LevelPoint(1018, 1017, 1, 16,		w,	6 * f));
		levels.add(new LevelPoint(1019, 1018, 2, 16,		w,	7 * f));
		levels.add(new LevelPoint(1020, 1019, 3, 16,		w,	8 * f));
		levels.add(new LevelPoint(1021, 1020, 3, 17,		w,	9 * f));
	}
	private void addLevelsWorld6() {
		int f = 1;
		int w = 6; // Welt
		
		levels.add(new LevelPoint(37, 36, -2, 17,		w,	1 * f));
		levels.add(new LevelPoint(38, 37, -2, 18,		w,	2 * f));
		levels.add(new LevelPoint(39, 38, -1, 18,		w,	3 * f));
		levels.add(new LevelPoint(40, 39, 0, 18,		w,	4 * f));
		levels.add(new LevelPoint(41, 40, 0, 19,		w,	5 * f));
		levels.add(new LevelPoint(42, 41, -1, 19,		w,	6 * f));
		levels.add(new LevelPoint(43, 42, -2, 19,		w,	7 * f));
		levels.add(new LevelPoint(44, 43, -2, 20,		w,	8 * f));
		levels.add(new LevelPoint(45, 44, -1, 20,		w,	9 * f));
	}

	/**
	 * Lines are drawn in a full pass before any point, so points are painted over line ends; the
	 * dialog animation advances once per call.
	 */
	public void drawLevelStructure(SpriteBatch spriteBatch, GameView gameView) {
		// draw lines between levels
		for (LevelPoint p : levels) {
			LevelPoint pBefore = null;
			boolean unlocked;
			if (p.lastId == -1) {
				unlocked = true;
			} else {
				pBefore = getLevelBefore(p);
				unlocked = pBefore.finished;
			}
			
			int linePic = 0;
			int linePic2 = 50;
			// Unlocked lines use the 0–50 range of the line image, locked ones 50–100.
			if (unlocked) {
				linePic = 0;
				linePic2 = 50;
			} else {
				linePic = 50;
				linePic2 = 100;
			}
			if (p.lastId == -1) {
				continue;
			}
			int size = selectLevel.pixToScreenNewLevelMap(9);
			int size2 = selectLevel.pixToScreenNewLevelMap(7);
			int pSize2 = selectLevel.pixToScreenNewLevelMap(7);
			int xPos = p.xPosKarte;
			int xPos2 = pBefore.xPosKarte;
			int yPos = p.yPosKarte;
			int yPos2 = pBefore.yPosKarte;
			
			int xp = selectLevel.pixToScreenNewLevelMap(xPos2);
			int yp = selectLevel.pixToScreenNewLevelMap(yPos2);
			int xp2 = selectLevel.pixToScreenNewLevelMap(xPos);
			int yp2 = selectLevel.pixToScreenNewLevelMap(yPos);
			// Subtracting the scroll offset imageYPos shifts the map on screen; getSelectedLevelID
			// adds it back to undo this.
			yp = yp - (int) selectLevel.imageYPos;
			yp2 = yp2 - (int) selectLevel.imageYPos;
			
			// Only straight segments are drawn: pBefore to the left, to the right, with larger y
			// or with smaller y; a pair differing in both x and y gets no line. The first case
			// starts pSize2 past pBefore so the line begins at its edge.
			if (xp < xp2 && yp == yp2) {
				Util.drawImage(spriteBatch, gameView.selectlevel_line, xp + pSize2, yp, xp2 - xp - pSize2, size, linePic, 0, linePic2, 100);
			} else if (xp2 < xp && yp == yp2) {
				Util.drawImage(spriteBatch, gameView.selectlevel_line, xp, yp, xp2 - xp + pSize2, size, linePic, 0, linePic2, 100);
			} else if (yp > yp2 && xp == xp2) {
				Util.drawImage(spriteBatch, gameView.selectlevel_line2, xp, yp2 + pSize2, size2, yp - yp2 - pSize2, linePic, 0, linePic2, 100);
			} else if (yp2 > yp && xp == xp2) {
				Util.drawImage(spriteBatch, gameView.selectlevel_line2, xp, yp2, size2, yp - yp2 + pSize2, linePic, 0, linePic2, 100);
			}
		}
		// draw levels as points
		for (LevelPoint p : levels) {
			boolean unlocked;
			if (p.lastId == -1) {
				unlocked = true;
				if (p.star1 && p.star2 && p.star3) {}
			} else {
				LevelPoint pBefore = getLevelBefore(p);
				unlocked = pBefore.finished;
				if (p.star1 && p.star2 && p.star3) {
				}
			}
			
			// Point image range 0–25 when unlocked, 25–50 when locked.
			int pic = 25;
			if (unlocked) {
				pic = 0;
			}
			int pic2 = pic + 25;
			
			// The selected point grows by 2 map pixels on every side and its corner moves back by
			// 2 so it stays centred: 7×9 becomes 11×13.
			int size = 0; // animation for selected point
			if (p.id == selectedLevelID1) {
				size = 2;
			}
			
			Util.drawImage(spriteBatch, gameView.selectlevel_point, selectLevel.pixToScreenNewLevelMap(p.xPosKarte - size),
					selectLevel.pixToScreenNewLevelMap(p.yPosKarte - size) - (int) selectLevel.imageYPos,
					selectLevel.pixToScreenNewLevelMap(7 + size * 2), selectLevel.pixToScreenNewLevelMap(9 + size * 2), pic, 0, pic2, 100);
		}
		
		// animation for dialog
		if (selectedLevelID2 != -1) {
			// Kept so the id survives after selectedLevelID2 drops to -1.
			selectedLevelID3 = selectedLevelID2;
		}
		// Slide out while no dialog is selected or a new animation is forced, otherwise slide in.
		// && binds tighter than ||: from 0 a plain slide-out stops at -40 after 5 frames, a forced
		// one runs to -80 in 10 frames and then clears neueAnimation.
		if (selectedLevelID2 == -1 || neueAnimation) {
			if (yAnimation > -40 && neueAnimation == false || yAnimation > -100 && neueAnimation == true) {
				yAnimation -= 8;
				if (yAnimation <= -80) {
					neueAnimation = false;
				}
			}
		} else {
			// Slide in 8 per frame and clamp at 0, e.g. -40 → -32 … -8 → 0 in five frames.
			if (yAnimation < 0) {
				yAnimation += 8;
				if (yAnimation > 0) {
					yAnimation = 0;
				}
			}
		}
	}

	/**
	 * Linear search for the node whose id equals p.lastId; null if none matches.
	 */
	private LevelPoint getLevelBefore(LevelPoint p) {
		for (LevelPoint p2 : levels) {
			if (p2.id == p.lastId) {
				return p2;
			}
		}
		return null;
	}

	/**
	 * Converts a tap to map pixels (adding imageYPos back) and tests each point's box from 5
	 * before its position to 12 past it, exclusive; e.g. x 70 hits a point at 67 since 62 < 70 <
	 * 79. With overlapping boxes the later point in the list wins. A miss or locked point gives
	 * -1; isUnlocked(-1) is false because no node has that id.
	 */
	public int getSelectedLevelID(int x, int y) {
		int selectedID = -1;
		int add = 5;
		int add2 = 7;
		x = selectLevel.screenToPixNewLevelMap(x);
		y = selectLevel.screenToPixNewLevelMap(y + (int) selectLevel.imageYPos);
		for (LevelPoint p : levels) {
			if (x > p.xPosKarte - add && y > p.yPosKarte - add &&
					x < p.xPosKarte+ add2 + add && y < p.yPosKarte + add2 + add) {
				selectedID = p.id;
			}
		}
		if (!isUnlocked(selectedID)) {
			selectedID = -1;
		}
		return selectedID;
	}

	/**
	 * Only highlights the point; the dialog state in selectedLevelID2 is untouched.
	 */
	public int getSelectedLevelID1(int x, int y) {
		selectedLevelID1 = getSelectedLevelID(x, y);
		return selectedLevelID1;
	}

	/**
	 * Opens the dialog, or with -1 closes it, and highlights the same point.
	 */
	public int getSelectedLevelID2(int x, int y) {
		selectedLevelID2 = getSelectedLevelID(x, y);
		selectedLevelID1 = selectedLevelID2;
		return selectedLevelID2;
	}

	public LevelPoint getLevelWithID(int levelID2) {
		for (LevelPoint p : levels) {
			if (p.id == levelID2) {
				return p;
			}
		}
		return null;
	}
	
	/**
	 * True for the start point, otherwise only when the predecessor is finished; unknown ids give
	 * false.
	 */
	public boolean isUnlocked(int id) {
		LevelPoint p = getLevelWithID(id);
		if (p == null) return false;
		if (p.lastId == -1) return true;
		LevelPoint pBefore = getLevelBefore(p);
		return pBefore.finished;
	}

	/**
	 * Matches by world and level number, not id, and stops at the first match. Stars only change
	 * from false to true, so a replay with fewer stars keeps the earlier ones.
	 */
	public void levelGeschafft(int world, int level,
			boolean star1, boolean star2, boolean star3) {
		for (LevelPoint p : levels) {
			if (p.world == world && p.level == level) {
				p.finished = true;
				if (!p.star1) {
					p.star1 = star1;
				}
				if (!p.star2) {
					p.star2 = star2;
				}
				if (!p.star3) {
					p.star3 = star3;
				}
				break;
			}
		}
	}

	/**
	 * Leaves yAnimation and selectedLevelID3 as they are, so later frames slide the dialog out
	 * instead of hiding it at once.
	 */
	public void reset() {
		selectedLevelID1 = -1;
		selectedLevelID2 = -1;
	}

	/**
	 * Stays true after selectedLevelID2 is cleared until yAnimation reaches -20 or lower, e.g. 0 →
	 * -8 → -16 → -24 ends it on the third frame.
	 */
	public boolean showPlayLevelDialog() {
		return selectedLevelID2 != -1 || yAnimation > -20;
	}

	/**
	 * Counts stars of finished points only, up to three per point.
	 */
	public int berechneStarsGesamt() {
		int n = 0;
		for (LevelPoint p : levels) {
			if (p.finished) {
				if (p.star1) n++;
				if (p.star2) n++;
				if (p.star3) n++;
			}
		}
		return n;
	}
}
