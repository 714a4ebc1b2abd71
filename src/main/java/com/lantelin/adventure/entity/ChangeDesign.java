/*
 * Invisible trigger: each tick, while the player overlaps its cell, it sets level.worlddesign to
 * the stored value; it draws nothing.
 */
package com.lantelin.adventure.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.GameView;

public class ChangeDesign extends Entity {
    int worlddesign = 0;

    public ChangeDesign(int X_Position, int Y_Position, int worlddesign) {
        this.X_Position = X_Position;
        this.Y_Position = Y_Position;
        this.worlddesign = worlddesign;
    }

    @Override
    public void draw(GameView g, SpriteBatch batch) {


    }

    @Override
    public void tick(GameView g) {
        collision(g);

    }

    private void collision(GameView g) {
        // Negated separation test with <= and >=, so boxes that only touch at an edge do not
        // trigger; the player box spans one block across and two vertically.
        if (!(X_Position + g.level.Blockgrosse <= g.level.figur.getXPosition() || Y_Position + g.level.Blockgrosse * 2 <= g.level.figur.getYPosition() || X_Position >= g.level.figur.getXPosition() + g.level.Blockgrosse || Y_Position >= g.level.figur.getYPosition() + g.level.Blockgrosse)) {
            g.level.worlddesign = worlddesign;
        }
    }
}
