/*
 * Shows a fixed mission panel over the game-over background: three rows, each with a button frame,
 * a check mark and a mission picture, and a back button in the top-left corner. The constructor
 * builds the 800x480 stage and makes it the input processor. show() then creates and adds every
 * actor, while render() only updates the back button state and draws the stage. Pressing back
 * swaps in a second back image through check_back, and releasing it switches to a new MenuScreen,
 * whose setScreen call hides and so disposes this screen.
 */
package com.CytaBex.PlantvsGhost.screen;

import com.CytaBex.PlantvsGhost.assets.LoadingManager;
import com.CytaBex.PlantvsGhost.core.GameStage;
import com.CytaBex.PlantvsGhost.fruitzombie.FruitZombie;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class MissionScreen implements Screen {
	SpriteBatch batch;
	FruitZombie mygame;
	private OrthographicCamera guiCam;
	Stage stage;

	Image b_gameover_background;
	Image b_MISSION, b_MISSION_BORDER;
	Image b_back, b_back2;
	Image b_nut1, b_nut2, b_nut3, b_check1, b_check2, b_check3;
	Image b_mission1, b_mission2, b_mission3;
	Image lo;
	
	/**
	 * True only between touchDown and touchUp on b_back, and render() reads it to pick which back
	 * image sits on screen.
	 */
	boolean check_back = false;

	public MissionScreen(FruitZombie myGame) {
		this.mygame = myGame;
		batch = new SpriteBatch();
		guiCam = new OrthographicCamera(800, 480);
		guiCam.position.set(400, 240, 0);
		stage = new Stage(800, 480, false);
		Gdx.input.setInputProcessor(stage);
		// Rendering uses the stage's own camera, so the batch projection below matches the 800x480
		// stage coordinates.
		guiCam = (OrthographicCamera) stage.getCamera();
	}

	@Override
	public void render(float delta) {
		// Set every frame, so the stage value stays onDef while this screen is current.
		FruitZombie.gameStage = GameStage.onDef;
		// The unused back image is parked at (-1000, -1000), off the 800x480 view, instead of
		// being removed from the stage.
		if (!check_back) {
			b_back.setPosition(0, 400);
			b_back2.setPosition(-1000, -1000);
		} else {
			b_back2.setPosition(0, 400);
			b_back.setPosition(-1000, -1000);
		}
		GLCommon gl = Gdx.gl;
		// Leaves the Android back key to the system on this screen.
		Gdx.input.setCatchBackKey(false);
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		// Nothing is drawn with the batch, and all visuals come from stage.draw().
		batch.begin();
		batch.end();
		guiCam.update();
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		FruitZombie.request.showAdmob();
		b_gameover_background = new Image(
				LoadingManager.assetManager.get("pause/game ovel nen.png", Texture.class));
		b_gameover_background.setPosition(0, 0);
		b_gameover_background.setBounds(0, 0, 800, 480);
		stage.addActor(b_gameover_background);

		b_MISSION = new Image(LoadingManager.assetManager.get("data/pausescreen.pack", TextureAtlas.class)
				.findRegion("misson 2"));
		b_MISSION.setPosition(60, 20);
		// The panel art is stretched 2.3x wide and 2x high, and the border below gets the same
		// position and scale so the two line up.
		b_MISSION.setWidth(b_MISSION.getWidth() * 2.3f);
		b_MISSION.setHeight(b_MISSION.getHeight() * 2);
		
		b_MISSION_BORDER = new Image(LoadingManager.assetManager.get("data/pausescreen.pack", TextureAtlas.class)
				.findRegion("misson vien"));
		b_MISSION_BORDER.setPosition(60, 20);
		b_MISSION_BORDER.setWidth(b_MISSION_BORDER.getWidth() * 2.3f);
		b_MISSION_BORDER.setHeight(b_MISSION_BORDER.getHeight() * 2);
		
		
		b_nut1 = new Image(
				LoadingManager.assetManager.get("data/pausescreen.pack", TextureAtlas.class).findRegion("nut"));
		b_nut2 = new Image(
				LoadingManager.assetManager.get("data/pausescreen.pack", TextureAtlas.class).findRegion("nut"));
		b_nut3 = new Image(
				LoadingManager.assetManager.get("data/pausescreen.pack", TextureAtlas.class).findRegion("nut"));
		
		b_check1 = new Image(LoadingManager.assetManager.get("data/item.pack", TextureAtlas.class)
				.findRegion("check"));
		b_check2 = new Image(LoadingManager.assetManager.get("data/item.pack", TextureAtlas.class)
				.findRegion("check"));
		b_check3 = new Image(LoadingManager.assetManager.get("data/item.pack", TextureAtlas.class)
				.findRegion("check"));
		
		b_mission1 = new Image(LoadingManager.assetManager.get("data/mission.pack", TextureAtlas.class)
				.findRegion("q 1"));
		b_mission2 = new Image(LoadingManager.assetManager.get("data/mission.pack", TextureAtlas.class)
				.findRegion("q 2"));
		b_mission3 = new Image(LoadingManager.assetManager.get("data/mission.pack", TextureAtlas.class)
				.findRegion("q 3a"));
		
		lo = new Image(LoadingManager.assetManager.get("ui/lo.png", Texture.class));
		lo.setPosition(500, 0);
		lo.setWidth(lo.getWidth() * 0.2f);
		lo.setHeight(lo.getHeight() * 0.2f);
		
		
		// Rows sit 80 units apart, at y 250, 170 and 90, each check mark is offset by 10 on both
		// axes inside its frame, and each picture starts at x 180.
		b_nut1.setPosition(140, 250);
		b_nut2.setPosition(140, 170);
		b_nut3.setPosition(140, 90);
		b_nut1.setWidth(b_nut1.getWidth() * 2);
		b_nut1.setHeight(b_nut1.getHeight() * 2);
		b_nut2.setWidth(b_nut2.getWidth() * 2);
		b_nut2.setHeight(b_nut2.getHeight() * 2);
		b_nut3.setWidth(b_nut3.getWidth() * 2);
		b_nut3.setHeight(b_nut3.getHeight() * 2);
		
		b_check1.setPosition(150, 260);
		b_check2.setPosition(150, 180);
		b_check3.setPosition(150, 100);
		
		b_mission1.setPosition(180, 260);
		b_mission2.setPosition(180, 180);
		b_mission3.setPosition(180, 100);
		
		b_check1.setWidth(b_check1.getWidth() * 0.15f);
		b_check1.setHeight(b_check1.getHeight() * 0.15f);
		b_check2.setWidth(b_check2.getWidth() * 0.15f);
		b_check2.setHeight(b_check2.getHeight() * 0.15f);
		b_check3.setWidth(b_check3.getWidth() * 0.15f);
		b_check3.setHeight(b_check3.getHeight() * 0.15f);
		
		// Actors draw in the order they are added, so the border covers the panel and the check
		// marks and pictures draw above their frames.
		stage.addActor(b_MISSION);
		stage.addActor(b_MISSION_BORDER);
		stage.addActor(b_nut1);
		stage.addActor(b_nut2);
		stage.addActor(b_nut3);
		stage.addActor(b_check1);
		stage.addActor(b_check2);
		stage.addActor(b_check3);
		stage.addActor(b_mission1);
		stage.addActor(b_mission2);
		stage.addActor(b_mission3);
		stage.addActor(lo);
		
		b_back = new Image(LoadingManager.assetManager.get("pause/back 1.png", Texture.class));
		b_back.setPosition(0, 400);
		b_back2 = new Image(LoadingManager.assetManager.get("pause/back 2.png", Texture.class));
		b_back2.setPosition(-1000, -1000);
		// Added last so the back images draw on top of everything else.
		stage.addActor(b_back);
		stage.addActor(b_back2);
		
		
		
		b_back.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				LoadingManager.assetManager.get("sound/kick.mp3", Sound.class).play();
				check_back = true;
				// Returning super's result, true for an accepted press, keeps this listener
				// receiving the matching touchUp.
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				check_back = false;
				// Game.setScreen calls hide() here, which disposes this screen's batch and stage.
				mygame.setScreen(new MenuScreen(mygame));
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	@Override
	public void hide() {
		// Each screen is shown once: the game always moves on to a new screen.
		dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		batch.dispose();
		stage.dispose();
	}

}
