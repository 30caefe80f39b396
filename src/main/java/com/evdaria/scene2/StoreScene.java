/*
 * Shows a row of store items built from parallel ten-entry arrays, lets the player buy them with
 * coins, through the activity's billing helper or by an invite, and scrolls the row by dragging.
 * The constructor reads the coin total from the "play_games" preferences, builds one box per shown
 * item inside scrollContainer, and registers every buy button and the back button on the scene. An
 * entry with a null id is a coin purchase that writes its itemUnlockKeys flag to
 * "in_app_billing_prefs"; a non-null id goes to billing or, for INVITE_FRIENDS, to
 * AppInviteDialog. storeOpen and storeScene on the shared GameContext are set while the store is
 * built and cleared by the back button.
 */
package com.evdaria.scene2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.evdaria.scene.GameContext;


import org.andengine.c.f.b_2;
import org.evdaria.story.R;

public final class StoreScene extends org.andengine.c.c.e {

	SharedPreferences prefs;
	int coins;
	private org.andengine.opengl.d.e vertexManager;
	private org.andengine.c.a_2 scrollContainer;
	/**
	 * Coin prices by item index; indices 1 to 4 are the only entries whose itemIds value is null,
	 * so 200, 300, 250 and 300 are the costs the coin path uses.
	 */
	int[] itemCosts = new int[]{0, 200, 300, 250, 300, 0, 0, 0, 0, 0};
	/**
	 * Preference keys set to true on a coin purchase, indexed like itemCosts; only indices 1 to 4
	 * have a key.
	 */
	String[] itemUnlockKeys = new String[]{ null, "mushroom", "flower", "star", "hidden_block", null, null, null, null, null };
	b_2 coinsText;
	org.andengine.c.c.e parentMenu;
	private org.andengine.b.a_2 engine;
	org.andengine.a.b.a_2 levelMusic;
	
	private float scrollPosition;
    private float scrollMin;
    private float scrollMax;
    private float dragStartY;
    /**
     * Shared by every buy button: each e() sets it true and starts a 0.3 s timer that sets it
     * false, and a buy runs on f() only while it is still true.
     */
    boolean purchaseEnabled = true;
    boolean fromGameScene;
    GameContext gameContext;
    org.andengine.b.a.a_2 camera;
    private int stage;
    /**
     * Initialised before the string arrays below because field initialisers run in source order,
     * so they can call getString() on it.
     */
    Activity activity = GameContext.getInstance().activity;
    private String[] itemTitles = new String[]{
    	activity.getString(R.string.store_remove_ads),
    	activity.getString(R.string.store_strawberry),
    	activity.getString(R.string.store_lollipop),
    	activity.getString(R.string.store_shield),
    	activity.getString(R.string.store_show_hidden),
    	activity.getString(R.string.store_50_coins),
    	activity.getString(R.string.store_100_coins),
    	activity.getString(R.string.store_1000_coins),
    	activity.getString(R.string.store_5000_coins),
    	activity.getString(R.string.store_10000_coins) };
    
    /**
     * Icon index per item; the last five entries all use icon 8.
     */
    private int[] itemIcons = new int[]{0,1,2,3,4,8,8,8,8,8 };
    private String[] itemPrices = new String[]{"1$",
    	activity.getString(R.string.store_200_coins),
    	activity.getString(R.string.store_300_coins),
    	activity.getString(R.string.store_250_coins),
    	activity.getString(R.string.store_300_coins),
    	activity.getString(R.string.store_free_invite), "1$", "3$", "9$", "13$"};
    
    /**
     * Ids per item: null means a coin purchase, INVITE_FRIENDS opens the invite dialog, and any
     * other value is passed to billing.
     */
    String[] itemIds = new String[]{"remove_ads", null, null, null, null, "INVITE_FRIENDS", "buy_200_coins", "mushroom", "flower", "star"};

	private int itemCount = 10;

	private boolean freeItemsOnly;
	
	public StoreScene(org.andengine.b.a.a_2 camera, GameContext context, org.andengine.opengl.d.e vertexBufferManager, org.andengine.c.c.e previousMenu, org.andengine.b.a_2 engine, boolean fromGameScene, int worldID, org.andengine.a.b.a_2 levelMusic, boolean freeItemsOnly) {
		super();
		this.fromGameScene = fromGameScene;
		this.camera = camera;
		this.gameContext = context;
		this.vertexManager = vertexBufferManager;
		this.parentMenu = previousMenu;
		this.engine = engine;
		this.stage = worldID;
		this.levelMusic = levelMusic;
		
		context.storeOpen = true;
		
		// Coins come from the "play_games" file under coinsCollectedGP, defaulting to 0; coin
		// purchases and the invite callback write the same key.
		prefs = GameContext.getInstance().activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
        coins = prefs.getInt("coinsCollectedGP", 0);
        this.freeItemsOnly = freeItemsOnly;
        
        // Captured by the buy buttons, which write unlock flags here, in a file separate from the
        // coin total.
        SharedPreferences prefs2 = this.gameContext.activity.getSharedPreferences("in_app_billing_prefs",  Context.MODE_PRIVATE);
        
        scrollContainer = new org.andengine.c.a_2(z(), A());
        
        // scrollMax is the container's z() at construction, the same value a first drag starts
        // from, so dragging can never push the row past where it began in that direction.
        this.scrollMax =  scrollContainer.z();
        
        // The store is positioned relative to the camera's current m()/n(), with 600 and 352
        // being half of the 1200 x 704 layout.
        b(this.camera.m() - 600, this.camera.n() - 352);
		
		this.aE = false;
        
        org.andengine.c.e.e background = new org.andengine.c.e.e(600, 352, 1200, 704, this.gameContext.storeBackgroundRegion, this.vertexManager) {
                	
			@Override
                protected final void b(final org.andengine.opengl.util.c pGLState, final org.andengine.b.a.b pCamera) {
                	super.b(pGLState, pCamera);
                	pGLState.c();
                }};
        
    	c(background);
    	
		c(scrollContainer);
		
		// Built with a long placeholder ahead of the count and given the real label on the next
		// line; later updates reuse this object.
		this.coinsText = new b_2(600, 650, this.gameContext.font, gameContext.activity.getString(R.string.coins) + " " + "XXXXXXXXXXXXXXXXX" +  String.valueOf(coins), gameContext.vertexBufferManager);
		coinsText.a(gameContext.activity.getString(R.string.coins) + " " + String.valueOf(coins));
		c(coinsText);

		// Boxes start at x = 150, or 210 with tabletLayout, and each shown item moves 260 further:
		// the third shown box on a phone sits at 2 * 260 + 150 = 670.
		int x = gameContext.tabletLayout ? 210 : 150;
		int index = 0;
		for (int i = 0; i < itemIds.length; i++) {
			
			// With freeItemsOnly, only INVITE_FRIENDS, buy_200_coins, mushroom, flower and star,
			// at indices 5 to 9, are kept; null-id entries are skipped.
			if((freeItemsOnly && itemIds[i] == null) || (freeItemsOnly && itemIds[i] != null && !(itemIds[i].equals("INVITE_FRIENDS") || itemIds[i].equals("buy_200_coins") || itemIds[i].equals("mushroom") || itemIds[i].equals("flower") || itemIds[i].equals("star")))){
				continue;
			}
			
			// With tabletLayout only null-id entries (the coin items at indices 1 to 4) get a box;
			// otherwise every entry that passed the filter does. index counts shown boxes, not
			// array positions.
			if((gameContext.tabletLayout && itemIds[i] == null) || !gameContext.tabletLayout){
				org.andengine.c.b.b box = new org.andengine.c.b.b(index++ * 260 + x , 400, 220, 400, vertexManager);
				box.a(org.andengine.g.a.c.a_2.b_3);
				box.h(0.5f);
				scrollContainer.c(box);
				
				org.andengine.c.e.f sprite = new org.andengine.c.e.f(box.B() / 2, ((box.D() / 6) * 4), gameContext.iconRegion, this.vertexManager);
				sprite.aL = itemIcons[i];
				sprite.g(1.4f);
				box.c(sprite);
									 
				b_2 descriptionText = new b_2(box.B() / 2, (box.D() / 8) * 7, this.gameContext.font, itemTitles[i], new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), this.vertexManager);
				descriptionText.g(0.7f);
				box.c(descriptionText);
				
				b_2 priceText = new b_2(box.B() / 2, (box.D() / 8) * 3, this.gameContext.font, itemPrices[i], new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), this.vertexManager);
				priceText.g(0.7f);
				box.c(priceText);
				 
				
				// Copied into a final local so the anonymous button reads the array position it
				// was built for.
				final int index3 = i;  
				org.andengine.c.e.c buyButton = new org.andengine.c.e.c(box.B() / 2, (box.D() / 8) * 1, gameContext.buttonRegion, this.vertexManager) 
		        {  
		        	
		        	boolean wasPressed = false;
		            @Override  
		            public final boolean a(final org.andengine.e.b.a_2 pTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {  
		            	 if(pTouchEvent.e()) {
		            		 	wasPressed = true;
		            		 	purchaseEnabled = true;
		            		 	// a press held longer than 0.3 s no longer counts as a tap; the
		            		 	// timer of an earlier press is dropped first
		            		 	this.Q();
		            		 	this.a(new org.andengine.b.b.b.b(0.3f, new org.andengine.b.b.b.a_2() {
									@Override
									public final void a(org.andengine.b.b.b.b pTimerHandler) {
										purchaseEnabled = false;
									}
		            		 	
		            		 	}));
		                 }else if(pTouchEvent.f() && wasPressed && purchaseEnabled) {
		                	 
		                	 if(gameContext.clickSound != null) {
		                		 gameContext.clickSound.e();
		 		        		}
		                	 
		 		        	 if(itemIds[index3] != null){
		 		        		 
		 		        		// If AppInviteDialog.canShow() returns false, the tap does
		 		        		// nothing.
		 		        		if(itemIds[index3].equals("INVITE_FRIENDS")) {
		 		        			if (AppInviteDialog.canShow()) {
		 		        				AppInviteContent.Builder builder = new AppInviteContent.Builder();
										builder.setApplinkUrl("https://applink.example/invite");
										AppInviteContent content = builder.build();
										AppInviteDialog dlg = new AppInviteDialog(gameContext.activity);
										
										dlg.registerCallback(gameContext.activity.facebookCallbackManager, new FacebookCallback<AppInviteDialog.Result>() {

											@Override
											public final void onSuccess(AppInviteDialog.Result result) {
												// On a successful invite, 50 coins are added
												// straight to the stored total. reloadCoins() then reloads the
												// in-memory count from that stored value.
												prefs.edit().putInt("coinsCollectedGP", prefs.getInt("coinsCollectedGP", 0) + 50).commit();
												StoreScene.this.reloadCoins();
											}

											@Override
											public final void onCancel() {
												
												// Both failure callbacks post the same short toast
												// through runOnUiThread rather than showing it
												// directly.
												gameContext.activity.runOnUiThread(new Runnable() {

								 					@Override
								 					public final void run() {
								 						Toast.makeText(gameContext.activity, "Error while inviting friend", Toast.LENGTH_SHORT).show();
								 						
								 					}
								 				});
											}

											@Override
											public final void onError(FacebookException error) {
												gameContext.activity.runOnUiThread(new Runnable() {

								 					@Override
								 					public final void run() {
								 						Toast.makeText(gameContext.activity, "Error while inviting friend", Toast.LENGTH_SHORT).show();
								 						
								 					}
								 				});
											}
										
										});
										dlg.show(content);
		 		        			}
		 		        		}else {
		 		        			
		 		        			// This local prefs reads the "levels" file and hides the
		 		        			// coin-holding field of the same name for the rest of this
		 		        			// branch.
		 		        			SharedPreferences prefs = GameContext.getInstance().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
		 		        			// Each world unlock id checks the previous world's flag and
		 		        			// shows the already-unlocked dialog instead of buying when it
		 		        			// is set; any other id goes straight to billing.
		 		        			if(itemIds[index3].equals("unlock_world_2")) {
		 		        				if(!prefs.getBoolean("world_unlocked1", false)) {
		 		        					gameContext.activity.billingHelper.purchase(gameContext.activity, itemIds[index3], gameContext.activity.purchaseFinishedListener);
		 		        				}else {
		 		        					gameContext.activity.showAlreadyUnlockedDialog();
		 		        				}
		 		        			}else if(itemIds[index3].equals("unlock_world_3")) {
		 		        				if(!prefs.getBoolean("world_unlocked2", false)) {
		 		        					gameContext.activity.billingHelper.purchase(gameContext.activity, itemIds[index3], gameContext.activity.purchaseFinishedListener);
		 		        				}else {
		 		        					gameContext.activity.showAlreadyUnlockedDialog();
		 		        				}
		 		        			}else if(itemIds[index3].equals("unlock_world_4")) {
		 		        				if(!prefs.getBoolean("world_unlocked3", false)) {
		 		        					gameContext.activity.billingHelper.purchase(gameContext.activity, itemIds[index3], gameContext.activity.purchaseFinishedListener);
		 		        				}else {
		 		        					gameContext.activity.showAlreadyUnlockedDialog();
		 		        				}
		 		        			}else {
		 		        				gameContext.activity.billingHelper.purchase(gameContext.activity, itemIds[index3], gameContext.activity.purchaseFinishedListener);
		 		        			}
		 		        			 
		 		        		}
		 		        		 
		 		        	 }else {
		 		        		 // Example: with 450 coins, buying index 2 at 300 leaves 150,
		 		        		 // which is stored, shown and followed by setting "flower" true in
		 		        		 // the billing prefs; with 250 coins the same tap only shows the
		 		        		 // no-coins toast. Equal coins and cost still buy.
		 		        		 if(coins >= itemCosts[index3]) {
		 		        			 coins = coins - itemCosts[index3];
			 		        		 prefs.edit().putInt("coinsCollectedGP", coins).commit();
			 		        		 coinsText.a(gameContext.activity.getString(R.string.coins) + " " + String.valueOf(coins));
			 		        		 
			 		        		 prefs2.edit().putBoolean(itemUnlockKeys[index3], true).commit();
		 		        			 gameContext.activity.runOnUiThread(new ToastRunnable(StoreScene.this, gameContext.activity.getString(R.string.store_purchase_successfull)));
		 		        		 }else {
		 		        			 gameContext.activity.runOnUiThread(new ToastRunnable(StoreScene.this, gameContext.activity.getString(R.string.store_purchase_no_coins)));
		 		        		 }
		 		        	 }
		                 }else if(pTouchEvent.i()) {
		                	 wasPressed = false;
		                 }else if(pTouchEvent.h()) {
		                	 wasPressed = false;
		                 }
		                 return super.a(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);  
		            };  
		        }; 
		        
		        
		        this.a((org.andengine.c.c.d) buyButton);
				
				box.c(buyButton);
				// Recomputed after every box, so the last shown box sets the lowest scroll bound.
				scrollMin = -(box.z() - 1200 + 150);
				}
		}
		
		
		
		org.andengine.c.e.c backButton = new org.andengine.c.e.c(600, 85, gameContext.closeRegion, this.vertexManager) {
			 
			@Override
			public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.f()) {
					
					
					// Close order: clear the static playing flag, call q() on the parent menu,
					// drop the store flags, play the click, then resume music, save coins, reset
					// the camera value and show an ad.
					LevelSelectScene.playing = false;
					
					parentMenu.q();
					gameContext.storeOpen = false;
					
					if(gameContext.clickSound != null) {
						gameContext.clickSound.e();
						}
					
					gameContext.storeScene = null;
					// Resumes the level's music and copies the coin count into progress before closing.
					// This is skipped while a load is running, to avoid saving partial state.
					if(levelMusic != null) {
						levelMusic.g();
					}
					if(GameContext.getInstance().currentLevel != null && !GameContext.getInstance().loading) {
						// The in-memory count, changed by coin purchases here or by reloadCoins(),
						// is written to the current level before save() and updateCoins().
						GameContext.getInstance().currentLevel.coins = coins;
						GameContext.getInstance().currentLevel.save();
						GameContext.getInstance().currentLevel.updateCoins();
					}
					if(fromGameScene) {
						camera.o.c(0.0F);
					}
					if(gameContext.adsEnabled) {
						try {
							// Ad errors are caught and ignored so closing still finishes.
							gameContext.ads.showNextAd();
						}catch(Exception e) {
							
						}
					}
					
				}
				// Returns true for every event, so the back button consumes each touch.
				return true;
			}
		};
		backButton.g(0.7f);
		 
		this.a((org.andengine.c.c.d) backButton);
		this.c(backButton);
		
		gameContext.storeScene = this;
		aF = true;
	} 
	
	// scrolls the item row while dragging, clamped to its bounds
	@Override
	public final boolean a(final org.andengine.e.b.a_2 sceneTouchEvent)
    {
		// On e() the drag origin and the container's current z() are recorded; f() sets dragStartY
		// to 0, which the g() branch treats as no active drag.
		if(sceneTouchEvent.e()) {
			dragStartY = sceneTouchEvent.a();
			scrollStart = scrollContainer.z();
		}else if(sceneTouchEvent.f()) {
			dragStartY = 0;
		}else if(sceneTouchEvent.g()){
			if(dragStartY > 0){
				// The row moves by the pointer's travel: scrollStart 0, dragStartY 300 and a() now
				// 250 give 0 - 50 = -50, kept unless below scrollMin; results at or above
				// scrollStart are capped at scrollMax instead.
				scrollPosition = (scrollStart - (dragStartY - sceneTouchEvent.a()));
				
				if(scrollPosition >= scrollStart) {
					if(scrollPosition <= scrollMax){
						scrollContainer.b(scrollPosition);
					}else {
						
						scrollContainer.b(scrollMax);
					}
				}else {
					if(scrollPosition >= scrollMin){
						scrollContainer.b(scrollPosition);
					}else {
						
						scrollContainer.b(scrollMin);
					}
				}
			}
			
		}
		
        // The event goes on to the base handler in every case, scrolled or not.
        return super.a(sceneTouchEvent);
    }
	
	/**
	 * Rereads the stored total and refreshes the label, as the invite callback does after adding
	 * 50 to the stored value outside this object.
	 */
	public final void reloadCoins() {
		coins = prefs.getInt("coinsCollectedGP", 0);
		coinsText.a(gameContext.activity.getString(R.string.coins) + " " + String.valueOf(coins));
	}
	
	/**
	 * The container's z() when the current drag began; a() compares each new position with it to
	 * choose whether scrollMax or scrollMin applies.
	 */
	private float scrollStart;
	

}
