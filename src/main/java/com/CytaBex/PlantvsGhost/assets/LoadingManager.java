/*
 * Loads assets synchronously into one static AssetManager. Each load_ method passes a fixed list
 * of paths to load, which picks the asset class from the file ending, queues every path and then
 * blocks until all are in. Screens and characters later fetch the same paths with
 * assetManager.get, so the matching load_ method must have run before that get, or the get throws.
 * load_arrayTexture only reads an atlas that is already loaded and builds an ordered frame array
 * from it.
 */
package com.CytaBex.PlantvsGhost.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Loads the game's files into the one AssetManager that every screen and character reads. Each
 * load_ method loads the files its name says and waits until they are in.
 */
public class LoadingManager {
	/**
	 * Static, so every screen and character reads the same loaded assets through this one manager.
	 */
	public static AssetManager assetManager = new AssetManager();

	/** .pack files are atlases, .mp3 files sounds, the rest pictures. */
	static void load(String... files) {
		for (String file : files) {
			// The tests run in order, and endsWith is case-sensitive, so a name ending in .PACK or
			// .MP3 falls through and is queued as a Texture.
			if (file.endsWith(".pack"))
				assetManager.load(file, TextureAtlas.class);
			else if (file.endsWith(".mp3"))
				assetManager.load(file, Sound.class);
			else
				assetManager.load(file, Texture.class);
		}
		// Blocks until the whole queue is loaded, so each load_ call returns with its files ready
		// for get.
		assetManager.finishLoading();
	}

	/** The frames name 0 to count-1 of the atlas, in order. All callers pass true. */
	public static TextureRegion[] load_arrayTexture(TextureAtlas atlas, String name, int count, boolean b) {
		// findRegion(name, i) looks up the region with that name and index i, so count 3 fills
		// name 0, 1 and 2. An index the atlas lacks leaves a null slot in the array.
		TextureRegion[] frames = new TextureRegion[count];
		for (int i = 0; i < count; i++)
			frames[i] = atlas.findRegion(name, i);
		return frames;
	}

	public static void load_explose() {
		load("data/explose.pack");
	}

	public static void load_number() {
		load("data/number.pack");
	}

	public static void loadBG() {
		load("data/bg.jpg");
	}

	public static void load_carot() {
		load("fruit/carot/carot_chay.pack", "fruit/carot/carot_nhay.pack");
	}

	public static void load_catim() {
		load("fruit/catim/catim_chay.pack", "fruit/catim/catim_tancong.pack");
	}

	public static void load_bingo() {
		load("fruit/bingo/bingo_run.pack", "fruit/bingo/bingo_atk.pack");
	}

	public static void load_dua() {
		load("fruit/dua/dua_run.pack", "fruit/dua/dua_atk.pack");
	}

	public static void load_ot() {
		load("fruit/ot.png");
	}

	public static void load_toi() {
		load("fruit/toi.png");
	}

	public static void load_xuongrong() {
		load("fruit/xuongrong.png");
	}

	public static void load_ngo() {
		load("fruit/ngo.png");
	}

	/** The coin. */
	public static void load_xuplo() {
		load("data/xu.png");
	}

	/**
	 * The Zombie constructor reads zombie/<name>.pack for its kind, so all six zombie atlases must
	 * be loaded before PlayScreen spawns any.
	 */
	public static void load_zombie_cuuhoa() {
		load("zombie/cuuhoa.pack");
	}

	public static void load_zombie_daubep() {
		load("zombie/daubep.pack");
	}

	public static void load_zombie_dietco() {
		load("zombie/dietco.pack");
	}

	public static void load_zombie_lamtac() {
		load("zombie/lamtac.pack");
	}

	/** The bomb thrower and its bomb. */
	public static void load_zombie_nembom() {
		// The bomb picture is loaded together with the thrower because Zombie.update fetches
		// data/bom.png each time a thrower releases a bomb.
		load("zombie/nembom.pack", "data/bom.png", "data/item_bom.pack");
	}

	public static void load_zombie_anhsang() {
		load("zombie/anhsang.pack");
	}

	/** The low and the tall obstacle. */
	public static void load_vatcan() {
		load("data/vatcan1.png", "data/vatcan2.png");
	}

	public static void load_smoke() {
		load("data/smoke.png");
	}

	public static void load_namcham() {
		load("data/namcham.png");
	}

	/** Menu buttons, the plant bar, the items and the help picture. */
	public static void load_mainui() {
		// MenuScreen reads mainui.pack, HelpScreen reads help.png, and PlayScreen reads item.pack
		// and the five ui pictures by these exact paths, so this must run before those screens are
		// shown.
		load("data/mainui.pack", "data/item.pack", "data/help.png", "ui/lo.png", "ui/mangtay.png", "ui/catim.png",
				"ui/bingo.png", "ui/carot.png", "ui/dua.png");
	}

	/** The pause panel and the game-over art. */
	public static void load_pauseScreen() {
		// MenuScreen.backButton reads both back pictures, so this must run before any screen that
		// has a back button.
		load("data/pausescreen.pack", "pause/game ovel nen.png", "pause/back 1.png", "pause/back 2.png");
	}

	public static void load_map1() {
		load("map/map1.png");
	}

	public static void load_sound() {
		// MenuScreen.button plays kick.mp3 on every press, so this must run before any button is
		// touched.
		load("sound/kick.mp3", "sound/bomb.mp3");
	}

	/** The mission texts. */
	public static void load_text() {
		load("data/mission.pack");
	}

	public static void load_thancay() {
		load("data/thancay.png");
	}

	public static void load_ironplant() {
		load("iron/iron_plant_run.pack", "iron/iron_plant_jump.pack");
	}
}
