/*
 * Shows the daily quest screen: a gray background, a header banner scaled to screen width, a back
 * button and one QuestBox centred below the banner. The quest comes from load, which parses the
 * string written by save, and loadQuests then hands it the current time in seconds. Touches go to
 * both the back button and the quest, and releasing on the back button starts a fade to the extras
 * screen.
 */
package com.lantelin.adventure;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.extra.Button;
import com.lantelin.adventure.extra.QuestBox;

public class Quests {

    private QuestBox quest;

    Button back = new Button();

    GameView g;

    public Quests(GameView g) {
        this.g = g;
    }

    public void draw(SpriteBatch batch, GameView g) {

        Util.fillRect(batch, g.colors, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Util.color_gray, 2);

        // The banner height keeps the region's aspect ratio at full width; a 160x20 region on a
        // 1600-wide screen gives 200.
        final int TOP_MENU_H = g.b2.getRegionHeight()*Gdx.graphics.getWidth()/g.b2.getRegionWidth();
        Util.drawImage(g.b2, batch, 0, 0, Gdx.graphics.getWidth(),TOP_MENU_H, 0,0,160,20);

        final int size= TOP_MENU_H*6/10;
        g.font.setColor(1f,1f,1f,1f);
        Util.setTextSize(g.font, size);
        g.font.draw(batch, "Daily Quest", 0, TOP_MENU_H*25/100, Gdx.graphics.getWidth(), 1, false);

        drawButtons(g, batch);

        // A missing quest or a dayInWeek of -1 shows Loading... instead of the box.
        if(quest!=null && quest.dayInWeek!=-1){
            // Screens wider than 1.85:1 scale the box by width/190 instead of width/160, keeping
            // it smaller so it fits the height; at width 1900 the factor is 10 rather than 11.875.
            if(((float)Gdx.graphics.getWidth()/(float)Gdx.graphics.getHeight())>1.85) {
                final int h = g.questbox.getRegionHeight()*Gdx.graphics.getWidth()/190;
                final int w = g.questbox.getRegionWidth()*Gdx.graphics.getWidth()/190;
                final int y = (Gdx.graphics.getHeight()-TOP_MENU_H-h)/2+TOP_MENU_H;
                final int x = Gdx.graphics.getWidth()/2-w/2;
                quest.draw(batch, g, x, y,w,h);
            }else{
                final int h = g.questbox.getRegionHeight()*Gdx.graphics.getWidth()/160;
                final int w = g.questbox.getRegionWidth()*Gdx.graphics.getWidth()/160;
                final int y = (Gdx.graphics.getHeight()-TOP_MENU_H-h)/2+TOP_MENU_H;
                final int x = Gdx.graphics.getWidth()/2-w/2;
                quest.draw(batch, g, x, y,w,h);
            }

        }else{
            Util.setTextSize(g.font, TOP_MENU_H*6/10);
            g.font.draw(batch, "Loading...", 0, Gdx.graphics.getHeight()/2, Gdx.graphics.getWidth(), 1, false);
        }

    }

    public void loadQuests(GameView g) {

        if(quest!=null){
            quest.setTime(System.currentTimeMillis()/1000);
        }

    }

    private void drawButtons(GameView g, SpriteBatch batch) {

        // The back button is a square in the top-left corner whose side is 10.5% of the screen
        // width.
        final int buttonSize2 = Gdx.graphics.getWidth()*105/1000;

        back.x=0;
        back.y=0;
        back.w=buttonSize2;
        back.h=buttonSize2;

        Util.drawImage(g.icons, batch, back.x, back.y, back.w, back.h, 150, 0, 30, 30, 0, back.getScale());

    }

    public void touch(int x, int y, GameView g) {

        back.touchDown(x,y);

        if(quest!=null){
            quest.touchDown(g, x,y);
        }

    }

    public void endeTouch(int x, int y, GameView g) {

        if(back.touchUp(x,y)){
            g.animation.startChangeScreenAnimation(Animation.FADE_IN_FADE_OUT_BLACK, GameView.SCREEN_EXTRAS);
        }

        if(quest!=null){
            quest.touchUp(g, x,y);
        }

    }

    public void drag(int x, int y, GameView g) {

    }

    public void load(String load, GameView g) {

        try{

            // Splits on the literal separator (()) that save writes; for 120(())7(())1 this gives
            // progress 120, quest 7 and a claimed reward.
            String[] loading = load.split("\\(\\(\\)\\)");

            // Missing parts or non-numbers, including the text null that save writes when there is
            // no quest, end in the catch and give an empty quest with id -1.
            long progress = Long.parseLong(loading[0]);
            long questId = Long.parseLong(loading[1]);
            int rewardClaimed = Integer.parseInt(loading[2]);

            quest = new QuestBox(progress, questId, rewardClaimed==1, g);

        }catch (Exception e){

            //fall back to an empty quest
            quest = new QuestBox(0, -1, false, g);

        }

        loadQuests(g);

    }

    public String save() {
        // Writes the claimed flag as 1 or 0, the form load reads back.
        return quest==null?"null":(quest.progress+"(())"+quest.questId+"(())"+(quest.rewardClaimed?1:0));
    }

    void increaseQuestProgress(int value, int questType) {

        if(quest!=null){
            quest.increaseQuestProgress(value, questType);
        }

    }

}
