/*
 * Carot is a fruit unit that fires Ball projectiles and draws itself from frame animations chosen
 * by its state. Each update advances and prunes its balls, adds the frame delta to time, then
 * hands states 2 and 3 to the Fruit jump handlers. The skill path fires at most one ball per run
 * cycle, and only once a second has passed since the last shot; update_run re-arms it. draw picks
 * normal or iron frames by type, then draws the balls and sizes the bounds by k.
 */
package com.CytaBex.PlantvsGhost.fruit;

import com.CytaBex.PlantvsGhost.assets.LoadingManager;
import com.CytaBex.PlantvsGhost.core.Ball;
import com.CytaBex.PlantvsGhost.core.Fruit;
import com.CytaBex.PlantvsGhost.core.Zombie;
import com.CytaBex.PlantvsGhost.fruitzombie.FruitZombie;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;

public class Carot extends Fruit {
	Zombie z;
	/**
	 * Live projectiles: update removes a ball once its state is -1, and draw renders the rest.
	 */
	public ArrayList<Ball> arrayBalls = new ArrayList<Ball>();
	public float Xo = 0f;
	boolean check_bullet = false;
	/**
	 * Scale for the bounds and the death spin; the constructor makes it 0.7.
	 */
	float k=1.0f;
	float stateTime = 0;
	float state_die = 0;
	boolean checkad_ball= false;
    
	/**
	 * 33 frames at 0.05 s each loop every 1.65 s, and the jump animation's 25 frames at 0.1 s loop
	 * every 2.5 s.
	 */
	Animation animation_run= new Animation(0.05f, LoadingManager.load_arrayTexture(LoadingManager.assetManager.get("fruit/carot/carot_chay.pack", TextureAtlas.class),"chay",33, true));
	Animation animation_jump= new Animation(0.1f, LoadingManager.load_arrayTexture(LoadingManager.assetManager.get("fruit/carot/carot_nhay.pack", TextureAtlas.class),"nhay",25, true));

	public Carot(Texture texture, float x, float y, float width, float height) {
		super(texture,type, x, y, width, height, 100, 10);
		animation_iron_chay= new Animation(0.05f, LoadingManager.load_arrayTexture(LoadingManager.assetManager.get("iron/iron_plant_run.pack", TextureAtlas.class),"skeleton-run",11, true));
		animation_iron_tancong= new Animation(0.1f, LoadingManager.load_arrayTexture(LoadingManager.assetManager.get("iron/iron_plant_jump.pack", TextureAtlas.class),
                "skeleton-run2",11, true));
		k *= 0.7f;
	}
	@Override
	public void update() {
		super.update();
	    try {
		// Decrementing i after a remove makes the loop check the same index again. For example,
		// removing index 2 of 5 moves the old index 3 to index 2. Exceptions from a ball are
		// swallowed, so the rest of update still runs.
		for(int i = 0; i < arrayBalls.size(); i++){ Ball b = arrayBalls.get(i);
			b.update();
			if(b.state==-1) arrayBalls.remove(i--);
		}}
	    catch(Exception e){
	    	
	    }
	    time+=Gdx.graphics.getDeltaTime();
	    if(state==0) updatenormal();
	    else if(state==2) update_jump();
	    else if(state==3) update_jump_high();
		
	}
	void ballFly(){
		
	}
	/**
	 * On the first call timer latches the current time, and vy then drops by g per second. For
	 * example, vo=5 and g=10 give vy=0 half a second in. Y only moves while it is at or above Yo.
	 */
	private void updatejump() {
		if(timer==-1)timer=time;
		vy=vo-g*(time-timer);
		if(getY()>=Yo) setY(getY()+vy*(time-timer));
		
		
	}
	private void updatejumphigh() {
		System.out.println("XXXX");
		if(timer2==-1)timer2=time;
		vy=vo+1-g*(time-timer2);
		if(getY()>=Yo) setY(getY()+vy*(time-timer2));
	}
	private void updatenormal() {
		
	}
	@Override
	public void update_skill() {
		super.update_skill();
		updateskill();
	}
	@Override
	public void update_run() {
		super.update_run();
		// Clears the jump timers and the shot flag and puts Y back on Yo, so the next skill phase
		// can fire again.
		vy =0;timer=-1;timer2=-1;check_bullet = false;setY(Yo);
	}
	@Override
	public void update_jump() {
		super.update_jump();
	}
	@Override
	public void update_jump_high() {
		super.update_jump_high();
	}
	private void updateskill() {
		// Fires only when 1000 ms have passed since time_sk and this cycle has not fired yet.
		// check_bullet is set even when checkad_ball blocks the ball, so a blocked cycle stays
		// spent.
		if(TimeUtils.millis()-time_sk>=1000 && check_bullet==false){
			if(checkad_ball==false)
			addBall();
			check_bullet=true;
		}
	}
	@Override
	public void draw(SpriteBatch batch) { 
		if(FruitZombie.check_super==false){
			if(type!=10){
		   if(state==0){
			   this.texture = animation_run.getKeyFrame(time, true);
			   batch.draw(texture,getX(),getY());
		   }
		   else if(state==2) {
			   this.texture = animation_jump.getKeyFrame(time, true);
			   batch.draw(texture,getX(),getY());
		   }
		   else if(state==3) {
			   this.texture = animation_jump.getKeyFrame(time, true);
			   batch.draw(texture,getX(),getY());
		   }
		   else if(state==-2){
				if(state_die<180) state_die+=5;
				batch.draw(texture,getX(),40+getY(),texture.getRegionWidth()*k/2,texture.getRegionHeight()*k,texture.getRegionHeight()*k,texture.getRegionWidth()*k, 1.0f, 1.0f, state_die, false);
			}
		   else{
			   this.texture = animation_run.getKeyFrame(time, true);
			   
			   	if(stateTime<20)stateTime+=1;
				batch.draw(texture,getX(),getY()-30,texture.getRegionWidth()*k/2,texture.getRegionHeight()*k/2,texture.getRegionHeight(),texture.getRegionWidth(), 1.0f, 1.0f, stateTime, false);
		   }
		}else{k = 0.7f;
		if(state==0){
			   this.texture = animation_iron_chay.getKeyFrame(time, true);
			   batch.draw(texture,getX(),getY());
		   }
		   else if(state==2) {
			   this.texture = animation_iron_tancong.getKeyFrame(time, true);
			   batch.draw(texture,getX(),getY());
		   }
		   else if(state==3) {
			   this.texture = animation_iron_tancong.getKeyFrame(time, true);
			   batch.draw(texture,getX(),getY());
		   }
		   else if(state==-2){
				if(state_die<180) state_die+=5;
				batch.draw(texture,getX(),40+getY(),texture.getRegionWidth()*k/2,texture.getRegionHeight()*k,texture.getRegionHeight()*k,texture.getRegionWidth()*k, 1.0f, 1.0f, state_die, false);
			}
		   else{
			   this.texture = animation_iron_chay.getKeyFrame(time, true);
			   
			   	if(stateTime<20)stateTime+=1;
				batch.draw(texture,getX(),getY()-30,texture.getRegionWidth()*k/2,texture.getRegionHeight()*k/2,texture.getRegionHeight(),texture.getRegionWidth(), 1.0f, 1.0f, stateTime, false);
		   }
		}}
	    try {
	    
		for(Ball b: arrayBalls){
			b.draw(batch);
		}}
	    catch(Exception e){
		}

	    setBounds(getX(), getY(),texture.getRegionWidth()*k , texture.getRegionHeight()*k);
	}
	void addBall(){
		// The ball spawns at the right edge, 50 up, sized 150 by 150 and aimed at z; resetting
		// time_sk restarts the one-second gap.
		Ball ball = new Ball(LoadingManager.assetManager.get("data/bg.jpg", Texture.class),getX()+getWidth(),getY()+50,150,150,z);
		arrayBalls.add(ball);
		time_sk = TimeUtils.millis();
	};
	@Override
	public void checkOverlap(com.CytaBex.PlantvsGhost.core.Character z1) {
		super.checkOverlap(z1);
	}
	@Override
	public void NonOverlab() {
		checkad_ball = true;
	}
	
}
