package com.evdaria.base;

import android.view.KeyEvent;

import com.evdaria.GameActivity;
import com.evdaria.scene.GameContext;

/**
 * A scene of the game: it takes the shared engine objects from GameContext and builds itself in
 * onLoadResources() as it is created.
 */
public abstract class BaseScene extends org.andengine.c.c.e {
	public final GameContext game;
	public final GameActivity activity;
	public final org.andengine.opengl.d.e vertexBufferManager;
	/** The engine (scene switches and timers go through it). */
	public final org.andengine.b.a_2 engine;
	public final org.andengine.b.a.a_2 camera;

	public BaseScene() {
		// GameContext.prepare must have run before any scene is built, or these fields are copied
		// as null.
		game = GameContext.getInstance();
		activity = game.activity;
		vertexBufferManager = game.vertexBufferManager;
		engine = game.engine;
		camera = game.camera;
		// Runs from this constructor, before a subclass's own field initialisers and constructor
		// body, so onLoadResources() cannot rely on the subclass's fields.
		onLoadResources();
	}

	public abstract void onLoadResources();

	/** The back key. */
	public abstract void onBackKeyPressed();

	public abstract void onUnloadScene();

	public abstract int getSceneId();

	/** Keys other than back; true when handled. */
	public abstract boolean handleKey(int keyCode, KeyEvent event);

	/** The activity resumed while this scene is active. */
	public void onResumed() {
	}
}
