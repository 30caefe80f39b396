/*
 * Draws repeating sprite strips that scroll with time and with camera movement. Tiles are added
 * with addTile; each update advances scrollX by scrollSpeed and, for a layer built with a camera,
 * adds 0.2 of the camera's change to scrollY. Each draw then repeats every tile across the visible
 * extent. The static horizontal flag is shared by all layers and tiles and picks which sprite
 * dimension a tile repeats by.
 */
package com.evdaria.levelcomplete;

import android.annotation.SuppressLint;

import java.util.ArrayList;

@SuppressLint("WrongCall")
public final class ParallaxLayer extends org.andengine.c.a_2 {

	private static boolean horizontal = true;
	protected float scrollX;
	protected float scrollY;
	protected float scrollSpeed;
	private final ArrayList<Tile> tiles = new ArrayList<Tile>();
	protected float smoothing = 0.2F;
	private boolean followsCamera = false;
	private org.andengine.b.a.b camera;
	private float lastCameraValue;
	private float offsetDelta;
	/**
	 * Kept equal to tiles.size() by addTile; the draw loop runs to this count.
	 */
	private int tileCount;
	/**
	 * Zero means Tile.draw covers the camera's i() or j() value instead.
	 */
	private float extent = 0.0F;

	public ParallaxLayer() {
	}

	public ParallaxLayer(org.andengine.b.a.b camera, int extent) {
		this.camera = camera;
		followsCamera = true;
		this.extent = extent;
		horizontal = true;
		lastCameraValue = camera.m();
	}

	@Override
	@SuppressLint("WrongCall")
	public final void a_(org.andengine.opengl.util.c mGLState, org.andengine.b.a.b pCamera) {
		super.b(mGLState, pCamera);
		float localScrollX = scrollX;
		float localScrollY = scrollY;
		ArrayList<Tile> localTiles = tiles;
		for (int i = 0; i < tileCount; i++) {
			// Tile's constructor always sets horizontal true, so every tile is drawn with scrollY,
			// where camera movement accumulates.
			if (!((Tile) localTiles.get(i)).horizontal) {
				((Tile) localTiles.get(i)).draw(mGLState, pCamera, localScrollX,
						extent, horizontal);
			} else {
				((Tile) localTiles.get(i)).draw(mGLState, pCamera, localScrollY,
						extent, horizontal);
			}

		}

	}

	@Override
	protected final void a(float pSecondsElapsed) {
		float currentCameraValue;
		// A layer made without a camera does not follow one.
		if (!followsCamera) {
			currentCameraValue = lastCameraValue;
		} else if (horizontal) {
			currentCameraValue = camera.m();
		} else {
			currentCameraValue = camera.n();
		}
		if ((followsCamera) && (lastCameraValue != currentCameraValue)) {
			// A camera moving from 100 to 150 gives a delta of -50, which changes scrollY by -10
			// at smoothing 0.2.
			offsetDelta = (lastCameraValue - currentCameraValue);
			lastCameraValue = currentCameraValue;
			scrollY += offsetDelta * smoothing;
			offsetDelta = 0.0F;
		}
		scrollX += scrollSpeed * pSecondsElapsed;
		super.a(pSecondsElapsed);
	}

	public final void addTile(Tile tile) {
		tiles.add(tile);
		tileCount += 1;
	}

	public static final class Tile {
		
		final org.andengine.c.d.a_2 sprite;
		final float tileSize;
		final boolean horizontal;
		final float offset;

		public Tile(float pOffset, org.andengine.c.d.a_2 sprite) {
			offset = pOffset;
			this.sprite = sprite;
			horizontal = true;
			tileSize = (ParallaxLayer.horizontal ? sprite.C() * 1f : sprite.E() * 1f);
		}

		public final void draw(org.andengine.opengl.util.c glState,
				org.andengine.b.a.b camera,
				float scroll, float extentToDraw, boolean horizontalFlow) {
			glState.v.b();
			if (extentToDraw == 0.0F) {
				if (horizontalFlow) {
					extentToDraw = camera.i();
				} else {
					extentToDraw = camera.j();
				}
			}
			// offset scales the scroll, giving each tile its own rate; the loop below pulls the
			// remainder to zero or less. With scroll 250, offset 0.5 and tileSize 100, 125 % 100 =
			// 25, which becomes -75.
			float pTranslateX = ((scroll * offset) % tileSize);
			while (pTranslateX > 0.0F) {
				pTranslateX -= tileSize;
			}
			if (horizontalFlow) {
				glState.a(pTranslateX, 0.0F);
			} else {
				glState.a(0.0F, pTranslateX);
			}
			// Repeat the sprite until the visible extent is covered
			do {
				sprite.a(glState, camera);
				if (horizontalFlow) {
					// Each copy is shifted by tileSize - 1, so neighbouring copies overlap by one
					// unit.
					glState.a(tileSize - 1.0F, 0.0F);
				} else {
					glState.a(0.0F, tileSize - 1.0F);
				}
				pTranslateX += tileSize - 1.0F;
			} while (pTranslateX < extentToDraw);
			glState.v.c();
		}
	}
}
