/*
 * Confirmation dialog for deleting one level. draw lays out a panel that grows in with a slight
 * overshoot, dims the screen, shows the level name in red at a size that adapts over frames, and
 * draws cancel and accept icons. The layout fields set in draw are reused by touch, endeTouch and
 * drag for hit tests, so the dialog must be drawn before its touches mean anything. Releasing in
 * the accept zone closes the dialog and calls SavedLevels.delete. Releasing in the cancel zone, or
 * left or right of the panel, only closes it.
 */
package com.lantelin.adventure.leveleditor.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;
import com.lantelin.adventure.leveleditor.LevelBox;
import com.lantelin.adventure.leveleditor.SavedLevels;

public class DeleteLevel {

    /**
     * Panel layout in screen pixels, written on each draw and read by the touch handlers.
     */
    private int   y, h, h2, w, x, size;

    /**
     * While aStatus is 0, animation steps down from 20 to -10 in fives. It then climbs back to 0
     * with aStatus 1, so the panel overshoots and settles.
     */
    private int animation = 20, aStatus = 0;

    private boolean
            closePressed = false,
            acceptPressed = false,
            dialogIsOpen = false;

    /**
     * Divisor for the name's text size. It changes from frame to frame and is not reset when the
     * dialog opens again.
     */
    float fontTeiler = 9;

    private SavedLevels levels;
    LevelBox levelBox;

    public DeleteLevel(SavedLevels levels) {
        this.levels = levels;
    }

    public void draw(SpriteBatch batch, GameView g) {
        tick(g);

        // Hintergrund
        y = (Gdx.graphics.getHeight() / 40) + ((animation * Gdx.graphics.getHeight()) / 200);
        h = Gdx.graphics.getHeight() - y * 2;
        w = (h * 4) / 3 - ((animation * Gdx.graphics.getWidth()) / 200);
        x = (Gdx.graphics.getWidth() - w) / 2;
        drawBackground(batch, g);
        Util.drawImage(batch, g.b, x, y, w, h);
        h2 = h / 20;
        size = (h/4);
        int pressInset = (h/40);

        // Delete Level?
        Util.setTextSize(g.font, h / 7f);
        g.font.setColor(0.93f, 0.64f, 0.19f, 1f);
        g.font.draw(batch, "Delete Level?", 0, y + (int) (h2 * 2.4f), Gdx.graphics.getWidth(), 1, false);

        // Level Name, Schriftgroesse passt sich der Breite an
        g.font.setColor(1, 0, 0, 1);
        Util.setTextSize(g.font, h/fontTeiler);
        GlyphLayout l =  g.font.draw(batch, levelBox.getLevelName(), 0, y + (int) (h2 * 7.8f), Gdx.graphics.getWidth(), 1, false);
        // One step per frame. Text at 80% of the panel width or more shrinks by raising the
        // divisor. Text at 60% or less grows again, but only while the divisor is above 9.
        if (l.width>= w*0.8f){
            fontTeiler*=1.3f;
        }else if (fontTeiler>9&&l.width<= w*0.6f){
            fontTeiler*=0.7f;
        }

        // A pressed icon grows by pressInset on every side around the same center.
        if (closePressed) {
            Util.drawIcon(batch, g,
                    x + w / 2 - (size) - (size) / 3 - pressInset,
                    y + h - h2 - size - pressInset,
                    size + pressInset*2,
                    size + pressInset*2,
                    2, 1);
        } else {
            Util.drawIcon(batch, g,
                    x + w / 2 - (size) - (size) / 3,
                    y + h - h2 - size,
                    size,
                    size,
                    2, 1);
        }

        if (acceptPressed) {
            Util.drawIcon(batch, g,
                    x + w / 2 + (size) / 3 - pressInset,
                    y + h - h2 - size - pressInset,
                    size + pressInset*2,
                    size + pressInset*2,
                    0, 4);
        } else {
            Util.drawIcon(batch, g, x + w / 2 + (size) / 3,
                    y + h - h2 - size, size, size, 0, 4);
        }
    }

    private void drawBackground(SpriteBatch batch, GameView g) {
        // Hintergrund etwas abdunkeln
        Color color = batch.getColor();
        float a = color.a;
        // Alpha rises from 0 at animation 20 to 0.18 at -10, and ends at 0.24 once animation is
        // back at 0 (0.3*40/50).
        color.a = 0.3f * (float) (aStatus == 0?(20 - animation) : (40 + animation)) / 50f;
        batch.setColor(color);
        Util.fillRect(batch, g.colors, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Util.color_gray, 0);
        // Restoring the alpha keeps later draws in this frame from being faded.
        color.a = a;
        batch.setColor(color);
    }

    public void tick(GameView g) {
        // Animation
        if (animation > -10 && aStatus == 0) {
            animation -= 5;
        } else if (aStatus == 0) {
            // An extra tick at -10 is spent switching phase before counting up.
            aStatus = 1;
        } else if (animation < 0) {
            animation += 5;
        }
    }

    public boolean dialogIsOpen() {
        return dialogIsOpen;
    }

    /** Dialog fuer das gegebene Level oeffnen */
    public void openDialog(LevelBox levelBox) {
        // Resetting aStatus and animation makes each opening play the grow effect again.
        dialogIsOpen = true;
        aStatus = 0;
        animation = 20;
        this.levelBox = levelBox;
    }

    /** Dialog schliessen */
    public void closeDialog() {
        dialogIsOpen = false;
        aStatus = 0;
        animation = 20;
    }

    public void touch(float x, float y, GameView g) {
        // The cancel zone spans two icon widths, running left from the icon's right edge past the
        // drawn icon. The accept zone mirrors it to the right.
        if (x > this.x + w / 2 - (size) * 2 - (size) / 3 && y > this.y + h - h2 - size && x < this.x + w / 2 - (size) - (size) / 3 + (size) && y < this.y + h - h2) {
            closePressed = true;
        }

        if (x > this.x + w / 2 + (size) / 3 && y > this.y + h - h2 - size && x < this.x + w / 2 + (size) / 3 + (size) * 2 && y < this.y + h - h2) {
            acceptPressed = true;
        }
    }

    public void endeTouch(float x, float y, GameView g) {
        if (x > this.x + w / 2 - (size) * 2 - (size) / 3 && y > this.y + h - h2 - size && x < this.x + w / 2 - (size) - (size) / 3 + (size) && y < this.y + h - h2) {
            closeDialog();
        }

        if (x > this.x + w / 2 + (size) / 3 && y > this.y + h - h2 - size && x < this.x + w / 2 + (size) / 3 + (size) * 2 && y < this.y + h - h2) {
            // A release in the accept zone deletes the level whether or not the press began there.
            closeDialog(); // Abschicken
            levels.delete(levelBox);
        }

        // Ansonsten: Diagloglog schließen
        if (x > this.x + w || x < this.x) {
            closeDialog();
        }

        closePressed = false;
        acceptPressed = false;
    }

    public void drag(float x, float y, GameView g) {
        // Recomputed on every move, so sliding off an icon drops its pressed look.
        closePressed = x > this.x + w / 2 - (size) * 2 - (size) / 3 && y > this.y + h - h2 - size && x < this.x + w / 2 - (size) - (size) / 3 + (size) && y < this.y + h - h2;

        acceptPressed = x > this.x + w / 2 + (size) / 3 && y > this.y + h - h2 - size && x < this.x + w / 2 + (size) / 3 + (size) * 2 && y < this.y + h - h2;
    }
}
