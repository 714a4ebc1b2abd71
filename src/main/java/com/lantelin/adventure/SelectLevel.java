/*
 * Runs the scrollable level-select screen: a tall background that the player drags vertically,
 * level markers drawn by LevelStructure, a back button, and a play dialog for the chosen level.
 * touch, drag and endeTouch feed finger input, and tick applies fling inertia. draw clamps the
 * scroll position before rendering, so draw must run between ticks for the limits to hold.
 * Selection passes through selectedLevelID1, selectedLevelID2 and selectedLevelID3 on the shared
 * LevelStructure. Each level's finished flag and three stars are written by save and restored by
 * load or loadOldVersion.
 */
package com.lantelin.adventure;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.extra.Button;
import com.lantelin.adventure.extra.Save;

public class SelectLevel {

    /**
     * Virtual width in units; layout coordinates are scaled so that 128 units span the screen
     * width.
     */
    static final int pixelWidth = 128;
    /**
     * Screen height in the same units, e.g. 1280x720 gives 720*128/1280 = 72; draw and the height
     * converters recompute it so it follows resizes.
     */
    static int pixelHeight = Gdx.graphics.getHeight() * pixelWidth / Gdx.graphics.getWidth();
    /**
     * True while a press that began on the dialog's play button is held; it enlarges the icon in
     * draw and gates the level load in endeTouch.
     */
    boolean playAnimation = false;
    /**
     * Last touch y, used to compute drag deltas; -1 means there is no reference yet, so the first
     * drag event only records the position.
     */
    private int touchY = -1;
    /**
     * Fling velocity in screen pixels per tick, built up while dragging and decayed in tick.
     */
    private float dragSpeed = 0;
    final int backgroundH;

    /**
     * imageYPos is the background scroll offset in screen pixels, kept within minYPos..maxYPos by
     * draw; drag is the total distance moved during the current touch, and maxDrag is the
     * threshold above which a touch counts as a scroll rather than a tap.
     */
    float imageYPos, minYPos, maxYPos, drag, maxDrag;
    LevelStructure levelStructure;
    Button back;

    public SelectLevel() {
        backgroundH = 409;
        // The first draw clamps this down to maxYPos whenever maxYPos is below 10000, e.g. to 3370
        // on a 1280x720 screen.
        imageYPos = 10000;
        minYPos = 0;
        // Scrollable range: the background height in screen pixels minus the viewport, e.g.
        // 1280x720 gives 720*409/72 - 720 = 3370.
        maxYPos = pixToScreenH(backgroundH) - Gdx.graphics.getHeight();
        drag = 0;
        // A touch that moves less than a twentieth of the screen height in total (36 pixels at
        // 720) still counts as a tap.
        maxDrag = Gdx.graphics.getHeight() / 20;

        levelStructure = new LevelStructure(this);
        back = new Button();
    }

    public void draw(SpriteBatch batch, GameView g) {
    	// Recomputed every frame so that the scale and the scroll limit follow a screen resize.
    	pixelHeight = Gdx.graphics.getHeight() * pixelWidth / Gdx.graphics.getWidth();
    	maxYPos = pixToScreenH(backgroundH) - Gdx.graphics.getHeight();
        //<editor-fold desc="Rand Überprüfung">
        if (imageYPos == -10000) {
            imageYPos = maxYPos;
        }
        // Hitting either bound also cancels the fling, so inertia does not keep pushing against
        // the edge.
        if (imageYPos > maxYPos) {
            imageYPos = maxYPos;
            dragSpeed = 0;
        }
        if (imageYPos < minYPos) {
            imageYPos = minYPos;
            dragSpeed = 0;
        }
        //</editor-fold>
        Util.drawImage(batch, g.selectlevel, 0, (int) -imageYPos, pixToScreenW(pixelWidth), pixToScreenH(backgroundH));
        levelStructure.drawLevelStructure(batch, g);
        // The back button is rebuilt each frame as a square a tenth of the screen width at the
        // origin; both layers use the same back.getScale().
        int buttonSize = Gdx.graphics.getWidth() * 10 / 100;
        back.x = 0;
        back.y = 0;
        back.w = buttonSize;
        back.h = buttonSize;
        Util.drawImage(g.button1, batch, back.x, back.y, back.w, back.h, 0, 0, 30, 30, 0, back.getScale());
        Util.drawImage(g.icons, batch, back.x, back.y, back.w, back.h, 150, 0, 30, 30, 0, back.getScale());
        if (levelStructure.showPlayLevelDialog()) {
        	LevelStructure.LevelPoint l = levelStructure.getLevelWithID(levelStructure.selectedLevelID3);
        	if(l!=null){
	            int yAnimation = levelStructure.yAnimation;
	            // The dialog uses the 160-unit scale: 128 units is 80% of the width, centered,
	            // half as tall as it is wide, and shifted by the slide offset yAnimation.
	            int pW = pixToScreenNewLevelMap(128);
	            int pX = Gdx.graphics.getWidth() / 2 - pW / 2;
	            int pH = pW/2;
	            int pY = Gdx.graphics.getHeight() - pH - pixToScreenNewLevelMap(yAnimation );
	            Util.drawImage(batch, g.selectlevelb2, pX, pY, pW, pH);
	            int animation = 0;
	            // While the play button is held, the icon grows by 2 units on each side and moves
	            // left and down by 2 so it stays centered.
	            if (playAnimation) animation = 2;
	            Util.drawIcon(batch, g, pX + pixToScreenNewLevelMap(16 - animation), Gdx.graphics.getHeight() - pixToScreenNewLevelMap(33 + animation + yAnimation), pixToScreenNewLevelMap(30+animation*2), pixToScreenNewLevelMap(30+animation*2), 1, 0);
	            // Each star picks its source region from g.star2: a collected star passes 0 and 50
	            // instead of 50 and 100.
	            int sternGeholt = 0;
	            if(l.star1)sternGeholt = -50;
	            Util.drawImage(batch, g.star2, pX + pixToScreenNewLevelMap(53), Gdx.graphics.getHeight() - pixToScreenNewLevelMap(21 + yAnimation), pixToScreenNewLevelMap(16), pixToScreenNewLevelMap(16), (sternGeholt+50), 0f, (sternGeholt+100), 100f);
	            sternGeholt = 0;
	            if(l.star2)sternGeholt = -50;
	            Util.drawImage(batch, g.star2, pX + pixToScreenNewLevelMap(72), Gdx.graphics.getHeight() - pixToScreenNewLevelMap(21 + yAnimation), pixToScreenNewLevelMap(16), pixToScreenNewLevelMap(16), (sternGeholt+50), 0f, (sternGeholt+100), 100f);
	            sternGeholt = 0;
	            if(l.star3)sternGeholt = -50;
	            Util.drawImage(batch, g.star2, pX + pixToScreenNewLevelMap(91), Gdx.graphics.getHeight() - pixToScreenNewLevelMap(21 + yAnimation), pixToScreenNewLevelMap(16), pixToScreenNewLevelMap(16), (sternGeholt+50), 0f, (sternGeholt+100), 100f);
	            int world = l.world;
	            int level = l.level;
	            g.font.setColor(0.93f, 0.64f, 0.19f, 1);
	            Util.setTextSize(g.font, pixToScreenNewLevelMap(10));
	            // Alignment 1 centers the title within the 54-unit area beside the icon.
	            g.font.draw(batch, "Level " + world + " - " + level, pixToScreenNewLevelMap(53) + pX, Gdx.graphics.getHeight() - pixToScreenNewLevelMap(29 + yAnimation), pixToScreenNewLevelMap(54), 1, false);
        	}
        }
    }
    
    /**
     * Starts a touch by resetting the scroll reference and the drag distance. It then checks the
     * dialog's play button or, with no level selected, presses the back button. A press on the
     * play button returns early and skips getSelectedLevelID1. Example at 1280 wide: W = 1024, X =
     * 128 and H = 292, so the button spans x from 201 to 507 with y above the height minus 292.
     */
    public void touch(int x, int y, GameView g) {
    	touchY = y;
        drag = 0;
        screenToPix(x);
        screenToPix((int) imageYPos + y);
        if (levelStructure.selectedLevelID2 != -1) {
            int W = pixToScreenNewLevelMap(128);//W=Breite
            int X = Gdx.graphics.getWidth() / 2 - W / 2;//X-Position
            int H = (int) (W / 3.5f);//H=Höhe
            int Y = Gdx.graphics.getHeight() - H;//Y-Position
            if (x > H / 4 + X && x < H * 13 / 10 + X && y > Y) {
                playAnimation = true;
                return;
            }
            levelStructure.getSelectedLevelID2(x, y);
        } else {
            back.touchDown(x,y);
        }
        levelStructure.getSelectedLevelID1(x, y);
    }
    
    /**
     * Ends a touch. The level load starts only if the release falls inside the play button and
     * playAnimation shows the press began there. With no selection, a release after less than
     * maxDrag of movement is treated as a tap and selects through getSelectedLevelID2.
     */
    public void endeTouch(int x, int y, GameView g) {
        screenToPix(x);
        screenToPix((int) imageYPos + y);
        if (levelStructure.selectedLevelID2 != -1) {
            int W = pixToScreenNewLevelMap(128);//W=Breite
            int X = Gdx.graphics.getWidth() / 2 - W / 2;//X-Position
            int H = (int) (W / 3.5f);//H=Höhe
            int Y = Gdx.graphics.getHeight() - H;//Y-Position
            if (x > H / 4 + X && x < H * 13 / 10 + X && y > Y) {
                if(playAnimation)g.animation.startAnimation(Animation.FADE_IN_FADE_OUT_BLACK, Animation.ACTION_LOAD_LEVEL);
            }
        } else {
            if (drag < maxDrag) {
                levelStructure.getSelectedLevelID2(x, y);
            }
        }
        if(back.touchUp(x, y)){
            g.animation.startAnimation(Animation.FADE_IN_FADE_OUT_BLACK, Animation.ACTION_GO_BACK_TO_MAIN_MENU);
        }
        // touchY keeps the release position for the next drag delta; the held-button flag is
        // cleared and ID1 is synced to ID2 for the next touch.
        touchY = y;
        playAnimation = false;
        levelStructure.selectedLevelID1 = levelStructure.selectedLevelID2;
    }
    
    /**
     * Switches the game to the level screen for the level in selectedLevelID3, which must exist
     * because its lookup result is used without a null check; one tick runs right after loading.
     */
    public void loadLevelWithAnimation(GameView g){
        g.Bildschirm = GameView.SCREEN_LEVEL;
        g.fertig = false;
        g.level.world = levelStructure.getLevelWithID(levelStructure.selectedLevelID3).world;
        g.level.levelnummer = levelStructure.getLevelWithID(levelStructure.selectedLevelID3).level;
        g.level.load(g);
        g.level.tick(g);
    }

    public void drag(int x, int y, GameView g) {
        screenToPix(x);
        screenToPix((int) imageYPos + y);
        //Scroll bewegung
        if (touchY == -1) {
            touchY = y;
        } else {
            // deltaY is positive when y decreases, which raises imageYPos; e.g. moving from y=500
            // to 480 adds 20 to the offset, 10 to dragSpeed (integer halving) and 20 to drag.
            int deltaY = touchY - y;
            imageYPos += deltaY;
            dragSpeed += deltaY / 2;
            drag += Math.abs(deltaY);
            touchY = y;
        }
        // Once the touch has moved past the tap threshold and is not over a level, the pending
        // selection is dropped so that the release is not read as a pick.
        if (drag > maxDrag && levelStructure.getSelectedLevelID(x, y) == -1) {
            levelStructure.selectedLevelID1 = -1;
            levelStructure.selectedLevelID2 = -1;
        }
    }

    /**
     * Speed shrinks by a factor of 1.2 every tick and is applied only while no finger is down, so
     * the view glides after release; bounds are enforced in draw.
     */
    public void tick(GameView g) {
        dragSpeed /= 1.2f;
        if (!Gdx.input.isTouched()) {
            imageYPos += dragSpeed;
        }
    }
    
    /**
     * Virtual-to-screen conversions: pixToScreenW uses the 128-unit width and
     * pixToScreenNewLevelMap a 160-unit width (16 units = 128 px at 1280 wide).
     */
    public int pixToScreenW(int pixel) {
        return Gdx.graphics.getWidth() * pixel / pixelWidth;
    }
    
    public int pixToScreenW(float pixel) {
    	return (int) (Gdx.graphics.getWidth() * pixel / pixelWidth);
    }
    
    public int pixToScreenNewLevelMap(float pixel) {
        return (int) (Gdx.graphics.getWidth() * pixel / 160f);
    }
    
    /**
     * Scales by height over pixelHeight; because pixelHeight is truncated, the result can differ
     * slightly from pixToScreenW for the same value.
     */
    public int pixToScreenH(int pixel) {
    	pixelHeight = Gdx.graphics.getHeight() * pixelWidth / Gdx.graphics.getWidth();
        return Gdx.graphics.getHeight() * pixel / pixelHeight;
    }
    
    /**
     * Inverse conversions; results are truncated toward zero.
     */
    public int screenToPix(int screen) {
        return screen * pixelWidth / Gdx.graphics.getWidth();
    }
    
    public int screenToPixNewLevelMap(int screen) {
        return screen * 160 / Gdx.graphics.getWidth();
    }
    
    public int screenToPixH(int screen) {
    	pixelHeight = Gdx.graphics.getHeight() * pixelWidth / Gdx.graphics.getWidth();
        return pixelHeight * screen / Gdx.graphics.getHeight();
    }
    
    /**
     * Writes one record per level as id,finished,star1,star2,star3,0,0 followed by a semicolon,
     * with flags as integers, e.g. 7,1,1,0,0,0,0; load never reads the two trailing zeros.
     */
    public String save() {
        StringBuilder save = new StringBuilder();
        for(LevelStructure.LevelPoint p : levelStructure.levels){
            save.append(p.id);
            save.append(",");
            save.append(Save.toInt(p.finished));
            save.append(","); 
            save.append(Save.toInt(p.star1));
            save.append(","); 
            save.append(Save.toInt(p.star2));
            save.append(","); 
            save.append(Save.toInt(p.star3));
            save.append(","); 
            save.append("0");
            save.append(","); 
            save.append("0");
            save.append(";");
        }
        return save.toString();
    }
    
    /**
     * Reads the format written by save, ignoring the two trailing fields; unknown IDs are printed
     * and skipped, and a missing or non-numeric field makes parseInt throw.
     */
    public void load(String load){
        String[] ss = load.split(";");
        for(String s : ss){
            String[] level = s.split(",");
            int id = Integer.parseInt(level[0]);
            LevelStructure.LevelPoint p = levelStructure.getLevelWithID(id);
            if(p!= null){
	            p.finished = Save.toBool(Integer.parseInt(level[1]));
	            p.star1 = Save.toBool(Integer.parseInt(level[2]));
	            p.star2 = Save.toBool(Integer.parseInt(level[3]));
	            p.star3 = Save.toBool(Integer.parseInt(level[4]));
            }else{
            	System.out.println("Error: "+id);
            }
        }
    }
    
    /**
     * Same record layout, but the flags are stored as text; Boolean.parseBoolean yields true only
     * for "true" in any letter case and false for anything else.
     */
    public void loadOldVersion(String load){
        String[] ss = load.split(";");
        for(String s : ss){
            String[] level = s.split(",");
            int id = Integer.parseInt(level[0]);
            LevelStructure.LevelPoint p = levelStructure.getLevelWithID(id);
            if(p!= null){
	            p.finished = Boolean.parseBoolean(level[1]);
	            p.star1 = Boolean.parseBoolean(level[2]);
	            p.star2 = Boolean.parseBoolean(level[3]);
	            p.star3 = Boolean.parseBoolean(level[4]);
            }else{
            	System.out.println("Error: "+id);
            }
        }
    }

}
