/*
 * Draws a fruit character that swaps between its own run and attack frames and a shared iron set,
 * chosen by the static Fruit.type. All four animations are built in the constructor from atlases
 * fetched through LoadingManager.assetManager.get, so those packs must already be loaded. update
 * advances the time clock after Fruit's own update, and draw reads that clock to pick the frame
 * for the current state. It then sizes the bounds to match. Nothing is drawn while
 * FruitZombie.check_super is set, but the bounds are still updated.
 */
package com.CytaBex.PlantvsGhost.fruit;

import com.CytaBex.PlantvsGhost.assets.LoadingManager;
import com.CytaBex.PlantvsGhost.core.Fruit;
import com.CytaBex.PlantvsGhost.fruitzombie.FruitZombie;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class CaTim extends Fruit{
    /**
     * state_die and stateTime are rotation angles in degrees, stepped on each draw call in states
     * -2 and 4. scale sizes both the drawn frame and the bounds.
     */
    float 
        stateTime = 0,
        scale = 1.2f,
        state_die = 0;
    Animation 
        animation_chay,
        animation_tancong;
    public CaTim(Texture texture, float x, float y, float w, float h) {
        // Because instance fields cannot be read before super() finishes, type here resolves to
        // the static Fruit.type, which is passed through unchanged.
        super(texture, type, x, y, w, h,100,10);
        // set animatiom chay
        animation_chay = new Animation(0.05f,LoadingManager.load_arrayTexture(LoadingManager.assetManager.get("fruit/catim/catim_chay.pack", TextureAtlas.class),"chay",17,true));
        // set animation attack
        animation_tancong = new Animation(0.1f,LoadingManager.load_arrayTexture(LoadingManager.assetManager.get("fruit/catim/catim_tancong.pack", TextureAtlas.class),"chem",21,true));
        //set_iron
        animation_iron_chay = new Animation(0.05f,LoadingManager.load_arrayTexture(LoadingManager.assetManager.get("iron/iron_plant_run.pack", TextureAtlas.class),"skeleton-run",11,true));
        // These fill fields inherited from Fruit, and draw shows them whenever Fruit.type equals
        // 10.
        animation_iron_tancong = new Animation(0.1f,LoadingManager.load_arrayTexture(LoadingManager.assetManager.get("iron/iron_plant_jump.pack", TextureAtlas.class),"skeleton-run2",11,true));
        // The result is 1.2 × 0.7 = 0.84, equal to what draw assigns for the normal look. draw
        // resets scale on every call unless check_super is true.
        scale *= 0.7f;
    }
    @Override
    public void NonOverlab () {
       
    }
    @Override
    public void update_skill () {
        super.update_skill();
    }
    @Override
    public void update_run() {
        super.update_run();
    }
    @Override
    public void update_jump() {
        super.update_jump();
    }
    @Override
    public void update_jump_high() {
        super.update_jump_high();
    }
    @Override
    public void update() {
        super.update();
        // time is the clock that every getKeyFrame call in draw reads. It is advanced only after
        // Fruit's update has run.
        time+=Gdx.graphics.getDeltaTime();
    }
    @Override
    public void draw(SpriteBatch batch) { 
        // If check_super is true both switches are skipped and nothing is drawn. setBounds at the
        // end still runs with the last texture and scale.
        if(!FruitZombie.check_super){
            // Since Fruit.type is static, a value of 10 turns every CaTim and BiNgo to the iron
            // frames together.
            if(Fruit.type  == 10){
                // The iron branch draws at 0.7; the other branch sets 0.84 back.
                scale  = 0.7f;
                switch (state) {
                    case -2://DIE
                            // The death fall adds 5 degrees per draw call until 180, so 36 calls
                            // from 0. It reuses the texture the previous state left, because no
                            // key frame is fetched here.
                            if(state_die<180){
                                state_die+=5;
                            }   
                            // Rotation pivots at half the scaled width and the full scaled height,
                            // with the sprite raised 40 px.
                            batch.draw(texture,getX(), getY()+40,texture.getRegionWidth()*scale/2,texture.getRegionHeight()*scale,texture.getRegionHeight()*scale, texture.getRegionWidth()*scale, 1, 1, state_die,false);
                        break;
                    case 0: //RUN
                        texture = animation_iron_chay.getKeyFrame(time, true);
                        batch.draw(texture,getX(), getY(),texture.getRegionWidth()*scale, texture.getRegionHeight()*scale);
                        break;
                    // The iron attack animation loops for each of states 1, 2 and 3.
                    case 1:
                        texture = animation_iron_tancong.getKeyFrame(time, true);
                        batch.draw(texture,getX(), getY(),texture.getRegionWidth()*scale, texture.getRegionHeight()*scale);
                        break;
                    case 2:
                        texture = animation_iron_tancong.getKeyFrame(time, true);
                        batch.draw(texture,getX(), getY(),texture.getRegionWidth()*scale, texture.getRegionHeight()*scale);
                        break;
                    case 3:
                        texture = animation_iron_tancong.getKeyFrame(time, true);
                        batch.draw(texture,getX(), getY(),texture.getRegionWidth()*scale, texture.getRegionHeight()*scale);
                        break;
                    case 4:
                        texture = animation_iron_chay.getKeyFrame(time, true);
                        // In state 4 the frame turns one degree per draw call up to 20, about its
                        // centre, and is drawn 30 px lower.
                        if(stateTime < 20)stateTime++;
                        batch.draw(texture,getX(), getY()-30,texture.getRegionWidth()*scale/2,texture.getRegionHeight()*scale/2,texture.getRegionHeight()*scale, texture.getRegionWidth()*scale, 1, 1, stateTime,false);
                        break;
                }
            }else{
                scale = 0.84f;
                switch (state) {
                    case -2://DIE
                            // state_die is shared with the iron branch, so a type change during
                            // the fall continues from the angle already reached.
                            if(state_die<180){
                                state_die+=5;
                            }   
                            batch.draw(texture,getX(), getY()+40,texture.getRegionWidth()*scale/2,texture.getRegionHeight()*scale,texture.getRegionHeight()*scale, texture.getRegionWidth()*scale, 1, 1, state_die,false);
                        break;
                    case 0: //RUN
                        texture = animation_chay.getKeyFrame(time, true);
                        batch.draw(texture,getX(), getY(),texture.getRegionWidth()*scale, texture.getRegionHeight()*scale);
                        break;
                    // States 1 to 3 loop animation_tancong, whose 0.1 s frames run at half the
                    // speed of the 0.05 s run frames.
                    case 1:
                        texture = animation_tancong.getKeyFrame(time, true);
                        batch.draw(texture,getX(), getY(),texture.getRegionWidth()*scale, texture.getRegionHeight()*scale);
                        break;
                    case 2:
                        texture = animation_tancong.getKeyFrame(time, true);
                        batch.draw(texture,getX(), getY(),texture.getRegionWidth()*scale, texture.getRegionHeight()*scale);
                        break;
                    case 3:
                        texture = animation_tancong.getKeyFrame(time, true);
                        batch.draw(texture,getX(), getY(),texture.getRegionWidth()*scale, texture.getRegionHeight()*scale);
                        break;
                    case 4:
                        texture = animation_chay.getKeyFrame(time, true);
                        // This is the same stateTime the iron branch steps, and this class never
                        // decreases it, so after 20 calls the tilt holds at 20 degrees in either
                        // look.
                        if(stateTime < 20)stateTime++;
                        batch.draw(texture,getX(), getY()-30,texture.getRegionWidth()*scale/2,texture.getRegionHeight()*scale/2,texture.getRegionHeight()*scale, texture.getRegionWidth()*scale, 1, 1, stateTime,false);
                        break;
                }
            }
        }
        // The bounds use the scaled size without rotation, and they are what Bomb.checkOverlap
        // tests through getBoundingRectangle.
        setBounds(getX(),getY(),texture.getRegionWidth()*scale,texture.getRegionHeight()*scale);
    }
    @Override
    public void checkOverlap(com.CytaBex.PlantvsGhost.core.Character e){
        super.checkOverlap(e);
      
    }
    
}
