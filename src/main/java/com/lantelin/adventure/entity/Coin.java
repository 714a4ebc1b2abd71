/*
 * Short-lived coin effect: over 20 ticks it slides by one drawn block, fades during the last few,
 * then marks itself dead for Entities to remove.
 */
package com.lantelin.adventure.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class Coin extends Entity {
    int maxAnimation = 20;
    int animation = maxAnimation;//frames

    public Coin(int X_Position, int Y_Position) {
        this.X_Position = X_Position;
        this.Y_Position = Y_Position;
        drawBehindBlocks = true;
        super.createUniqueID();
    }


    @Override
    public void draw(GameView g, SpriteBatch batch) {
        int drawX = g.level.figur.figurx - g.level.tTd(g.level.figur.getXPosition() - X_Position);
        // The offset falls from +half a block at animation 20 to −half a block at 0.
        int drawY = g.level.figur.figury - g.level.tTd(g.level.figur.getYPosition() - Y_Position) + (animation * g.level.DrawBlockgrosse / maxAnimation) - g.level.DrawBlockgrosse / 2;
        Color color = batch.getColor();
        float oldAlpha = color.a;
        // maxAnimation / 5 is 4, so animation 2 draws at alpha 0.5.
        if (animation < maxAnimation / 5)
            color.a = 1f * animation / (maxAnimation / 5);
        batch.setColor(color);
        Util.drawImage(g.blocks0, batch, drawX, drawY, g.level.DrawBlockgrosse, g.level.DrawBlockgrosse, g.level.pixelsize * 8, g.level.pixelsize,
                g.level.pixelsize, g.level.pixelsize);
        // Restores the previous alpha rather than forcing 1.
        color.a = oldAlpha;
        batch.setColor(color);
    }

    @Override
    public void tick(GameView g) {
        animation--;
        // deadanimation stays 0, so the cleanup pass in Entities removes the coin in this same
        // tick.
        if (animation <= 0)
            dead = true;
    }
}
