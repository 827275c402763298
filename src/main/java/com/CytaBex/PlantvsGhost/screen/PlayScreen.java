/*
 * show resets the shared lists and static counters, fetches loaded assets, and builds a full-field
 * tap actor below the bar buttons and the pause and game-over panels. render advances the world
 * through update only in onDef, then draws sprites with the batch, the stage above them, and the
 * digit counters last. update spawns zombies and obstacles, lets fruits, zombies and bombs test
 * contact before anything moves, then updates each list from back to front and removes the
 * finished entries. gameOver freezes the fruits and saves coins and the planted count through
 * FruitZombie.request.
 */
package com.CytaBex.PlantvsGhost.screen;

import com.CytaBex.PlantvsGhost.assets.LoadingManager;
import com.CytaBex.PlantvsGhost.core.Coin;
import com.CytaBex.PlantvsGhost.core.Fruit;
import com.CytaBex.PlantvsGhost.core.GameStage;
import com.CytaBex.PlantvsGhost.core.Item;
import com.CytaBex.PlantvsGhost.core.VatCan;
import com.CytaBex.PlantvsGhost.core.Zombie;
import com.CytaBex.PlantvsGhost.fruit.BiNgo;
import com.CytaBex.PlantvsGhost.fruit.Bomb;
import com.CytaBex.PlantvsGhost.fruit.CaTim;
import com.CytaBex.PlantvsGhost.fruit.Carot;
import com.CytaBex.PlantvsGhost.fruit.Dua;
import com.CytaBex.PlantvsGhost.fruit.MangTay;
import com.CytaBex.PlantvsGhost.fruit.ThanCay;
import com.CytaBex.PlantvsGhost.fruitzombie.FruitZombie;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Random;

/**
 * One level on two lanes. The bar at the top holds the plants: a tap chooses an owned one or buys
 * a locked one, and a tap on a lane then plants it at the left end of that lane. Zombies come from
 * the right; the game is over when the base falls.
 */
public class PlayScreen implements Screen {
	/**
	 * Static. show sets it to onDef, and the button actions and the field listener read it to
	 * ignore taps while paused or over.
	 */
	public static GameStage gameStage;
	/**
	 * Ground lines of the two lanes; fruits, zombies and obstacles take one of them as y, and a
	 * tap at y 260 or above plants on the upper lane.
	 */
	public static final float LANE_UP = 280, LANE_DOWN = 70;
	/**
	 * An index here is the plant number used by chosen, owned, price and plant; plant 0 is always
	 * owned and costs 0.
	 */
	static final String[] plants = { "mangtay", "catim", "bingo", "carot", "dua" };

	FruitZombie mygame;
	SpriteBatch batch;
	private OrthographicCamera guiCam;
	Stage stage;
	Random random = new Random();

	Texture t_map, t_coin, t_vatcan1, t_vatcan2;
	Texture[] t_plants = new Texture[5];
	/**
	 * number holds the digits 0 to 9 in order, so a digit's value indexes it; items holds the six
	 * item regions, with item kind k at k-1.
	 */
	TextureRegion[] number, items;
	ThanCay thancay;
	Image[] b_plants = new Image[5];
	Image b_panel, b_resume, b_menu, b_gameover, b_back;
	/** The plant chosen in the bar, -1 for none. */
	int chosen = -1;
	/**
	 * Milliseconds of the last zombie wave and the last obstacle.
	 */
	long time_zombie, time_vatcan;

	public PlayScreen(FruitZombie myGame) {
		this.mygame = myGame;
		batch = new SpriteBatch();
		stage = new Stage(800, 480, false);
		Gdx.input.setInputProcessor(stage);
		// The stage camera also drives the batch, so sprites and buttons share the 800 by 480
		// coordinates.
		guiCam = (OrthographicCamera) stage.getCamera();
	}

	@Override
	public void show() {
		FruitZombie.request.hideAdmob();
		// Fresh lists on every show, so nothing from an earlier game remains; the lists are
		// static, and Ball and Zombie reach them through FruitZombie.
		FruitZombie.arrayCoins = new ArrayList<Coin>();
		FruitZombie.arrayZombies = new ArrayList<Zombie>();
		FruitZombie.arrayFruits = new ArrayList<Fruit>();
		FruitZombie.arrayBombs = new ArrayList<Bomb>();
		FruitZombie.arrayItems = new ArrayList<Item>();
		FruitZombie.arrayVatCans = new ArrayList<VatCan>();
		// Copies the menu's iron choice; each later fruit constructor overwrites Fruit.type with
		// the type passed to it.
		Fruit.type = FruitZombie.count_typefruit;
		ThanCay.blood = ThanCay.FULL;
		Zombie.k_velocity = 1;
		FruitZombie.count_zombie = 0;
		gameStage = GameStage.onDef;
		// Both clocks start now, so the first zombie comes after 4 seconds and the first obstacle
		// after 9.
		time_zombie = time_vatcan = TimeUtils.millis();

		t_map = LoadingManager.assetManager.get("map/map1.png", Texture.class);
		t_coin = LoadingManager.assetManager.get("data/xu.png", Texture.class);
		t_vatcan1 = LoadingManager.assetManager.get("data/vatcan1.png", Texture.class);
		t_vatcan2 = LoadingManager.assetManager.get("data/vatcan2.png", Texture.class);
		thancay = new ThanCay(LoadingManager.assetManager.get("data/thancay.png", Texture.class));
		// number.pack must hold the regions number 0 to 9, and item.pack must hold item 0 to 5.
		number = LoadingManager.load_arrayTexture(LoadingManager.assetManager.get("data/number.pack", TextureAtlas.class),
				"number", 10, true);
		items = LoadingManager.load_arrayTexture(LoadingManager.assetManager.get("data/item.pack", TextureAtlas.class),
				"item", 6, true);
		TextureAtlas pause = LoadingManager.assetManager.get("data/pausescreen.pack", TextureAtlas.class);

		// Taps on the field take coins and items, or plant the chosen plant on the lane tapped.
		Actor field = new Actor();
		// Covers everything below the bar at y 400. It is added first, so the actors added later
		// lie above it and take touches at their own spots.
		field.setBounds(0, 0, 800, 400);
		field.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (gameStage == GameStage.onDef)
					tapField(x, y);
				return true;
			}
		});
		stage.addActor(field);
		for (int i = 0; i < 5; i++) {
			final int plant = i;
			t_plants[i] = LoadingManager.assetManager.get("ui/" + plants[i] + ".png", Texture.class);
			// Bar slots are 90 apart from x 80, so plant 0 sits at 80 and plant 4 at 440.
			b_plants[i] = MenuScreen.button(stage, new TextureRegion(t_plants[i]), null, 80 + 90 * i, 405, new Runnable() {
				public void run() {
					if (gameStage == GameStage.onDef)
						choose(plant);
				}
			});
		}
		// Pauses only from onDef, so the button does nothing once the game is over.
		MenuScreen.button(stage, pause.findRegion("pause"), null, 730, 410, new Runnable() {
			public void run() {
				if (gameStage == GameStage.onDef)
					gameStage = GameStage.onPAUSE;
			}
		});
		// The panel and its buttons are built once; render shows or hides them every frame from
		// gameStage.
		b_panel = new Image(pause.findRegion("panel"));
		b_panel.setBounds(250, 110, 300, 260);
		stage.addActor(b_panel);
		b_resume = MenuScreen.button(stage, pause.findRegion("resume"), null, 300, 250, new Runnable() {
			public void run() {
				// The spawn clocks are left untouched, so after a pause longer than 4 s the next
				// zombie comes on the first frame back.
				gameStage = GameStage.onDef;
			}
		});
		b_menu = MenuScreen.button(stage, pause.findRegion("menu"), null, 300, 150, new Runnable() {
			public void run() {
				mygame.setScreen(new MenuScreen(mygame));
			}
		});
		// The game-over picture covers the whole stage; the back button added after it stays above
		// it.
		b_gameover = new Image(LoadingManager.assetManager.get("pause/game ovel nen.png", Texture.class));
		b_gameover.setBounds(0, 0, 800, 480);
		stage.addActor(b_gameover);
		b_back = MenuScreen.backButton(stage, mygame);
	}

	@Override
	public void render(float delta) {
		if (gameStage == GameStage.onDef)
			update();
		boolean paused = gameStage == GameStage.onPAUSE, over = gameStage == GameStage.onOVER;
		b_panel.setVisible(paused);
		b_resume.setVisible(paused);
		b_menu.setVisible(paused);
		b_gameover.setVisible(over);
		b_back.setVisible(over);
		for (int i = 0; i < 5; i++)
			b_plants[i].setColor(!owned(i) ? Color.GRAY : i == chosen ? Color.YELLOW : Color.WHITE);

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();
		// Draw order sets the layering: map, base, obstacles, fruits, zombies, bombs, coins,
		// items.
		batch.draw(t_map, 0, 0, 800, 480);
		thancay.draw(batch);
		for (VatCan v : FruitZombie.arrayVatCans)
			v.draw(batch);
		for (Fruit f : FruitZombie.arrayFruits)
			f.draw(batch);
		for (Zombie z : FruitZombie.arrayZombies)
			z.draw(batch);
		for (Bomb b : FruitZombie.arrayBombs)
			b.draw(batch);
		for (Coin c : FruitZombie.arrayCoins)
			c.draw(batch);
		for (Item it : FruitZombie.arrayItems)
			it.draw(batch);
		batch.end();
		// The stage is drawn between the two batch passes, so buttons cover the sprites and the
		// numbers cover the buttons.
		stage.act(delta);
		stage.draw();

		batch.begin();
		if (over) {
			batch.draw(t_coin, 320, 260, 30, 30);
			// On the game-over picture the coins are shown at y 262 and the kill count below them
			// at y 200.
			drawNumber(FruitZombie.coins, 360, 262);
			drawNumber(FruitZombie.count_zombie, 360, 200);
		} else {
			// Clamped because several zombies can reach the base in one frame and push blood below
			// 0, and drawNumber has no minus digit.
			drawNumber(Math.max(0, ThanCay.blood), 10, 440);
			batch.draw(t_coin, 525, 440, 30, 30);
			drawNumber(FruitZombie.coins, 560, 442);
			drawNumber(FruitZombie.count_zombie, 560, 408);
			// Plant 0 is skipped because it is always owned; each locked plant shows its price
			// over its slot.
			for (int i = 1; i < 5; i++)
				if (!owned(i))
					drawNumber(price(i), b_plants[i].getX(), 410);
		}
		batch.end();
	}

	/** One frame of play: spawns, fights, moves, and clears the dead and the gone. */
	void update() {
		long now = TimeUtils.millis();
		// The gap shrinks as the zombies speed up: 4000 ms at k_velocity 1, about 3333 ms at 1.2.
		if (now - time_zombie >= 4000 / Zombie.k_velocity) {
			time_zombie = now;
			sendZombies();
		}
		if (now - time_vatcan >= 9000) {
			time_vatcan = now;
			// Tall and low obstacles are equally likely, and lane() also picks the lane at random.
			boolean tall = random.nextBoolean();
			FruitZombie.arrayVatCans.add(new VatCan(tall ? t_vatcan2 : t_vatcan1, tall, 800, lane()));
		}
		// All contacts are found before anything moves, so every fruit and zombie sees positions
		// from the same frame.
		for (Fruit f : FruitZombie.arrayFruits) {
			for (Zombie z : FruitZombie.arrayZombies)
				f.checkOverlap(z);
			for (VatCan v : FruitZombie.arrayVatCans)
				f.checkOverlap(v);
		}
		for (Zombie z : FruitZombie.arrayZombies)
			for (Fruit f : FruitZombie.arrayFruits)
				z.checkOverlap(f);
		for (Bomb b : FruitZombie.arrayBombs)
			for (Fruit f : FruitZombie.arrayFruits)
				b.checkOverlap(f);

		// Looping from back to front lets remove(i) drop an entry without skipping the next one.
		for (int i = FruitZombie.arrayFruits.size() - 1; i >= 0; i--) {
			Fruit f = FruitZombie.arrayFruits.get(i);
			f.update();
			// -1000 is where a fruit goes after its death spin; x past 800 means it ran off the
			// right edge.
			if (f.getX() <= -1000 || f.getX() > 800)
				FruitZombie.arrayFruits.remove(i);
		}
		for (int i = FruitZombie.arrayZombies.size() - 1; i >= 0; i--) {
			Zombie z = FruitZombie.arrayZombies.get(i);
			z.update();
			// Zombies at -1 are dropped, but only those with no blood left count as killed, not
			// those that reached the base.
			if (z.state == -1) {
				FruitZombie.arrayZombies.remove(i);
				if (z.blood <= 0)
					killed(z);
			}
		}
		for (int i = FruitZombie.arrayBombs.size() - 1; i >= 0; i--) {
			Bomb b = FruitZombie.arrayBombs.get(i);
			b.update();
			// Bombs are 64 wide, so at x below -200 they are well past the left edge.
			if (b.getX() < -200)
				FruitZombie.arrayBombs.remove(i);
		}
		for (int i = FruitZombie.arrayVatCans.size() - 1; i >= 0; i--) {
			VatCan v = FruitZombie.arrayVatCans.get(i);
			v.update();
			// Obstacles are 40 wide, so at x below -100 they are off the field.
			if (v.getX() < -100)
				FruitZombie.arrayVatCans.remove(i);
		}
		// Tested last, after every zombie has updated, so all of this frame's base hits are
		// counted first.
		if (ThanCay.blood <= 0)
			gameOver();
	}

	float lane() {
		return random.nextBoolean() ? LANE_UP : LANE_DOWN;
	}

	/** One zombie, or as many as the game's item sends at once; item_3zombie_first sends three, once. */
	void sendZombies() {
		int n = 1;
		switch (FruitZombie.item) {
		case FruitZombie.item_x2zombie:
			n = 2;
			break;
		case FruitZombie.item_x3zombie:
			n = 3;
			break;
		case FruitZombie.item_x4zombie:
			n = 4;
			break;
		case FruitZombie.item_x5zombie:
			n = 5;
			break;
		case FruitZombie.item_3zombie_first:
			n = 3;
			// Cleared to -1 so this item sends a single wave; the next wave sends one zombie
			// again.
			FruitZombie.item = -1;
			break;
		}
		for (int i = 0; i < n; i++)
			FruitZombie.arrayZombies.add(new Zombie(random.nextInt(6), 800 + 100 * i, lane()));
	}

	/** A killed zombie counts, drops a coin and now and then an item; each ten killed quicken the zombies. */
	void killed(Zombie z) {
		FruitZombie.count_zombie++;
		FruitZombie.arrayCoins.add(new Coin(t_coin, z.getX(), z.getY()));
		// One chance in five. kind runs from 1 to 6 and picks region kind-1, so item 0 of
		// item.pack goes with kind 1.
		if (random.nextInt(5) == 0) {
			int kind = 1 + random.nextInt(6);
			FruitZombie.arrayItems.add(new Item(items[kind - 1], kind, z.getX() + 40, z.getY() + 40));
		}
		// Integer division raises the pace every 10 kills: 9 kills give 1, 10 give 1.1, 25 give
		// 1.2.
		Zombie.k_velocity = 1 + FruitZombie.count_zombie / 10 * 0.1f;
	}

	void gameOver() {
		gameStage = GameStage.onOVER;
		// Living fruits take state 4, in which their update neither moves nor fights; fruits
		// already dying keep their spin.
		for (Fruit f : FruitZombie.arrayFruits)
			if (f.state != -2)
				f.state = 4;
		FruitZombie.request.saveCoin(FruitZombie.coins);
		FruitZombie.request.saveFruit(FruitZombie.total_count);
		FruitZombie.request.showPopUp();
	}

	void tapField(float x, float y) {
		// Coins are tested first, then items, then planting, so one tap does one thing. The most
		// recently dropped coin under the finger is taken first.
		for (int i = FruitZombie.arrayCoins.size() - 1; i >= 0; i--)
			if (FruitZombie.arrayCoins.get(i).take(x, y)) {
				FruitZombie.arrayCoins.remove(i);
				return;
			}
		for (int i = FruitZombie.arrayItems.size() - 1; i >= 0; i--)
			if (FruitZombie.arrayItems.get(i).take(x, y)) {
				FruitZombie.arrayItems.remove(i);
				return;
			}
		// Nothing is planted when no plant is chosen or when the tap is over the base, at x up to
		// RIGHT.
		if (chosen >= 0 && x > ThanCay.RIGHT)
			plant(y >= 260 ? LANE_UP : LANE_DOWN);
	}

	void plant(float y) {
		Texture t = t_plants[chosen];
		// Every plant starts at the base's right edge, on the ground line of the tapped lane.
		float x = ThanCay.RIGHT;
		Fruit f;
		switch (chosen) {
		case 1:
			f = new CaTim(t, x, y, 80, 100);
			break;
		case 2:
			f = new BiNgo(t, x, y, 80, 100);
			break;
		case 3:
			f = new Carot(t, x, y, 80, 100);
			break;
		case 4:
			f = new Dua(t, x, y, 80, 100);
			break;
		default:
			// Plant 0 and any other value fall here; MangTay is the only plant given the two extra
			// values 100 and 10.
			f = new MangTay(t, x, y, 80, 100, 100, 10);
		}
		FruitZombie.arrayFruits.add(f);
		// Counts every plant placed; gameOver saves this total.
		FruitZombie.total_count++;
	}

	boolean owned(int plant) {
		switch (plant) {
		case 1:
			return FruitZombie.has_catim;
		case 2:
			return FruitZombie.has_bingo;
		case 3:
			return FruitZombie.has_carot;
		case 4:
			return FruitZombie.has_dua;
		}
		return true;
	}

	static int price(int plant) {
		switch (plant) {
		case 1:
			return FruitZombie.price_catim;
		case 2:
			return FruitZombie.price_bingo;
		case 3:
			return FruitZombie.price_carot;
		case 4:
			return FruitZombie.price_dua;
		}
		return 0;
	}

	/** Chooses an owned plant; a locked one is bought when the coins suffice, and both are stored. */
	void choose(int plant) {
		if (owned(plant)) {
			chosen = plant;
			return;
		}
		// With too few coins nothing happens, and the plant stays locked and unchosen.
		if (FruitZombie.coins < price(plant))
			return;
		// Buying does not choose the plant; a second tap chooses it.
		FruitZombie.coins -= price(plant);
		switch (plant) {
		case 1:
			FruitZombie.has_catim = true;
			FruitZombie.request.save_item_catim(true);
			break;
		case 2:
			FruitZombie.has_bingo = true;
			FruitZombie.request.save_item_bingo(true);
			break;
		case 3:
			FruitZombie.has_carot = true;
			FruitZombie.request.save_item_carot(true);
			break;
		case 4:
			FruitZombie.has_dua = true;
			FruitZombie.request.save_dua(true);
			break;
		}
		// Coins are saved right after the purchase, and again at game over.
		FruitZombie.request.saveCoin(FruitZombie.coins);
	}

	void drawNumber(int n, float x, float y) {
		// Each character of the decimal form indexes the digit regions, so 305 draws 3, 0 and 5 at
		// x, x+16 and x+32, each 16 by 24.
		String digits = Integer.toString(n);
		for (int i = 0; i < digits.length(); i++)
			batch.draw(number[digits.charAt(i) - '0'], x + 16 * i, y, 16, 24);
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void hide() {
		// The batch and stage are disposed here; the menu builds a new PlayScreen for each game.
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
