/*
 * Declares the platform services the game core calls through FruitZombie.request: ad display,
 * exiting, store and share actions, and persistence of plant unlocks, coins, fruit total, level,
 * counts and fruit-type count, mostly as get/save pairs.
 */
package com.CytaBex.PlantvsGhost.fruitzombie;

public interface RequestHandler {
	void showPopUp();
	void showAdmob();
	void hideAdmob();
	void exitgame();
	void gotoGooglePlay();
	void shareGame();
	
	/**
	 * Each plant unlock has a boolean getter that create() reads at startup and a matching save
	 * method.
	 */
	boolean get_item_catim();
	void save_item_catim(boolean value);
	boolean get_item_toi();
	void save_item_toi(boolean value);
	boolean get_item_xuongrong();
	void save_item_xuongrong(boolean value);
	boolean get_item_bingo();
	void save_item_bingo(boolean value);
	boolean get_item_ngo();
	void save_item_ngo(boolean value);
	boolean get_item_carot();
	void save_item_carot(boolean value);
	boolean get_item_dua();
	void save_dua(boolean value);
	boolean get_item_ot();
	void save_ot(boolean value);
	void save_data(boolean value);
	
	void saveTypeFruit(int typeFruit);
	int getTypeFruit();
	
	void saveLevel(int level);
	int getLevel();
	
	void saveCoin(int coin);
	int getCoin();
	
	void saveFruit(int fruit);
	int getFruit();
	
	void saveCount(int count);
	int getCount();
	
	boolean load_data();
	
	
}
