/*
 * A screen whose Stage takes input from construction on. show adds the full-screen help picture
 * and the shared back button, which replaces this screen with a new MenuScreen. hide disposes the
 * stage, so every visit uses a fresh HelpScreen.
 */
package com.CytaBex.PlantvsGhost.screen;

import com.CytaBex.PlantvsGhost.assets.LoadingManager;
import com.CytaBex.PlantvsGhost.core.GameStage;
import com.CytaBex.PlantvsGhost.fruitzombie.FruitZombie;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** Shows how to play; back returns to a new menu. */
public class HelpScreen implements Screen {
	public static GameStage gameStage;
	FruitZombie mygame;
	Stage stage;
	Image b_help;

	public HelpScreen(FruitZombie myGame) {
		this.mygame = myGame;
		stage = new Stage(800, 480, false);
		// Set in the constructor, so the stage takes input as soon as the screen is created,
		// before show runs.
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		gameStage = GameStage.onDef;
		b_help = new Image(LoadingManager.assetManager.get("data/help.png", Texture.class));
		b_help.setBounds(0, 0, 800, 480);
		stage.addActor(b_help);
		// Added after the picture, so the button is drawn above it and gets touches at its spot
		// first.
		MenuScreen.backButton(stage, mygame);
	}

	@Override
	public void hide() {
		// The stage is disposed here; MenuScreen and the back button always build a new screen for
		// each visit.
		dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
		gameStage = GameStage.onDef;
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

}
