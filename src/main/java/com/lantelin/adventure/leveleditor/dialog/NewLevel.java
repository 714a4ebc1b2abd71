/*
 * A modal dialog for entering a new level name, drawn over the screen with a zoom-in animation.
 * Each frame, draw calls tick and then recomputes the panel rectangle and sizes from the animation
 * value. touch, drag and endeTouch hit-test against the stored x, y, w, h, h2 and size, so draw
 * must run before any input is handled. keyTyped edits the name only while the name field is
 * active. Accepting closes the dialog and passes the name to SavedLevels.createLevel.
 */
package com.lantelin.adventure.leveleditor.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;
import com.lantelin.adventure.leveleditor.SavedLevels;

public class NewLevel {


    private int x, y, w, h, h2, size;
    private int animation = 20; // runs from 20 down to -10, then back up to 0
    private int aStatus = 0; // 0 = opening animation, 1 = settling back
    private boolean closePressed = false, acceptPressed = false;
    private boolean dialogIsOpen = false;
    private boolean typeNameIsActive = false;
    /**
     * Divisor of the panel height that sets the name font size; draw adjusts it each frame.
     */
    float fontTeiler = 11;

    private StringBuilder levelName = new StringBuilder();
    private SavedLevels levels;

    public NewLevel(SavedLevels levels) {
        this.levels = levels;
    }

    public void keyTyped(char character){
        if(typeNameIsActive) {
            if (character == '\b') {
                if (levelName.length() > 0)
                    levelName.delete(levelName.length() - 1, levelName.length());
            } else if (character == '\n') {
                typeNameIsActive = false;
                Gdx.input.setOnscreenKeyboardVisible(false);
            } else if(character != 0){
                // Input beyond 25 characters is silently dropped.
                if(levelName.length() < 25) {
                    String c = "" + character;
                    levelName.append(c);
                }
            }
        }
    }

    public void draw(SpriteBatch batch, GameView g){
        tick(g);

        // With screen height 800, animation 20 gives y = 20 + 80 = 100 and h = 600. At -10, y = 20
        // - 40 = -20 and h = 840, so the panel overshoots before settling at 0.
        y = Gdx.graphics.getHeight() / 40 + animation * Gdx.graphics.getHeight() / 200;
        h = Gdx.graphics.getHeight() - y*2;
        // Keeps a 4:3 ratio to h, minus an animation-dependent share of the screen width.
        w = ((h *4) / 3) - (animation*Gdx.graphics.getWidth()/200);
        x = (Gdx.graphics.getWidth() - w) / 2;

        // Overlay
        drawBackground(batch, g);

        //background
        Util.drawImage(batch, g.b, x, y, w, h);


        //content
        h2 = h /20;
        size = h/4;
        int ani = h/40;

        Util.setTextSize(g.font, h /7f);
        g.font.setColor(0.93f, 0.64f, 0.19f, 1);
        g.font.draw(batch, "Create Level", 0, y + (int)(h2 *2.4f), Gdx.graphics.getWidth(), Align.center, false);

        Util.setTextSize(g.font, h /8f);
        g.font.draw(batch, "Name:           ", 0, y + (int)(h2 *7.8f), Gdx.graphics.getWidth(), Align.center, false);


        Util.setTextSize(g.font, h/ fontTeiler);
        g.font.setColor(0.93f, 0.64f, 0.19f, 1);
        GlyphLayout l = g.font.draw(batch, levelName.toString(), x + ((w * 8) / 30), y + h2 *9 - h/2/ fontTeiler, w - (w*8/30), Align.center, false);

        int rectW = w - (w*9/20);

        // shrink or grow the name font so it fits the input field
        if(l.width >=  0.8f * rectW){
            // A larger divisor means smaller text. The gap between 0.6 and 0.8 of the field width
            // keeps the size from flipping every frame, and the divisor only shrinks while above
            // 12.
            fontTeiler *= 1.1f;
        } else if(fontTeiler > 12 && l.width <= 0.6f * rectW){
            fontTeiler *= 0.9f;
        }

        Util.drawImage(batch, g.rect, x + ((w * 11) / 30), y + (int)(h2 *7.4f), rectW, (size * 11) / 20);


        if(closePressed)
            Util.drawIcon(batch, g, x + (w / 2) -size-size/3-ani, y+h-h2-size-ani, size+ani*2, size+ani*2, 2, 1);
        else
            Util.drawIcon(batch, g, x + (w / 2) -size-size/3, y+h-h2-size, size, size, 2, 1);


        // While the name is empty, the accept icon is drawn in grayscale. The shader is reset
        // after drawing it so later batch drawing is unaffected.
        if(nameToShort()) {
            batch.setShader(g.welten.gs.grayscaleShader);
        }

        if(acceptPressed)
            Util.drawIcon(batch, g, x + (w / 2) +size/3-ani, y+h-h2-size-ani, size+ani*2, size+ani*2, 0, 4);
        else
            Util.drawIcon(batch, g, x + (w / 2) +size/3, y+h-h2-size, size, size, 0, 4);


        if(nameToShort()) {
            batch.setShader(null);
        }

    }

    private void drawBackground(SpriteBatch batch, GameView g){
        Color color = batch.getColor();
        float oldAlpha = color.a;
        // While opening, 20 - animation runs 0 to 30, giving alpha 0 to 0.18. While settling,
        // animation + 40 runs 30 to 40, giving alpha 0.18 to 0.24.
        color.a = 0.3f * ((aStatus == 0)? 20-animation : animation+40) / 50f;
        batch.setColor(color);
        Util.fillRect(batch, g.colors, 0,0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Util.color_gray, 0);
        // Restores the batch's previous alpha after the overlay fill.
        color.a = oldAlpha;
        batch.setColor(color);
    }

    /**
     * With steps of 5, animation reaches -10 after six ticks. One more tick switches aStatus, and
     * two further ticks bring it back to 0.
     */
    public void tick(GameView g){
        if(animation > -10 && aStatus == 0){
            animation -= 5;
        }
        else if(aStatus == 0) {
            aStatus = 1;
        }
        else if(animation < 0){
            animation+=5;
        }
    }

    public boolean dialogIsOpen(){
        return dialogIsOpen;
    }

    public void openDialog(){
        dialogIsOpen = true;
        aStatus = 0;
        animation = 20;
        // Opening clears the previous name; closing does not.
        levelName.delete(0, levelName.length());
    }
    public void closeDialog(){
        dialogIsOpen = false;
        aStatus = 0;
        animation = 20;
    }

    private boolean nameToShort(){
        return levelName.length() == 0;
    }


    public void touch(float X, float Y, GameView g){
        // Press only highlights the button. The action happens on release in endeTouch.
        if(X > x + w/2 -size*2-size/3 && Y > y + h-h2-size && X < x + w/2 -size-size/3+size && Y < y + h-h2){
            closePressed = true;
        }
        if(X > x + w/2 +size/3 && Y > y + h-h2-size && X < x + w/2 +size/3+size*2&& Y < y + h-h2 && !(nameToShort())){
            acceptPressed = true;
        }

    }


    /**
     * Release performs the action under the pointer: close, accept, or activating the name field.
     * A release left or right of the panel closes it.
     */
    public void endeTouch(float X, float Y, GameView g){
        if(X > x + w/2 -size*2-size/3 && Y > y + h-h2-size && X < x + w/2 -size-size/3+size && Y < y + h-h2) {
            closeDialog();
        }
        if(X > x + w/2 +size/3 && Y > y + h-h2-size && X < x + w/2 +size/3+size*2&& Y < y + h-h2 && !(nameToShort())) {
            closeDialog();
            levels.createLevel(g, levelName.toString());
        }
        if(X > x + (w * 11) / 30 && X < x + (w * 11) / 30 + w - (w*9/20) && Y > y + (int)(h2 *7.6f) && Y < y + (int)(h2 *7.6f) + (size * 11) / 20) {
            typeNameIsActive = true;
            Gdx.input.setOnscreenKeyboardVisible(true);
        } else if(typeNameIsActive){
            typeNameIsActive = false;
            Gdx.input.setOnscreenKeyboardVisible(false);
        }

        if(X > x+w || X < x)
            closeDialog();

        // Pressed states always clear on release, whatever was hit.
        closePressed = false;
        acceptPressed = false;
    }
    public void drag(float X, float Y, GameView g){
        // Recomputed on every drag so a highlight follows the pointer on and off each button.
        closePressed = (X > x + w/2 -size*2-size/3 && Y > y + h-h2-size && X < x + w/2 -size-size/3+size && Y < y + h-h2);
        acceptPressed = (X > x + w/2 +size/3 && Y > y + h-h2-size && X < x + w/2 +size/3+size*2&& Y < y + h-h2);
        if(nameToShort())
            acceptPressed = false;
    }


}
