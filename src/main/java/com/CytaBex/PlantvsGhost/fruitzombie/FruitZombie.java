/*
 * Serves as the libGDX entry point: create() calls the LoadingManager loaders, opens the menu,
 * shows the ad through the platform RequestHandler, and then copies the saved coins, fruit total,
 * fruit-type count and each plant unlock flag into static fields. Those statics, together with the
 * static gameStage and entity lists, hold game state that screens read and change through the
 * class rather than through an instance. Screen switching, rendering and lifecycle calls all pass
 * straight to Game.
 */
package com.CytaBex.PlantvsGhost.fruitzombie;

import com.CytaBex.PlantvsGhost.assets.LoadingManager;
import com.CytaBex.PlantvsGhost.core.Coin;
import com.CytaBex.PlantvsGhost.core.Fruit;
import com.CytaBex.PlantvsGhost.core.GameStage;
import com.CytaBex.PlantvsGhost.core.Item;
import com.CytaBex.PlantvsGhost.core.VatCan;
import com.CytaBex.PlantvsGhost.core.Zombie;
import com.CytaBex.PlantvsGhost.fruit.Bomb;
import com.CytaBex.PlantvsGhost.screen.MenuScreen;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

import java.util.ArrayList;

public class FruitZombie extends Game {
	
	/**
	 * Item codes run from 1 to 6, and item starts at -1, which matches none of them.
	 */
	public static final int item_double_coin = 1;
	public static final int item_x2zombie = 2;
	public static final int item_3zombie_first = 3;
	public static final int item_x3zombie = 4;
	public static final int item_x4zombie = 5;
	public static final int item_x5zombie = 6;
	
	public static final int MAP1 = 1;
	public static final int MAP2 = 2;
	
	public static boolean sound_on = true, music_on = true;
	public static int count_zombie = 0, coins = 0, total_count = 0;
	public static boolean check_first_time = false;
	public static int item = -1;
	public static GameStage gameStage;

	public static boolean has_catim = false, has_toi = false, has_xuongrong = false, has_bingo = false,
			has_ngo = false, has_carot = false, has_dua = false, has_ot = false, check_super = false;
	/**
	 * Starts at 8, but create() replaces it with the saved value from request.getTypeFruit().
	 */
	public static int count_typefruit = 8;

	public static int price_catim = 3000, price_toi = 4000, price_xuongrong = 5000, price_bingo = 6000,
			price_ngo = 7000, price_carot = 10000, price_dua = 2000, price_ot = 1000;

	public boolean check_load = false;
	public int map = MAP2;
	
	boolean load_data = false;

	public FruitZombie() {
		
	}

	/**
	 * Only this constructor assigns the static request, and create() calls it, so an instance
	 * built with the no-argument constructor needs request set beforehand.
	 */
	public FruitZombie(RequestHandler request) {
		FruitZombie.request = request;		
		gameStage = GameStage.onNull;
	}

	@Override
	public void create() {
		LoadingManager.load_explose();
		LoadingManager.load_number();
		LoadingManager.loadBG();
		LoadingManager.load_carot();
		LoadingManager.load_zombie_cuuhoa();
		LoadingManager.load_catim();
		LoadingManager.load_ot();
		LoadingManager.load_toi();
		LoadingManager.load_xuongrong();
		LoadingManager.load_xuplo();
		LoadingManager.load_zombie_daubep();
		LoadingManager.load_zombie_dietco();
		LoadingManager.load_zombie_lamtac();
		LoadingManager.load_zombie_nembom();
		LoadingManager.load_vatcan();
		LoadingManager.load_smoke();
		LoadingManager.load_bingo();
		LoadingManager.load_ngo();
		LoadingManager.load_dua();
		LoadingManager.load_mainui();
		LoadingManager.load_pauseScreen();
		LoadingManager.load_map1();
		LoadingManager.load_sound();
		LoadingManager.load_text();
		LoadingManager.load_thancay();
		LoadingManager.load_zombie_anhsang();
		LoadingManager.load_namcham();
		LoadingManager.load_ironplant();
		// Game.setScreen calls the menu's show() at once, before the saved values below are read
		// into the statics.
		this.setScreen(new MenuScreen(this));
		request.showAdmob();
		total_count = request.getFruit();
		coins = request.getCoin();
		count_typefruit = request.getTypeFruit();
		has_catim = request.get_item_catim();
		has_toi = request.get_item_toi();
		has_xuongrong = request.get_item_xuongrong();
		has_bingo = request.get_item_bingo();
		has_ngo = request.get_item_ngo();
		has_carot = request.get_item_carot();
		has_dua = request.get_item_dua();
		has_ot = request.get_item_ot();
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void resume() {
		super.resume();
	}

	/**
	 * Static so that screens can reach platform services, such as MissionScreen's showAdmob call,
	 * without holding the game instance.
	 */
	public static RequestHandler request;
	/**
	 * These lists are declared here for other classes to share, and nothing in this class assigns
	 * them.
	 */
	public static ArrayList<Coin> arrayCoins;
	public static ArrayList<Zombie> arrayZombies;
	public static ArrayList<Fruit> arrayFruits;
	public static ArrayList<Bomb> arrayBombs;
	public static ArrayList<Item> arrayItems;
	public static ArrayList<VatCan> arrayVatCans;
	
	

	@Override
	public void render() {
		super.render();
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}

	@Override
	public void setScreen(Screen screen) {
		super.setScreen(screen);
	}
	
	public Screen getScreen(){
		return super.getScreen();
	}
}
