/*
 * Dua is a fruit unit that only animates: update adds the frame delta to time, and draw maps its
 * state to a frame and a transform. States 0 and 4 use the run frames and states 1 to 3 the attack
 * frames, while -2 rotates whatever frame was set last. Type 10 swaps in the iron frames. Movement
 * and combat come from the Fruit base class.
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
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Dua extends Fruit {
	float stateTime = 0;
	/**
	 * Becomes 0.56 after the constructor; the iron branch of draw sets it to 0.7 instead.
	 */
	float k =0.8f;
	float state_die = 0;
	/**
	 * 16 run frames at 0.05 s loop every 0.8 s, and 20 attack frames at 0.1 s loop every 2 s.
	 */
	Animation animation_chay= new Animation(0.05f, LoadingManager.load_arrayTexture(LoadingManager.assetManager.get("fruit/dua/dua_run.pack", TextureAtlas.class),
            "skeleton-run",16, true));
	Animation animation_tancong= new Animation(0.1f, LoadingManager.load_arrayTexture(LoadingManager.assetManager.get("fruit/dua/dua_atk.pack", TextureAtlas.class),
            "skeleton-atk2",20, true));
	public Dua(Texture texture, float x, float y, float width, float height) {
		super(texture,type,x, y, width, height, 100, 10);
		animation_iron_chay= new Animation(0.05f, LoadingManager.load_arrayTexture(LoadingManager.assetManager.get("iron/iron_plant_run.pack", TextureAtlas.class),"skeleton-run",11, true));
		animation_iron_tancong= new Animation(0.1f, LoadingManager.load_arrayTexture(LoadingManager.assetManager.get("iron/iron_plant_jump.pack", TextureAtlas.class),
                "skeleton-run2",11, true));
		k *= 0.7f;
	}
	@Override
	public void NonOverlab() {
		
	}
	@Override
	public void update_skill() {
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
		// time, in seconds, selects each animation frame.
		time+=Gdx.graphics.getDeltaTime();
	}
	@Override
	public void draw(SpriteBatch batch) {
		if(FruitZombie.check_super==false){
			if(type!=10){
		switch(state){
		case 0:
			this.texture = animation_chay.getKeyFrame(time, true);
			// Frames are drawn scaled by k, so a 100 by 200 region becomes 56 by 112 at k=0.56.
			batch.draw(texture,getX(),getY(),texture.getRegionWidth()*k,texture.getRegionHeight()*k);
			break;
		case 1:
			this.texture = animation_tancong.getKeyFrame(time, true);
			batch.draw(texture,getX(),getY(),texture.getRegionWidth()*k,texture.getRegionHeight()*k);
			break;
		case 2:
			this.texture = animation_tancong.getKeyFrame(time, true);
			batch.draw(texture,getX(),getY(),texture.getRegionWidth()*k,texture.getRegionHeight()*k);
			break;
		case 3:
			this.texture = animation_tancong.getKeyFrame(time, true);
			batch.draw(texture,getX(),getY(),texture.getRegionWidth()*k,texture.getRegionHeight()*k);
			break;
			
		case 4:
		
			this.texture = animation_chay.getKeyFrame(time, true);
			// The tilt grows one degree per draw and stops at 20.
			if(stateTime<20)stateTime+=1;
			batch.draw(texture,getX(),getY()-30,texture.getRegionWidth()*k/2,texture.getRegionHeight()*k/2,texture.getRegionHeight()*k,texture.getRegionWidth()*k, 1.0f, 1.0f, stateTime, false);
			break;
		case -2:
			// The death spin grows 5 degrees per draw and reaches 180 after 36 draws, reusing the
			// frame left from the previous state.
			if(state_die<180) state_die+=5;
			batch.draw(texture,getX(),40+getY(),texture.getRegionWidth()*k/2,texture.getRegionHeight()*k,texture.getRegionHeight()*k,texture.getRegionWidth()*k, 1.0f, 1.0f, state_die, false);

		}
			}
			else {k = 0.7f;
				switch(state){
				case 0:
					this.texture = animation_iron_chay.getKeyFrame(time, true);
					batch.draw(texture,getX(),getY(),texture.getRegionWidth()*k,texture.getRegionHeight()*k);
					break;
				case 1:
					this.texture = animation_iron_tancong.getKeyFrame(time, true);
					batch.draw(texture,getX(),getY(),texture.getRegionWidth()*k,texture.getRegionHeight()*k);
					break;
				case 2:
					this.texture = animation_iron_tancong.getKeyFrame(time, true);
					batch.draw(texture,getX(),getY(),texture.getRegionWidth()*k,texture.getRegionHeight()*k);
					break;
				case 3:
					this.texture = animation_iron_tancong.getKeyFrame(time, true);
					batch.draw(texture,getX(),getY(),texture.getRegionWidth()*k,texture.getRegionHeight()*k);
					break;
					
				case 4:
				
					this.texture = animation_iron_chay.getKeyFrame(time, true);
					if(stateTime<20)stateTime+=1;
					batch.draw(texture,getX(),getY()-30,texture.getRegionWidth()*k/2,texture.getRegionHeight()*k/2,texture.getRegionHeight()*k,texture.getRegionWidth()*k, 1.0f, 1.0f, stateTime, false);
					break;
				case -2:
					if(state_die<180) state_die+=5;
					batch.draw(texture,getX(),40+getY(),texture.getRegionWidth()*k/2,texture.getRegionHeight()*k,texture.getRegionHeight()*k,texture.getRegionWidth()*k, 1.0f, 1.0f, state_die, false);

				}
			}
		}
		// Bounds follow the last frame chosen, even when check_super skips drawing.
		setBounds(getX(), getY(),texture.getRegionWidth()*k , texture.getRegionHeight()*k);
	}
	@Override
	public void checkOverlap(com.CytaBex.PlantvsGhost.core.Character z1) {
		super.checkOverlap(z1);
	}
}
