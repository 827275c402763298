/*
 * On show, builds the menu's buttons from mainui.pack and routes each release to a new screen or
 * to a FruitZombie.request call. The static button helper, shared with PlayScreen and HelpScreen,
 * plays the kick sound on press, swaps in any pressed image, and runs the action on release.
 * render reads FruitZombie.count_typefruit every frame to pick the iron image. The pictures read
 * in show, and kick.mp3, must be loaded before the menu is shown.
 */
package com.CytaBex.PlantvsGhost.screen;

import com.CytaBex.PlantvsGhost.assets.LoadingManager;
import com.CytaBex.PlantvsGhost.core.GameStage;
import com.CytaBex.PlantvsGhost.fruitzombie.FruitZombie;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * The menu: play, help, missions, rate, share, exit, and the iron-plant choice, which switches
 * FruitZombie.count_typefruit between 10 (iron) and 1.
 */
public class MenuScreen implements Screen {
	FruitZombie mygame;
	Stage stage;
	Image b_iron;
	TextureRegionDrawable iron_on, iron_off;

	public MenuScreen(FruitZombie myGame) {
		this.mygame = myGame;
		stage = new Stage(800, 480, false);
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void render(float delta) {
		// Shows which form is on.
		b_iron.setDrawable(FruitZombie.count_typefruit == 10 ? iron_on : iron_off);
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
		// Every return to the menu builds a new MenuScreen, so this request call runs on each
		// visit.
		FruitZombie.request.showAdmob();
		FruitZombie.gameStage = GameStage.onDef;
		Image background = new Image(LoadingManager.assetManager.get("data/bg.jpg", Texture.class));
		background.setBounds(0, 0, 800, 480);
		stage.addActor(background);
		TextureAtlas ui = LoadingManager.assetManager.get("data/mainui.pack", TextureAtlas.class);
		iron_on = new TextureRegionDrawable(ui.findRegion("iron on"));
		iron_off = new TextureRegionDrawable(ui.findRegion("iron off"));

		// Positions are bottom-left corners in the 800 by 480 stage; play, help and mission are
		// stacked 90 apart at x 300.
		button(stage, ui.findRegion("play"), null, 300, 300, new Runnable() {
			public void run() {
				mygame.setScreen(new PlayScreen(mygame));
			}
		});
		button(stage, ui.findRegion("help"), null, 300, 210, new Runnable() {
			public void run() {
				mygame.setScreen(new HelpScreen(mygame));
			}
		});
		button(stage, ui.findRegion("mission"), null, 300, 120, new Runnable() {
			public void run() {
				mygame.setScreen(new MissionScreen(mygame));
			}
		});
		button(stage, ui.findRegion("rate"), null, 40, 30, new Runnable() {
			public void run() {
				FruitZombie.request.gotoGooglePlay();
			}
		});
		button(stage, ui.findRegion("share"), null, 220, 30, new Runnable() {
			public void run() {
				FruitZombie.request.shareGame();
			}
		});
		button(stage, ui.findRegion("exit"), null, 610, 30, new Runnable() {
			public void run() {
				FruitZombie.request.exitgame();
			}
		});
		// Kept in b_iron so that render can swap its drawable; it starts with the off image.
		b_iron = button(stage, ui.findRegion("iron off"), null, 620, 390, new Runnable() {
			public void run() {
				// Flips only between 10 and 1, so any other stored value becomes 10 on the first
				// press.
				FruitZombie.count_typefruit = FruitZombie.count_typefruit == 10 ? 1 : 10;
				FruitZombie.request.saveTypeFruit(FruitZombie.count_typefruit);
			}
		});
	}

	/**
	 * Adds a button at x, y: the kick sound and the pressed image, where there is one, on press;
	 * the action on release.
	 */
	static Image button(Stage stage, TextureRegion up, final TextureRegion down, float x, float y,
			final Runnable action) {
		// down may be null; it only replaces the drawable while the button is pressed.
		final Image b = new Image(up);
		// The up drawable is kept once, so touchUp can restore it after the pressed image.
		final Drawable drawable_up = b.getDrawable();
		b.setPosition(x, y);
		b.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				LoadingManager.assetManager.get("sound/kick.mp3", Sound.class).play();
				if (down != null)
					b.setDrawable(new TextureRegionDrawable(down));
				// The result of super.touchDown tells the stage whether this listener should also
				// receive the matching touchUp.
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The up image is restored before the action runs, on every release of the press
				// wherever the pointer is at that moment.
				b.setDrawable(drawable_up);
				action.run();
				super.touchUp(event, x, y, pointer, button);
			}
		});
		stage.addActor(b);
		return b;
	}

	/** The back button at the top left: its pressed image while pressed, a new menu on release. */
	static Image backButton(Stage stage, final FruitZombie mygame) {
		// The back pictures are plain textures wrapped as regions; the button sits at 0, 400, the
		// top left of the 480-high stage.
		return button(stage, new TextureRegion(LoadingManager.assetManager.get("pause/back 1.png", Texture.class)),
				new TextureRegion(LoadingManager.assetManager.get("pause/back 2.png", Texture.class)), 0, 400,
				new Runnable() {
					public void run() {
						mygame.setScreen(new MenuScreen(mygame));
					}
				});
	}

	@Override
	public void hide() {
		// The stage is disposed when the screen is hidden, and every button that leads here builds
		// a new MenuScreen.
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
		stage.dispose();
	}

}
