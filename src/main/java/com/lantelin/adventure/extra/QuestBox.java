/*
 * Displays and manages one daily quest. The active quest is the whole-day count since a fixed
 * epoch, taken modulo 7 into QuestData.data; progress accumulates through increaseQuestProgress,
 * and a completed quest offers a claim button that adds gems and plays a GemAnimation. Every
 * frame, draw recomputes the state and picks one of four views: the running gem animation, a
 * countdown after claiming, a loading text once the day has ended, or the quest card. setTime must
 * supply a time before the countdown and the day checks mean anything, since timeInS starts at -1.
 * The touch handlers act on the state set by the last draw.
 */
package com.lantelin.adventure.extra;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.lantelin.adventure.Extras;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;
import com.lantelin.adventure.entity.Gegner1;

public class QuestBox {
	/**
	 * Day count since the quest epoch; -1 means no quest is known.
	 */
	public long questId = -1;
	public boolean rewardClaimed = false;
	/**
	 * Index into QuestData.data in 0..6, or -1 until a quest is known.
	 */
	public int dayInWeek = -1; 
	private long timeInS = -1;
	public long progress;
	private final long rewardValue = 5;
	private long lastReload = 0;
	
	private int state;
	private static final int STATE_PROGRESS = 1;
	private static final int STATE_COMPLETED = 2;
	private Button button;
	private GameView g;
	private GemAnimation gemAnimation; 
	
	public QuestBox(long progress, long questId, boolean rewardClaimed, GameView g) {
		
		this.g = g;
		this.rewardClaimed = rewardClaimed;
		this.progress = progress;
		this.questId = questId;
		
		if (questId != -1) {
			// For example, questId 15 gives dayInWeek 1, the "Run 2000m!" entry.
			this.dayInWeek = (int) (questId % 7);
		}
		
		button = new Button();
		gemAnimation = new GemAnimation();
	}
	
	// Start of quest day 0 (Unix seconds)
	private final long mon26_12_16 = 1482710400;
	private final long dayDuration = 86400;  
	private int gemXTemp = 0;
	private int gemYTemp = 0;
	private int gemSTemp = 0;
	
	
	
	public void draw(SpriteBatch batch, GameView g, int x, int y, int w, int h) {
		// Recomputed every frame from progress, so state follows any change to progress or to the
		// quest.
		if (progress < QuestData.data[dayInWeek].target) {
			state = STATE_PROGRESS;
		} else {
			state = STATE_COMPLETED;
		}
		
		if (gemAnimation.isActive()) {
			gemAnimation.tick(g);
			gemAnimation.draw(g, batch);
		} else if (state == STATE_COMPLETED && rewardClaimed) {
			// After claiming, this shows a countdown to the next day; once the boundary has
			// passed, it shows loading until a reload brings in the new quest.
			if (getNextDayTime() - System.currentTimeMillis() < 0 ) {
				
				Util.setTextSize(g.font, Gdx.graphics.getWidth() * 5 / 100);
				g.font.draw(batch, "Loading...", 0, Gdx.graphics.getHeight() / 2, Gdx.graphics.getWidth(), Align.center, false);
			} else {								
				Util.setTextSize(g.font, Gdx.graphics.getWidth() * 5 / 100);
				g.font.draw(batch, "Next Quest in: " + getTimeLeft(), 0, Gdx.graphics.getHeight() / 2, Gdx.graphics.getWidth(), Align.center, false);
			}
			
			// Reloads are throttled to one per 15 seconds and happen only after the day boundary.
			if ((System.currentTimeMillis() - lastReload) / 1000 > 15 && getNextDayTime() - System.currentTimeMillis() < 0) {	
				lastReload = System.currentTimeMillis();
				g.quests.loadQuests(g);
			}
		} else	if (getNextDayTime() - System.currentTimeMillis() < 0  && progress < QuestData.data[dayInWeek].target) {
			if ((System.currentTimeMillis() - lastReload) / 1000 > 15) {	
				lastReload = System.currentTimeMillis();
				g.quests.loadQuests(g);
			}
			
			Util.setTextSize(g.font, Gdx.graphics.getWidth() * 5 / 100);
			g.font.draw(batch, "Loading...", 0, Gdx.graphics.getHeight() / 2, Gdx.graphics.getWidth(), Align.center, false);
		} else {
			int s, iX, iY, iS, rewardY;
			
			Util.drawImage(batch, g.questbox, x, y, w, h);
			
			g.font.setColor(1, 1, 1, 1);
			Util.setTextSize(g.font, w / 15);
			g.font.draw(batch, QuestData.data[dayInWeek].name, x, y + w * 45 / 1000, w, Align.center, false);
			
			// The icon sprite region is chosen by quest type.
			if (QuestData.data[dayInWeek].type == QuestData.questTypeCoins) {
				Util.drawImage(g.blocks0, batch, x + w * 5 / 1000, y + w * 14 / 1000, w * 110 / 1000, w * 110 / 1000, 128, 16, 16, 16);
			} else if (QuestData.data[dayInWeek].type == QuestData.questTypeRun || QuestData.data[dayInWeek].type == QuestData.questTypeFall || QuestData.data[dayInWeek].type == QuestData.questTypeJump) {
				s = w * 110 / 1000;
				Util.drawImage(g.figuren, batch, x + w * 5 / 1000, y  + w * 14 / 1000 - s, s, s * 2, 178, 0, 16, 32);
			} else if (QuestData.data[dayInWeek].type == QuestData.questTypeKill) {
				Util.drawImage(Gegner1.image, batch, x + w * 16 / 1000, y  + w * 14 / 1000, w * 110 / 1000, w * 110 / 1000, 0, 0, 16, 16);
			} else if (QuestData.data[dayInWeek].type == QuestData.questTypeLevels) {
				Util.drawImage(g.blocks0, batch, x + w * 16 / 1000, y  + w * 14 / 1000, w * 110 / 1000, w * 110 / 1000, 16, 0, 16, 16);
			} else if (QuestData.data[dayInWeek].type == QuestData.questTypeTime) {
				Util.drawImage(g.blocks0, batch, x + w * 16 / 1000, y  + w * 14 / 1000, w * 105 / 1000, w * 105 / 1000, 32, 16, 16, 16);
			} 
			
			if (state == STATE_PROGRESS) {
				g.font.setColor(1, 1, 1, 1);
				Util.setTextSize(g.font, w / 16);
				g.font.draw(batch, " Progress:", x, y + w * 190 / 1000, w / 2, Align.center, false);
				Util.setTextSize(g.font, w / 22);
	    		g.font.draw(batch, getProgress(), x + w * 42 / 100, y  + w * 168 / 1000, w / 2, Align.center, false);
				
	    		int pX = x + w * 45 / 100;
	    		int pY = y + w * 194 / 1000;
	    		int pW = w * 45 / 100;
	    		int pH = g.progressbar.getRegionHeight() / 2 * pW / g.progressbar.getRegionWidth();
	    		// pA is the end-cap width, 2/57 of the bar, and the fill width is pA plus the
	    		// progress fraction of the inner span; for example, pW=450 gives pA=15, and at 50%
	    		// the fill is 15+0.5*420=225.
	    		int pA = pW * 2 / 57, ps = 100;
	    		float pAp = 2f / 57f;
	    		Util.drawImage(batch, g.progressbar, pX, pY, pW, pH, 0f, ps / 2f, (float) ps, (float) ps);
	    		Util.drawImage(batch, g.progressbar, pX, pY, pA + (int)(getQuestProgress() * (pW - pA * 2)), pH, 0f, 0f, (int) (ps * pAp + getQuestProgress() * (ps - 2 * pAp * ps)), ps / 2f);
	    		
				g.font.setColor(1, 1, 1, 1);
				Util.setTextSize(g.font, w / 16);
				g.font.draw(batch, "Time left: " + getTimeLeft(), x, y + w * 305 / 1000, w, Align.center, false);
				
				rewardY = 440;	
				Util.setTextSize(g.font, w / 12);
				GlyphLayout layout = g.font.draw(batch, "Reward: " + rewardValue, x, y + w * rewardY / 1000, w, Align.center, false);
				
				// Places the gem icon just right of the centered reward text, measured from the
				// screen centre.
				iX = Gdx.graphics.getWidth() / 2 + (int) layout.width / 2 + w / 200;
				iY = y + w * 430 / 1000;
				iS = w / 15;
	    		Util.drawImage(g.gem, batch, iX, iY, iS, iS, Extras.gemAnimation * 16, 0, 16, 16);
			} else if (state == STATE_COMPLETED) {
				g.font.setColor(1, 1, 1, 1);
				Util.setTextSize(g.font, w / 14);
				g.font.draw(batch, "Quest completed!" , x, y + w * 190 / 1000, w, Align.center, false);
				
				rewardY = 305;
				Util.setTextSize(g.font, w / 14);
				GlyphLayout layout = g.font.draw(batch, "Reward: " + rewardValue, x, y + w * rewardY / 1000, w, Align.center, false);
				
				iX = Gdx.graphics.getWidth() / 2 + (int) layout.width / 2 + w / 200;
				iY = y + w * 295 / 1000;
				iS = w / 15;
				
				// Remembers the icon position so a claim starts the gem animation from this icon.
				gemXTemp = iX;
				gemYTemp = iY;
				gemSTemp = iS;
				
				Util.drawImage(g.gem, batch, iX, iY, iS, iS, Extras.gemAnimation * 16, 0, 16, 16);
				
				button.w = w * 60 / 100;
				button.h = button.w * 16 / 57;
				button.x = Gdx.graphics.getWidth() / 2 - button.w / 2;
				button.y = y + h * 65 / 100;
				Util.drawImage(g.buttons2, batch, button.x, button.y, button.w, button.h, 0, 0, 57, 16, 0, button.getScale());
				
				g.font.setColor(1, 1, 1, 1);
				// The label size follows the button's press scale, so text grows with the button.
				Util.setTextSize(g.font, button.h * 4 / 10 * button.getScale());
				g.font.draw(batch, "Claim Reward!", button.x, button.y + button.h * 35 / 100, button.w, Align.center, false);
			}
		}
	}
	
	public void touchDown(GameView g, int X, int Y) {
		if (state == STATE_COMPLETED) {
			button.touchDown(X, Y);
		}
	}
	
	public void touchUp(GameView g, int X, int Y) {
		if (state == STATE_COMPLETED) {
			// The rewardClaimed check keeps a second click from paying the reward twice.
			if (button.touchUp(X, Y) && !this.rewardClaimed) {
				this.rewardClaimed = true;
				g.gesamtGems += rewardValue;
				g.gesamtQuestsGeschafft += 1;
				
				this.gemAnimation.start(gemXTemp, gemYTemp, gemSTemp, (int) rewardValue);  
			}
			
		}
	}
	
	public String getTimeLeft() {
		long duration = (getNextDayTime() - System.currentTimeMillis()) / 1000;
		
		if (duration <= 0) {
			return "0s";
		} else if (duration >= 3600) {
			// Minutes are rounded up: 3700 s gives "1h 2min".
			return (duration / 3600) + "h " +( duration % 3600 / 60 + 1) + "min";
		} else if (duration >= 60) {
			return (duration / 60) + "min " + (duration % 60) + "s";
		} else {
			return duration + "s";
		}
	}
	
	public void increaseQuestProgress(int value, int questType) {
		if (dayInWeek != -1) {
			long duration = (getNextDayTime() - System.currentTimeMillis()) / 1000;
			
			// Progress counts only for the active quest's type and only before the day boundary.
			if (QuestData.data[dayInWeek].type == questType && duration >= 0) {
				progress += value;
				
				// Changing state here keeps the completion dialog from showing again on later
				// increments.
				if (progress >= QuestData.data[dayInWeek].target && state != STATE_COMPLETED && !rewardClaimed) {	
					g.questCompletedDialog.show(QuestData.data[dayInWeek].name);			
					state = STATE_COMPLETED;
				}
			}
		}
	}
	
	public void setTime(long timeInS) {
		// For example, a time of epoch + 8*86400 + 10 gives day 8 and dayInWeek 1.
		long day = (timeInS - mon26_12_16) / dayDuration;
		long NewQuestId = day;
		
		// Same day: only the time is refreshed, and progress is kept.
		if (this.questId == NewQuestId) {
			this.dayInWeek = (int) (day % 7);
			this.timeInS = timeInS;
		} else if (this.dayInWeek == -1 || progress < QuestData.data[dayInWeek].target || rewardClaimed || this.questId == -1) {
			this.dayInWeek = (int) (day % 7);
			this.timeInS = timeInS;
			this.questId = NewQuestId;
			this.progress = 0;
			this.rewardClaimed = false;
		} 
	}
	
	public long getNextDayTime() {
		// Adds the seconds left in the current day and converts to milliseconds: 3600 s into a day
		// gives timeInS + 82800, times 1000.
		return (timeInS + (dayDuration - (timeInS - mon26_12_16) % dayDuration)) * 1000;
	}
	
	public String getProgress() {
		if (QuestData.data[dayInWeek].type == QuestData.questTypeTime) {
			// Time quests count seconds but show minutes: 450 of 900 shows "7/15".
			return (progress/ 60) + "/" + (QuestData.data[dayInWeek].target / 60);
		} else {
			return progress + "/" + QuestData.data[dayInWeek].target;
		}
	}
	
	public float getQuestProgress() {
		// This fraction is below 1 whenever the progress bar is drawn, because that happens only
		// while progress is under target.
		return ((float)progress / (float)QuestData.data[dayInWeek].target);
	}
}
