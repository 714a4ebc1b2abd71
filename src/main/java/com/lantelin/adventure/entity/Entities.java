/*
 * Holds the level's entity list and drives it. The constructor stores the GameView in Entity's
 * static field and loads shared texture regions, so it must run before entities that use Entity.g
 * are built. Each tick resets shared per-tick flags, ticks living entities or counts down dead
 * ones, applies a deferred vertical speed, passes the ice flag to the player and removes finished
 * dead entities. Drawing is split into two passes by drawBehindBlocks.
 */
package com.lantelin.adventure.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.lantelin.adventure.GameView;

import java.util.ArrayList;

public class Entities {
    /**
     * −12345 means no pending speed; entities may set it during tick and it is applied once after
     * the loop.
     */
    static float speedYAfterTick = -12345;
    static int ticktime = 0;
    private ArrayList<Entity> entities;
    private GameView g;

    public Entities(TextureAtlas atlas, GameView g) {
        Entity.g = g;
        entities = new ArrayList<>();
        Gegner1.image = atlas.findRegion("images/gegner");
        Gegner1.image2 = atlas.findRegion("images/gegner2");
        Gegner1.worm = atlas.findRegion("images/worm");
        Flag.flag = atlas.findRegion("images/flag");
        Flower.flower = atlas.findRegion("images/flower");
        Star.star = atlas.findRegion("images/star");
        Plattform.plattform = atlas.findRegion("images/plattform");
        Trampolin.trampolin = atlas.findRegion("images/jump");
        Cannon.cannon = atlas.findRegion("images/cannon");
        Lava.lava = atlas.findRegion("images/lava");
        Water.water = atlas.findRegion("images/water");
        this.g = g;
    }

    public void addEntity(Entity e) {
        entities.add(e);
    }

    public void removeAll() {
        entities.clear();
    }

    public ArrayList<Entity> getAll() {
        return entities;
    }

    public void draw(GameView g, SpriteBatch batch) {
        for (int i = 0; i < entities.size(); i++) {
            Entity e = entities.get(i);
            if (!e.drawBehindBlocks && e.isVisible(g))
                e.draw(g, batch);
        }
    }

    public void drawBehindBlocks(GameView g, SpriteBatch batch) {
        for (int i = 0; i < entities.size(); i++) {
            Entity e = entities.get(i);
            if (e.drawBehindBlocks && e.isVisible(g))
                e.draw(g, batch);
        }
    }

    public void tick(GameView g) {
        ticktime++;
        g.level.figur.zeigeNachUntenButton = false;
        Plattform.boden = false;
        Water.istInWasser = false;
        Block.onIce = false;
        Block.wandsprung = false;
        // size() is read every pass, so entities added during the loop, like a Cannon's Kugel, are
        // ticked in the same tick.
        for (int i = 0; i < entities.size(); i++) {
            Entity e = entities.get(i);
            if (!e.dead)
                e.tick(g);
            else
                e.deadanimation--;
        }
        if (speedYAfterTick != -12345) {
            g.level.figur.setSpeedY(speedYAfterTick);
            speedYAfterTick = -12345;
        }
        g.level.figur.onIce = Block.onIce;
        // onIceVorBoden is only set here, never cleared.
        if (Block.onIce)
            g.level.figur.onIceVorBoden = true;
        for (int i = 0; i < entities.size(); i++) {
            Entity e = entities.get(i);
            if (e.dead && e.deadanimation <= 0) {
                // i-- revisits the index that the removal shifted the next entity into.
                entities.remove(e);
                i--;
            }
        }
    }
}
