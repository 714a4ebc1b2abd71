/*
 * Draws and handles the extras menu: a gray background, the top bar, coin and gem counters, a back
 * button and two large buttons for shop and quests. Button positions are recomputed from the
 * screen size on every draw, so touches are tested against the last drawn layout. touch arms all
 * three buttons with the pressed point, and endeTouch starts the fade for each button whose
 * touchUp returns true. tick drives the shared gem animation frame.
 */
package com.lantelin.adventure;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.lantelin.adventure.extra.Button;

public class Extras {
    /**
     * Static, so every Extras instance reads and advances the same frame; values run from 0 to 8
     * and select a 16-pixel column of the gem strip.
     */
    public static int gemAnimation = 0;
    /**
     * Countdown in ticks until the next gem frame.
     */
    private int gemPause = 120;

    private Button back = new Button();
    private Button shop = new Button();
    private Button quests = new Button();


    public void draw(SpriteBatch batch, GameView gameView) {

        Util.fillRect(batch, gameView.colors, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Util.color_gray, 2);


        // Scales the bar to full screen width keeping its aspect ratio: a 160x20 region at width
        // 1080 gives a height of 135.
        int TOP_MENU_H = gameView.b2.getRegionHeight() * Gdx.graphics.getWidth() / gameView.b2.getRegionWidth();
        Util.drawImage(gameView.b2, batch, 0, 0, Gdx.graphics.getWidth(), TOP_MENU_H, 0, 0, 160, 20);

        drawCoinAndGemAnzeige(gameView, batch);
        drawButtons(gameView, batch);
    }

    private void drawButtons(GameView gameView, SpriteBatch batch) {
        int W = Gdx.graphics.getWidth();
        int H = Gdx.graphics.getHeight();

        // The back button is a square 10.5% of the width in the top left corner: 113 pixels at
        // width 1080.
        int buttonSize2 = Gdx.graphics.getWidth() * 105 / 1000;
        back.x = 0;
        back.y = 0;
        back.w = buttonSize2;
        back.h = buttonSize2;
        Util.drawImage(gameView.icons, batch, back.x, back.y, back.w, back.h, 150, 0, 30, 30, 0, back.getScale());

        // Quests and shop are centered at one and two thirds of the width, a little below
        // mid-height: at 1080x1920, H2=216 and Ypos=996, so quests sits at (252, 888) and shop at
        // (612, 888).
        int Xpos = W * 2 / 3;
        int Xpos2 = W * 1 / 3;
        int Ypos = H / 2 + W / 30;
        int H2 = W / 5;
        quests.x = Xpos2 - H2 / 2;
        quests.y = Ypos - H2 / 2;
        quests.w = H2;
        quests.h = H2;

        shop.x = Xpos - H2 / 2;
        shop.y = Ypos - H2 / 2;
        shop.w = H2;
        shop.h = H2;

        // Pass 0 draws the buttons offset by W/150 with the shadow shader as a drop shadow, and
        // pass 1 draws them in place; ending with zero offset and no shader leaves later drawing
        // unaffected.
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                Util.translateCamera(W / 150, W / 150);
                batch.setShader(gameView.level.shadowShader.shadowShader);
            } else {
                Util.translateCamera(0, 0);
                batch.setShader(null);
            }
            Util.drawImage(gameView.button0, batch, shop.x, shop.y, shop.w, shop.h, 0, 0, 30, 30, 0, shop.getScale());
            Util.drawImage(gameView.button0, batch, quests.x, quests.y, quests.w, quests.h, 0, 0, 30, 30, 0, quests.getScale());
        }
        Util.drawImage(gameView.icons, batch, quests.x, quests.y, quests.w, quests.h, 150, 30, 30, 30, 0, quests.getScale());

        Util.drawImage(gameView.icons, batch, shop.x, shop.y, shop.w, shop.h, 150, 60, 30, 30, 0, shop.getScale());
}

    //coins & gems
    //----------------------------------------------------------------------------------------------------

    private void drawCoinAndGemAnzeige(GameView gameView, SpriteBatch batch) {
        int W = Gdx.graphics.getWidth();
        // At width 1080, buttonSize=86 and each bar is 279 wide, with the coin bar at x=258 and
        // the gem bar at x=602.
        int buttonSize = W * 8 / 100;
        int w = buttonSize * 65 / 20;
        int h = buttonSize;
        int x = buttonSize * 3;
        int y = W * 16 / 1000;
        Util.drawImage(batch, gameView.coinbar, x, y, w, h);
        Util.drawImage(gameView.blocks0, batch, x, y + h / 20, h * 8 / 10, h * 8 / 10, 16 * 8, 16, 16, 16);
        Util.setTextSize(gameView.font, buttonSize * 6 / 10);
        gameView.font.setColor(1, 1, 1, 1);
        gameView.font.draw(batch, display(gameView.aktuelleCoins), x + buttonSize * 75 / 100, y + buttonSize * 25 / 100, w - buttonSize, Align.center, false);

        x = buttonSize * 7;
        Util.drawImage(batch, gameView.coinbar, x, y, w, h);
        // The gem frame is the 16-pixel column picked by gemAnimation.
        Util.drawImage(gameView.gem, batch, x, y + h / 20, h * 8 / 10, h * 8 / 10, 16 * gemAnimation, 0, 16, 16);
        Util.setTextSize(gameView.font, buttonSize * 6 / 10);
        gameView.font.setColor(1, 1, 1, 1);
        gameView.font.draw(batch, display(gameView.gesamtGems), x + buttonSize * 70 / 100, y + buttonSize * 25 / 100, w - buttonSize, Align.center, false);
    }

    /**
     * Values under 1000, negatives included, print plain; larger ones get a single comma before
     * the zero-padded last three digits: 1005 gives "1,005" and 1234567 gives "1234,567".
     */
    public String display(long l) {
        String s;
        if (l < 1000) s = "" + l;
        else {
            String zahl;
            if (l % 1000 < 10) { zahl = "00" + l % 1000; }
            else if (l % 1000 < 100) { zahl = "0" + l % 1000; }
            else { zahl = "" + l % 1000; }
            s = l / 1000 + "," + zahl;
        }
        return s;
    }

    public void tick() {
        gemAnimation();
    }
    /**
     * After the first 120 ticks, frames 1 to 8 show for 6 ticks each; stepping past 8 resets to
     * frame 0, which then holds for 180 ticks.
     */
    private void gemAnimation() {
        gemPause--;
        if (gemPause <= 0) {
            gemAnimation++;
            if (gemAnimation > 8) {
                gemAnimation = 0;
                gemPause = 180;
            } else {
                gemPause = 6;
            }
        }
    }

    public void touch(int x, int y, GameView gameView) {
        back.touchDown(x, y);
        shop.touchDown(x, y);
        quests.touchDown(x, y);
    }

    /**
     * Each button is checked on its own; shop switches screens directly, while back and quests go
     * through animation actions.
     */
    public void endeTouch(int x, int y, GameView gameView) {
        if (back.touchUp(x, y)) gameView.animation.startAnimation(Animation.FADE_IN_FADE_OUT_BLACK, Animation.ACTION_GO_BACK_TO_MAIN_MENU);
        if (shop.touchUp(x, y)) gameView.animation.startChangeScreenAnimation(Animation.FADE_IN_FADE_OUT_BLACK, GameView.SCREEN_SHOP);
        if (quests.touchUp(x, y)) gameView.animation.startAnimation(Animation.FADE_IN_FADE_OUT_BLACK, Animation.ACTION_GO_TO_QUESTS_SCREEN);
    }

    public void drag(int x, int y, GameView gameView) {

    }
}
