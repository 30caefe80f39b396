/*
 * Block that reacts in onArrive to a hit from below and uses the second entry of blockData.e to
 * choose what to spawn: a coin, star, diamond, mushroom or power item, or a balloon. A second pass
 * over the same entry then bumps the block, marks it used, or breaks it and may place a static
 * obstacle body above it; breaking needs a powered player and a block without a reward entry.
 * gameScene.boxReady is cleared on each accepted hit. The triggered, armed and spawnedCoin flags
 * decide whether the block answers again.
 */
package com.evdaria.scene2;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import com.evdaria.entity.ElevatorPlatform;
import com.evdaria.entity.item.CoinSprite;
import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

final class BoxHitHandler extends ElevatorPlatform {
	final GameScene gameScene;
	final org.andengine.d.b.d blockData;
	final int gridRow;
	final int gridCol;
	/**
	 * Once true, onArrive ignores this block. It is set for a powered hit on a one-entry block,
	 * for the unarmed coin branch and for any other reward name.
	 */
	private boolean triggered = false;
	/**
	 * While true, the coin branch pays out on each accepted hit and never sets triggered.
	 */
	boolean armed;
	private boolean spawnedCoin;
	/**
	 * Holds the A() value recorded at construction. Hits count only while A() equals it, so a
	 * block away from that value cannot be struck.
	 */
	private float startY2;

	BoxHitHandler(GameScene gameScene, float x, float y,
			org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager,
			org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef, org.andengine.d.b.d blockData, int gridRow, int gridCol) {
		super(x, y, region, vertexBufferManager, physicsWorld, fixtureDef);
		this.armed = true;
		this.spawnedCoin = false;
		this.startY2 = A();
		this.gameScene = gameScene;
		this.blockData = blockData;
		this.gridRow = gridRow;
		this.gridCol = gridCol;
	}

	@Override
	public final void onArrive() {
		// Nothing happens while a(camera) returns true. After that, the hit needs boxReady, an
		// untriggered block and A() equal to startY2.
		if (!a(this.gameScene.camera))
			if ((this.gameScene.boxReady)
					&& (((this.gameScene.player.powerLevel > 0) && (!this.triggered) && (A() == this.startY2)) || (
									(this.gameScene.player.powerLevel == 0) && (!this.triggered) && (A() == this.startY2))))
				if ((this.gameScene.player.overlaps(this)) && (this.gameScene.player.body.getLinearVelocity().y >= 0.0F) && (this.gameScene.player.A() < A())) {
					// The hit is accepted when distanceX is under half of B(). With B() of 64, the
					// player's z() must be within 32 of the block's, exclusive.
					float distanceX = Math.abs(this.gameScene.player.z() - z());
					if ((distanceX < B() / 2.0F) && (!this.gameScene.player.dead)) {
						org.andengine.d.b.i<org.andengine.d.b.g> items = this.blockData.e;
						// Cleared for every accepted hit, so no block reacts again until boxReady
						// is set back to true.
						this.gameScene.boxReady = false;
						// A powered player hitting a block with exactly one entry uses it up. That
						// hit then falls through to the breaking branch below.
						if ((this.gameScene.player.powerLevel > 0)
								&& (items.size() == 1))
							this.triggered = true;
						// Only index 1 is read. An empty or one-entry list skips all rewards and
						// goes straight to the second pass.
						if (items.size() > 1) {
							if(items.get(1).a.equals("coin")) {
								if (armed) {
									if (this.gameScene.game.coinSound != null)
										this.gameScene.game.coinSound.e();
									this.gameScene.coinCount += 1;
									this.gameScene.updateCoins();
									PlaySoundOnHitA soundCallback = new PlaySoundOnHitA(this);
									a(new org.andengine.b.b.b.b(0.1F, soundCallback));
									GameScene scene = this.gameScene;
									// The coin is centered on z(); its height is A() raised by
									// half of D(), plus 20, plus half of coinRegion.c(). With A()
									// 300, D() 64 and c() 32, that is 300 + 32 + 20 + 16 = 368.
									float coinX = z();
									float coinY = A()
											+ D() / 2.0F + 20.0F + this.gameScene.game.coinRegion.c() / 2.0F;
									org.andengine.opengl.c.c.c coinRegion = this.gameScene.game.coinRegion;
									scene.addEntity(new CoinSprite(coinX, coinY, coinRegion, this.gameScene.vertexBufferManager));
									this.gameScene.addScore(50);
								} else {
									// Frame index from tileSet; tileSet 0 gives 1, tileSet 1
									// gives 4.
									this.aL = (3 * (1 + this.tileSet) - 2);
									this.triggered = true;
									if (!spawnedCoin) {
										this.gameScene.coinCount += 1;
										this.gameScene.updateCoins();
										if (this.gameScene.game.coinSound != null) {
											this.gameScene.game.coinSound.e();
										}
										PlaySoundOnHitB soundCallback = new PlaySoundOnHitB(this);
										a(new org.andengine.b.b.b.b(0.1F, soundCallback));
										GameScene scene = this.gameScene;
										final float coinX = z();
										final float coinY = A() + D() / 2.0F + 20.0F + this.gameScene.game.coinRegion.c() / 2.0F;
										org.andengine.opengl.c.c.c coinRegion = this.gameScene.game.coinRegion;
										scene.addEntity(new CoinSprite(coinX, coinY, coinRegion, this.gameScene.vertexBufferManager));
										this.gameScene.addScore(50);
										spawnedCoin = true;
									}
								}
							} else {
								// Any entry other than coin, including an unknown name, plays
								// coinSound first.
								if (this.gameScene.game.coinSound != null)
									this.gameScene.game.coinSound.e();
							  if (items.get(1).a.equals("star")) {
									if (this.gameScene.game.pickupSound != null)
										this.gameScene.game.pickupSound.e();
									// Star offsets are 1 on z() and 11 on A(). The diamond below
									// instead uses A() plus half of D() plus 20.
									final float itemX = z() + 1.0F;
									final float itemY = A() + 11.0F;
									org.andengine.opengl.c.c.c starRegion = this.gameScene.game.starRegion;
									final org.andengine.opengl.d.e vertexBufferManager = this.gameScene.vertexBufferManager;
									org.andengine.d.a.a.d.a(0.0F, 1.0F, 0.0F, false,
											(short)4, (short)129);
									ContactTriggerOnce star = new ContactTriggerOnce(this,
											itemX, itemY, starRegion, vertexBufferManager);
									this.gameScene.entityLayer.c(star);
								} else {
									if(items.get(1).a.equals("diamond")) {
										if (this.gameScene.game.pickupSound != null)
											this.gameScene.game.pickupSound.e();
										final float itemX = z() + 1.0F;
										final float itemY = A() + D() / 2.0F + 20.0F;
										org.andengine.opengl.c.c.c diamondRegion = this.gameScene.game.diamondRegion;
										final org.andengine.opengl.d.e vertexBufferManager = this.gameScene.vertexBufferManager;
										org.andengine.d.a.a.d.a(0.0F, 0.6F, 0.0F, false,
												(short)4, (short)129);
										ContactTriggerRewardOnce diamond = new ContactTriggerRewardOnce(
												this, itemX, itemY, diamondRegion, vertexBufferManager);
										this.gameScene.addEntity(diamond);
									} else {
										if (items.get(1).a.equals("mush")) {
											if (this.gameScene.game.mushroomSound != null)
												this.gameScene.game.mushroomSound.e();
											// An unpowered player gets a ContactPowerUp with its
											// own fixture. Any other powerLevel gets a
											// ContactPickup with powerRegion.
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
												ContactPowerUp mushroom = new ContactPowerUp(this, itemX, itemY, mushroomRegion,
														vertexBufferManager, physicsWorld, mushroomFixture);
												this.gameScene.entityLayer.c(mushroom);
											} else {
												final float itemX = z();
												final float itemY = 11.0F + A();
												org.andengine.opengl.c.c.c powerRegion = this.gameScene.game.powerRegion;
												final org.andengine.opengl.d.e vertexBufferManager = this.gameScene.vertexBufferManager;
												ContactPickup powerUp = new ContactPickup(this, itemX, itemY, powerRegion, vertexBufferManager);
												this.gameScene.entityLayer.c(powerUp);
											}
										} else {
											if (items.get(1).a.equals("baloon")) {
												final float balloonX = z();
												org.andengine.opengl.c.c.b balloonRegion = this.gameScene.game.balloonRegion;
												final org.andengine.opengl.d.e vertexBufferManager = this.gameScene.vertexBufferManager;
												final org.andengine.c.e.e balloon = new org.andengine.c.e.e(balloonX,
																					800.0F, balloonRegion,
																					vertexBufferManager);
												balloon.J();
												if (this.gameScene.game.balloonSound != null)
													this.gameScene.game.balloonSound.e();
												// fromY is read after the balloon is built at 800.0F
												// and J() runs. toY is 160 above the block, e.g. 460
												// for A() 300. ProximityTrigger receives the
												// balloon.
												float fromY = balloon.A();
												float toY = A() + 160.0F;
												ProximityTrigger proximityTrigger = new ProximityTrigger(this, balloon);
												balloon.a(new l(2.0F, fromY, toY, proximityTrigger));
												// Keep the balloon wobbling while it is on screen
												org.andengine.c.a.h[] wobble = {
														new o(1.0F, 0.95F, 1.05F),
														new o(1.0F, 1.05F, 0.95F) };
												p wobbleSequence = new p(wobble);
												balloon.a(new org.andengine.c.a.i(wobbleSequence));
												this.gameScene
														.addEntity(balloon);
											}
										}
									}
								}
							}
						}
						// Runs after the reward was spawned and reads the same entry again to
						// settle the block's own state.
						if (items.size() > 1) {
							if (items.get(1).a.equals("coin")) {
								// Coin blocks stay untriggered here, so an armed coin block can
								// pay again. Each such hit registers a StageEndTrigger with a 3.0F
								// b.b.b.b.
								bump(false);
								StageEndTrigger stageEndTrigger = new StageEndTrigger(
										this);
								a(new org.andengine.b.b.b.b(3.0F, stageEndTrigger));
							} else {
								// Other reward names mark the block used and set aL to 3 * tileSet
								// + 1, the same value the unarmed coin branch computes.
								this.triggered = true;
								bump(false);
								this.aL = (3 * this.tileSet + 1);
							}
						} else if (this.gameScene.player.powerLevel > 0) {
							// Reached with zero or one entry. A powered player breaks the block,
							// and resolveBlock runs only after breakBrick has used this block's
							// z(), A() and tileSet.
							this.gameScene.score += 1;
							this.gameScene.addScore(10);
							bump(true);
							if (this.gameScene.game.bumpSound != null)
								this.gameScene.game.bumpSound.e();
							GameScene.breakBrick(
									this.gameScene, z(), A(),
									this.tileSet);
							this.gameScene.resolveBlock(this, false);
							// Place an enemy obstacle above the broken block when the grid cell there is empty
							if ((this.gridRow > 1)
									&& (this.gameScene.blockGrid[
											(this.gridRow - 2)][this.gridCol] == null)) {
								// Only reached with gridRow above 1, which keeps gridRow - 2 in
								// range. For example, gridRow 5 checks row 3 in the same column.
								final float obstacleX = z();
								// The vertical offset uses B(), not D(). With A() 300 and B() 64,
								// the static 64 by 32 body tagged enemy_obstacle is placed at 300
								// + 32 + 16 = 348.
								final float obstacleY = A() + B() / 2.0F + 16.0F;
								org.andengine.d.a.a.e physicsWorld = this.gameScene.physicsWorld;
								FixtureDef obstacleFixture = GameScene.obstacleFixture;
								org.andengine.d.a.a.d.a(physicsWorld, obstacleX,
										obstacleY, 64.0F, 32.0F,
										BodyDef.BodyType.StaticBody,
										obstacleFixture)
										.setUserData("enemy_obstacle");
							}
						} else {
							// An unpowered player with no reward entry gets sound and bump only.
							// triggered stays false, so the block can be hit again once boxReady
							// returns.
							if (this.gameScene.game.coinSound != null)
								this.gameScene.game.coinSound.e();
							bump(false);
						}
					}
				}
	}
}
