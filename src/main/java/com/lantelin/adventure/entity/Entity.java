/*
 * Base for level entities: integer world position, a static GameView shared by all instances, and
 * the dead / deadanimation lifecycle that Entities counts down. Subclasses supply tick and draw.
 */
package com.lantelin.adventure.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.GameView;

public abstract class Entity {
    static GameView g;
    int X_Position;
    int Y_Position;
    int X_Rest;
    int Y_Rest;
    float speedY;
    int x, y;
    long uniqueID = 0;
    boolean drawBehindBlocks = false;
    boolean dead = false;
    int deadanimation = 0;//frames

    public int getID() {
        return -1;
    }

    public void createUniqueID() {
        // Joins tile column, "123" and tile row as digits: column 5, row 7 gives 51237.
        uniqueID = Long.parseLong(Math.abs(X_Position / g.level.Blockgrosse) + "123" + Math.abs(Y_Position / g.level.Blockgrosse));
    }

    public String getInformationAsString() {
        // Fields 1 and 2 of this format are what updateInformationWithString reads back.
        return uniqueID + ";" + X_Position + ";" + Y_Position + ";0;0;0";
    }

    public void updateInformationWithString(String[] info) {
        X_Position = Integer.parseInt(info[1]);
        Y_Position = Integer.parseInt(info[2]);
    }

    public boolean isVisible(GameView g) {
        int size = 3 * g.level.DrawBlockgrosse;
        int drawX = g.level.figur.figurx - g.level.tTd(g.level.figur.getXPosition() - X_Position);// kein -size!!!!!!
        // drawY is moved down by the margin and the bottom test allows three margins, giving a
        // taller vertical allowance than the horizontal one.
        int drawY = g.level.figur.figury - g.level.tTd(g.level.figur.getYPosition() - Y_Position) + g.level.DrawBlockgrosse - size;
        return (drawX + size >= 0 && drawY + 3 * size >= 0 && drawX <= Gdx.graphics.getWidth() && drawY <= Gdx.graphics.getHeight());
    }

    public void setPosition(int x, int y) {
        this.X_Position = x;
        this.Y_Position = y;
    }

    public abstract void draw(GameView g, SpriteBatch batch);

    public abstract void tick(GameView g);

}
