/*
 * Models a bomb that scrolls left and explodes when it touches a Fruit. update fixes its height
 * according to type and state, moves it left on every call, and later parks it off screen. draw
 * loops a bomb animation until the state becomes explose, then plays the fire animation once at
 * twice the size. checkOverlap is the only place that changes the state. It records the explosion
 * time and either kills the fruit or takes one point from ThanCay.blood.
 */
package com.CytaBex.PlantvsGhost.fruit;

import com.CytaBex.PlantvsGhost.assets.LoadingManager;
import com.CytaBex.PlantvsGhost.core.Fruit;
import com.CytaBex.PlantvsGhost.core.Zombie;
import com.CytaBex.PlantvsGhost.fruitzombie.FruitZombie;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.TimeUtils;

public class Bomb extends com.CytaBex.PlantvsGhost.core.Character {
    public static final int
        explose = -1,
        normal = 0;
        
    /**
     * state starts at normal, and only checkOverlap changes it, to explose. type selects which
     * pair of heights update uses: 0, or any other value.
     */
    public int 
        state = 0,
        type = 0 ;
    /**
     * Wall-clock milliseconds of the explosion. It stays 0 until the bomb explodes, and update
     * checks that before removing the bomb.
     */
    long time_explose = 0;
    TextureRegion texture ;
    float 
        scale = 1f,
        timer = -1;
    /**
     * Every Bomb builds its own Animation objects from the shared atlases, so the atlases must be
     * loaded before any bomb is created.
     */
    Animation animation_fire = new Animation(0.2f,LoadingManager.load_arrayTexture(LoadingManager.assetManager.get("data/explose.pack", TextureAtlas.class),"no",5,true));
    TextureRegion bombTexture = new TextureRegion(LoadingManager.assetManager.get("data/bom.png", Texture.class));
    Animation animationBom = new Animation(0.1f,LoadingManager.load_arrayTexture(LoadingManager.assetManager.get("data/item_bom.pack", TextureAtlas.class),"boom ",4,true));
    public Bomb(Texture texture,int type, float x, float y, float w, float h) {
        super(texture, x, y, w, h);    
        this.type = type;
    }
    @Override
    public void update () {
        // Y is reset on every update, so any vertical move made elsewhere is overwritten. An
        // exploded bomb sits 80 px lower for type 0, or 50 px lower for other types, while it is
        // drawn at scale 2.
        if(type == 0){
            if(state == normal){
                this.setY(280);
            }else{
                this.setY(200);
            }
        }else{
            if(state == normal){
                this.setY(70);
            }else{
                this.setY(20);
            }
        }
        time+=Gdx.graphics.getDeltaTime();
        // The speed is applied per call, not per second. With k_velocity 2 the bomb moves 3 + 3 =
        // 6 px left each update.
        translateX(-3-1.5f*Zombie.k_velocity);
        // animationDuration is in seconds, so multiplying by 1500 converts it to milliseconds plus
        // half again: a 1 s fire animation removes the bomb after 1500 ms. The time_explose > 0
        // test keeps an unexploded bomb in play.
        if((TimeUtils.millis()-time_explose) >= 1500 * animation_fire.animationDuration&&time_explose>0){
            setPosition(-1000,-1000);
        }
    }
    @Override
    public void draw (SpriteBatch batch) {
        if(state == normal){
            scale  =0.8f;
            texture= animationBom.getKeyFrame(time, true);
        }else if(state == explose){
            scale = 2f;
            // With the start time latched, getKeyFrame counts from 0 with looping off. The fire
            // therefore plays once and then holds its last frame.
            if(timer == -1){timer = time;}
            texture = animation_fire.getKeyFrame(time-timer, false);
        }
        setBounds(getX(), getY(), texture.getRegionWidth()*scale, texture.getRegionHeight()*scale);
        batch.draw(texture, getX(), getY(), texture.getRegionWidth()*scale, texture.getRegionHeight()*scale);
    }
    @Override
    public void checkOverlap(com.CytaBex.PlantvsGhost.core.Character e) {
        // Only a 20×20 square, 50 px right of the bomb's x, counts as a hit, not the whole sprite.
        Rectangle rec = new Rectangle(getX()+50, getY(), 20,20);
        if(!(e instanceof Fruit))return;
        Fruit f = (Fruit) e;
        if(f.getBoundingRectangle().overlaps(rec) ){
            // This triggers only once: afterwards state is explose. A fruit already in state -2 is
            // ignored.
            if(state != explose && f.state != -2){
                // In super mode, or when Fruit.type is 10, the fruit survives and ThanCay.blood
                // drops by one instead. Otherwise the fruit goes to state -2, which BiNgo and
                // CaTim draw as a falling rotation.
                if(!(FruitZombie.check_super|| (Fruit.type== 10))){
                    f.state = -2;
                }else{
                    ThanCay.blood--;
                }
                LoadingManager.assetManager.get("sound/bomb.mp3", Sound.class).play();
                state = explose;
                time_explose = TimeUtils.millis();
            }
        }
    }
}
