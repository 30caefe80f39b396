/*
 * Block built on TimedTrap that answers one hit from below in onTrigger. It uses the same
 * boxReady, overlap, velocity and horizontal checks as BoxHitHandler, but with a single handled
 * flag. The first entry of blockData.e picks the reward: a CoinSprite with score, or a StarSprite,
 * DiamondSprite, MushroomSprite, PowerUpSprite or balloon. All but the coin keep a reference back
 * to this block.
 */
package com.evdaria.scene2;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.evdaria.entity.TimedTrap;
import com.evdaria.entity.item.CoinSprite;
import com.evdaria.entity.item.MushroomBase;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

final class HiddenBlock extends TimedTrap {
	final  GameScene gameScene;
	final org.andengine.d.b.d blockData;
	/**
	 * Set on the first accepted hit and never cleared, so the block answers at most one hit.
	 */
	private boolean handled = false;

	HiddenBlock(GameScene gameScene, float x, float y,
			org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager,
			org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef, org.andengine.d.b.d blockData) {
		super(x, y, region, vertexBufferManager, physicsWorld, fixtureDef);
		this.gameScene = gameScene;
		this.blockData = blockData;
	}

	@Override
	public final void onTrigger() {
		// No reaction while a(camera) returns true. A hit needs boxReady, overlap, body velocity y
		// of zero or more, and player A() below the block's.
		if (!a(this.gameScene.camera))
			if ((this.gameScene.boxReady) && (!this.handled) && (this.gameScene.player.overlaps(this)) && (this.gameScene.player.body.getLinearVelocity().y >= 0.0F) && (this.gameScene.player.A() < A())) {
				float distanceX = Math.abs(this.gameScene.player.z() - z());
				// The player must be within half of B() horizontally. With B() 64, the gap between
				// player z() and z() must be under 32.
				if ((distanceX < B() / 2.0F) && (!this.gameScene.player.dead)) {
					this.handled = true;
					// Both flags are set before any reward, so even an empty list uses up the
					// block and boxReady.
					this.gameScene.boxReady = false;
					org.andengine.d.b.i<org.andengine.d.b.g> items = this.blockData.e;
					// An empty list spawns nothing but still reaches activate().
					if (items.size() != 0) {
						if (items.get(0).a.equals("coin")) {
							this.gameScene.coinCount += 1;
							this.gameScene.updateCoins();
							if (this.gameScene.game.coinSound != null)
								this.gameScene.game.coinSound.e();
							ItemSoundListener itemSoundListener = new ItemSoundListener(this);
							a(new org.andengine.b.b.b.b(0.1F, itemSoundListener));
							GameScene scene = this.gameScene;
							// The coin sits above the block. With A() 300, D() 64 and
							// coinRegion.c() 32, coinY is 300 + 32 + 20 + 16 = 368.
							// ItemSoundListener was handed to a 0.1F b.b.b.b just before.
							final float coinX = z();
							final float coinY = A()
									+ D() / 2.0F + 20.0F + this.gameScene.game.coinRegion.c() / 2.0F;
							org.andengine.opengl.c.c.c coinRegion = this.gameScene.game.coinRegion;
							scene.addEntity(new CoinSprite(coinX,
									coinY, coinRegion, this.gameScene.vertexBufferManager));
							this.gameScene.addScore(50);
						} else {
							// Every other name, known or not, plays coinSound first.
							if (this.gameScene.game.coinSound != null)
								this.gameScene.game.coinSound.e();
							if (items.get(0).a.equals("star")) {
								if (this.gameScene.game.pickupSound != null)
									this.gameScene.game.pickupSound.e();
								// Star offsets are 1 on z() and 11 on A(). The diamond uses A()
								// plus half of D() plus 20.
								final float itemX = z() + 1.0F;
								final float itemY = A() + 11.0F;
								org.andengine.opengl.c.c.c starRegion = this.gameScene.game.starRegion;
								final org.andengine.opengl.d.e vertexBufferManager = this.gameScene.vertexBufferManager;
								org.andengine.d.a.a.d.a(0.0F,
										1.0F, 0.0F, false, (short)4,
										(short)129);
								StarSprite star = new StarSprite(
										this, itemX, itemY, starRegion, vertexBufferManager);
								this.gameScene.entityLayer
										.c(star);
							} else {
								if (items.get(0).a.equals("diamond")) {
									if (this.gameScene.game.pickupSound != null)
										this.gameScene.game.pickupSound
												.e();
									final float itemX = z() + 1.0F;
									final float itemY = A() + D() / 2.0F + 20.0F;
									org.andengine.opengl.c.c.c diamondRegion = this.gameScene.game.diamondRegion;
									final org.andengine.opengl.d.e vertexBufferManager = this.gameScene.vertexBufferManager;
									org.andengine.d.a.a.d.a(0.0F,
											0.6F, 0.0F, false, (short)4,
											(short)129);
									DiamondSprite diamond = new DiamondSprite(this, itemX,
											itemY, diamondRegion, vertexBufferManager);
									this.gameScene.addEntity(diamond);
								} else {
									if (items.get(0).a.equals("mush")) {
										if (this.gameScene.game.mushroomSound != null)
											this.gameScene.game.mushroomSound.e();
										// Unpowered players get a MushroomSprite with its own
										// fixture. Any other powerLevel gets a PowerUpSprite with
										// powerRegion.
										if (this.gameScene.player.powerLevel == 0) {
											final float itemX = z();
											final float itemY = A() + 10.0F;
											org.andengine.opengl.c.c.b mushroomRegion = this.gameScene.game.mushroomRegion;
											final org.andengine.opengl.d.e vertexBufferManager = this.gameScene.vertexBufferManager;
											final org.andengine.d.a.a.e physicsWorld = this.gameScene.physicsWorld;
											FixtureDef mushroomFixture = org.andengine.d.a.a.d
													.a(0.0F,
															0.0F,
															0.0F,
															false,
															(short)4,
															(short)129);
											MushroomBase mushroom = new MushroomSprite(
													this, itemX, itemY, mushroomRegion,
													vertexBufferManager, physicsWorld,
													mushroomFixture);
											// Only this branch sets a spawn delay, here 0, and
											// calls refreshLayers after adding the entity.
											mushroom.setSpawnDelay(0);
											this.gameScene.addEntity(mushroom);
											this.gameScene.refreshLayers();
										} else {
											final float itemX = z();
											final float itemY = 11.0F + A();
											org.andengine.opengl.c.c.c powerRegion = this.gameScene.game.powerRegion;
											org.andengine.opengl.d.e vertexBufferManager = this.gameScene.vertexBufferManager;
											PowerUpSprite powerUp = new PowerUpSprite(this, itemX, itemY, powerRegion, vertexBufferManager);
											this.gameScene.entityLayer.c(powerUp);
										}
									} else if (items.get(0).a.equals("baloon")) {
										float balloonX = z();
										org.andengine.opengl.c.c.b balloonRegion = this.gameScene.game.balloonRegion;
										org.andengine.opengl.d.e vertexBufferManager = this.gameScene.vertexBufferManager;
										org.andengine.c.e.e balloon = new org.andengine.c.e.e(balloonX, 800.0F, balloonRegion, vertexBufferManager);
										balloon.J();
										if (this.gameScene.game.balloonSound != null)
											this.gameScene.game.balloonSound.e();
										// fromY is read after the balloon is built at 800.0F and
										// J() runs. toY is 160 above the block, e.g. 460 for A()
										// 300. BalloonListener later attaches a
										// BalloonFallUpdater.
										final float fromY = balloon.A();
										final float toY = A() + 160.0F;
										BalloonListener balloonListener = new BalloonListener(this, balloon);
										balloon.a(new l(2.0F, fromY, toY, balloonListener));
										// Keep the balloon wobbling while it is on screen
										org.andengine.c.a.h[] wobble = {
												new o(1.0F, 0.95F, 1.05F),
												new o(1.0F, 1.05F, 0.95F) };
										p wobbleSequence = new p(wobble);
										balloon.a(new org.andengine.c.a.i(wobbleSequence));
										this.gameScene.addEntity(balloon);
									}
								}
							}
						}
					}
					// Runs for every accepted hit, including an unknown name or an empty list.
					activate();
				}
			}
	}
}
