/*
 * PlayScreen steps the game only in onDef; in onPAUSE and onOVER it only draws.
 */
package com.CytaBex.PlantvsGhost.core;

/** onNull before the game has loaded, onDef while it plays, onPAUSE while paused, onOVER once the base fell. */
public enum GameStage {
	onNull, onDef, onPAUSE, onOVER
}
