/*
 * Shows the level-complete overlay and records the result of a cleared level. The constructor
 * sizes the scene to the screen dimensions held in the GameContext singleton and builds a
 * screen-sized overlay entity. showResults does the work: it updates lifetime totals in the
 * "play_games" preferences and submits them to Google Play Games leaderboards and achievements
 * when the client is connected. It also stores the level's best score and star rating in the
 * "levels" preferences, adds the title texts, and builds the level-select, achievements and
 * leaderboards buttons. Levels are 1-based and grouped 20 per world, so level numero is stored
 * under key "points"+(numero-1)/20 at index (numero-1)%20.
 */
package com.evdaria.levelcomplete;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.evdaria.scene.GameContext;
import com.evdaria.scene.SceneManager;
import com.evdaria.scene2.GameScene;

import org.andengine.c.f.b_2;
import org.evdaria.story.R;

/**
 * Pantalla que se muestra cuando se completa un nivel
 */
public final class LevelCompleteScene extends org.andengine.c.b.b
{
	/**
	 * Horizontal center of the screen; showResults centers the texts on it and lays the buttons
	 * out around it (±200 for the bottom row, ±60 for the Play Games pair).
	 */
	private float halfWidth;
	private org.andengine.c.e.f touchArea;
	private String puntuacion = "0"; 
	/**
	 * Both this and ac are copied from GameContext once, in the constructor, so they keep pointing
	 * at the client and activity that existed then even if GameContext later holds new ones.
	 */
	GoogleApiClient apiClient;
	private Activity ac;
	/**
	 * Set by showResults; the level-select button acts on release only while it is true.
	 */
	boolean active=false;
 
	public LevelCompleteScene( org.andengine.opengl.d.e vbom ) 
	{
		// The scene spans GameContext's width and height, so those must already be set when it is
		// built.
		super( 0, 0, GameContext.getInstance().width , GameContext.getInstance().height , vbom );
		this.a( org.andengine.g.a.c.a_2.i );

		apiClient=GameContext.getInstance().googleApiClient;
		ac=GameContext.getInstance().activity;
		
		float w = GameContext.getInstance().width;
		float h = GameContext.getInstance().height;
		halfWidth = w /2;

		//Overlay
		org.andengine.c.b.b overlay = new org.andengine.c.b.b( this.B() /2, this.D() /2, w, h, vbom  );
		overlay.a( org.andengine.g.a.c.a_2.b_3 );
		overlay.h(0.5f);
		c(overlay);
		
		this.h(0f);
		
		
	}
	
	/**
	 * Takes the 1-based level number, the points earned out of maxPoints, and this run's counts.
	 * The counts are added to lifetime totals, so calling it twice for one clear counts them
	 * twice.
	 */
	public final void showResults(GameScene gameScene, org.andengine.b.a.b infoGroup,int numero,int puntos, int maxPoints,int monedas,int enemigos,int bloques,int bocas) {
		active=true;
		GameContext.getInstance().levelCompleteShown = true;

		// Reset so that a first clear leaves the previous best at "0"; it is overwritten only when
		// a stored entry for this level exists.
		puntuacion = "0";
		
		
		SharedPreferences settings =GameContext.getInstance().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);

		// Each world's record is one string of "score,stars;" entries, one per cleared level in
		// order. An absent key yields "", and "".split(";") gives a single empty element, which is
		// why points[0] is tested for emptiness instead of relying on the length.
		String currentData = settings.getString("points"+((numero-1)/20), "");
		String points[] = currentData.split(";");

		SharedPreferences settingsP =GameContext.getInstance().activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settingsP.edit();

		// Running totals: the stored value plus this level's counts.
		int totalScore=settingsP.getInt("totalScoreGP", 0)+puntos;
		int totalCoins=settingsP.getInt("coinsCollectedGP", 0)+monedas;
		int totalEnemies=settingsP.getInt("enemiesKilledGP", 0)+enemigos;
		int totalblocks=settingsP.getInt("blocksDestroyedGP", 0)+bloques;
		int totalHBlocks=settingsP.getInt("hiddenBlocksGP", 0)+bocas;
		// Unlike the other totals, finished levels are recounted from the level records on every
		// call instead of being accumulated.
		int totallevels=0;
		// Counts the saved entries across worlds 0-3 (up to 80 levels). Empty keys are skipped so
		// an unplayed world adds 0, not 1. The count is taken before this level's result is saved,
		// so a first clear adds itself.
		for(int i = 0 ; i < 4 ; i++) {
			String data = settings.getString("points"+i, "");
			if(data.equals("")) continue;
			String levels[] = data.split(";");
			totallevels=totallevels+levels.length;
		}
		// Example: numero 23 is world 1, slot 3; if world 1 holds two entries, then 2 < 3, so the
		// level is new and counted.
		if(points[0].equals("")||points.length<((numero)-1)%20+1) totallevels++;

		editor.putInt("levelsFinishedGP",totallevels);
		editor.putInt("totalScoreGP", totalScore);
		editor.putInt("coinsCollectedGP", totalCoins);
		editor.putInt("enemiesKilledGP", totalEnemies);
		editor.putInt("blocksDestroyedGP", totalblocks);
		editor.putInt("hiddenBlocksGP", totalHBlocks);
		editor.commit();

		// Leaderboards receive the full running totals, while achievements are incremented only by
		// this level's counts. When the client is disconnected, the totals still reach the
		// leaderboards on a later connected clear, but this level's achievement steps are not
		// sent.
		if(apiClient!=null&& apiClient.isConnected()){
			Games.Leaderboards.submitScore(apiClient,ac.getString(R.string.leaderboard_total_score),totalScore);
			Games.Leaderboards.submitScore(apiClient,ac.getString(R.string.leaderboard_collected_coins),totalCoins);
			Games.Leaderboards.submitScore(apiClient,ac.getString(R.string.leaderboard_destroyed_blocks),totalblocks);
			Games.Leaderboards.submitScore(apiClient,ac.getString(R.string.leaderboard_killed_enemies),totalEnemies);
			Games.Leaderboards.submitScore(apiClient,ac.getString(R.string.leaderboard_finished_levels),totallevels);
			Games.Leaderboards.submitScore(apiClient,ac.getString(R.string.leaderboard_hidden_blocks_found),totalHBlocks);
			if(monedas>0){
				Games.Achievements.increment(apiClient, ac.getString(R.string.achievement_100_coins_collected), monedas);
				Games.Achievements.increment(apiClient, ac.getString(R.string.achievement_1000_coins_collected), monedas);
				Games.Achievements.increment(apiClient, ac.getString(R.string.achievement_10000_coins_collected), monedas);
			}


			if(enemigos>0){
				Games.Achievements.increment(apiClient, ac.getString(R.string.achievement_10_enemies_killed), enemigos);
				Games.Achievements.increment(apiClient, ac.getString(R.string.achievement_100_enemies_killed), enemigos);
				Games.Achievements.increment(apiClient, ac.getString(R.string.achievement_1000_enemies_killed), enemigos);
				Games.Achievements.increment(apiClient, ac.getString(R.string.achievement_10000_enemies_killed), enemigos);
			}


			if(bocas>0){
				Games.Achievements.increment(apiClient, ac.getString(R.string.achievement_5_hidden_blocks_found), bocas);
				Games.Achievements.increment(apiClient, ac.getString(R.string.achievement_10_hidden_blocks_found), bocas);
				Games.Achievements.increment(apiClient, ac.getString(R.string.achievement_25_hidden_blocks_found), bocas);
				Games.Achievements.increment(apiClient, ac.getString(R.string.achievement_50_hidden_blocks_found), bocas);
				Games.Achievements.increment(apiClient, ac.getString(R.string.achievement_100_hidden_blocks_found), bocas);
			}
		}
		// i is the 1-based slot within the world; a stored list shorter than i means no score
		// exists yet for this level.
		int i=((numero)-1)%20+1;
		if(points.length<i||points[0].equals("")) {
			String stars="1";
			// Example with maxPoints 1000: 599 gives 1 star, 600 to 799 give 2, and 800 or more
			// gives 3. The float cast keeps the thresholds fractional; for example, maxPoints 7
			// gives 4.2 and 5.6.
			if(puntos>=((float)maxPoints*6)/10) {
				stars="2";
				if(puntos>=((float)maxPoints*8)/10) {
					stars="3";
				}
			}
			// Appends the entry at the end of the world string; the trailing ";" keeps the next
			// append well formed.
			currentData = currentData + puntos+","+stars+";";
		}
		else {				
			puntuacion = points[((numero)-1)%20].split(",")[0];

			// A non-numeric stored score makes Integer.valueOf throw NumberFormatException, which
			// aborts the rest of showResults.
			int mejorPuntaje = Integer.valueOf(puntuacion);
			
			// Equal or lower scores leave the stored entry and its stars untouched, so the record
			// keeps only the best run.
			if(puntos>mejorPuntaje) {

				String stars="1";
				if(puntos>=((float)maxPoints*6)/10) {
					stars="2";
					// On an improved replay the 3-star threshold is 80%, as on a first clear.
					if(puntos>=((float)maxPoints*8)/10) {
						stars="3";
					}
				}
				
				points[((numero)-1)%20] = puntos+","+stars;
				currentData="";
				
				// Rebuilds the whole world string; split dropped the trailing empty element, so
				// each entry gets back exactly one ";".
				for(String p : points) {
					currentData = currentData + p + ";";
				}
			}
		}
		
		// The / binds tighter than +, so this writes to the same per-world key read at the start
		// of the method, not to the level number appended as text.
		settings.edit().putString("points"+((numero)-1)/20, currentData).commit();
		
		// Titulo de juego finalizado		
		b_2 text = new b_2(halfWidth, 400, GameContext.getInstance().font, GameContext.getInstance().activity.getString(R.string.game_finished_title), new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), GameContext.getInstance().vertexBufferManager);
		text.g(0.75f);
		c(text);
		
		// Texto de juego terminado
		b_2 text2 = new b_2(halfWidth, 220, GameContext.getInstance().font, GameContext.getInstance().activity.getString(R.string.game_finished), new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), GameContext.getInstance().vertexBufferManager);
		text2.g(0.6f);
		c(text2);
		
		GameContext.getInstance().activity.saveProgress();
		final GameContext gameContext = GameContext.getInstance();
		final org.andengine.opengl.d.e vbom = gameContext.vertexBufferManager;
		
		org.andengine.c.e.c lobbyButton = new org.andengine.c.e.c( halfWidth-200, -20, gameContext.replayRegion , vbom )
		{
			boolean wasPressed = false;
			
			@Override
			public boolean a( org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				// Presionar
				if( pSceneTouchEvent.e() ) 
				{
					if(GameContext.getInstance().clickSound!=null){
						GameContext.getInstance().clickSound.e();
					}
					wasPressed = true;
				}
				else
					if(pSceneTouchEvent.f() && 
							wasPressed == true && active ) 
					{							
						gameContext.camera.a( 0, 1200, 704 );
						gameContext.camera.p = null;
						gameContext.camera.a( 600, 352 );
						gameScene.unload();
						GameContext.getInstance().inputLocked=false;
         				SceneManager.getInstance().showLevel(gameContext.engine,numero);
					}
				return true;
			}       
		};
		
		org.andengine.c.e.c lobbyButton2 = new org.andengine.c.e.c( halfWidth, -20, gameContext.levelSelectRegion , vbom )
		{
			// Per-button flag. The first branch below, which the existing comment calls a press,
			// sets it. Navigation runs only in a later event when the flag is set and the scene is
			// active, so an event that reaches the second check without a prior press does
			// nothing.
			boolean wasPressed = false;
						
			@Override
			public boolean a( org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				
				// Presionar
				if( pSceneTouchEvent.e() ) 
				{ 
					if(GameContext.getInstance().clickSound!=null){
						GameContext.getInstance().clickSound.e();
					}
					wasPressed = true;
				}
				else
					if(pSceneTouchEvent.f() && 
							wasPressed == true && active ) 
					{							
						gameContext.camera.a((org.andengine.b.a.a.a_2) null);
						gameContext.camera.a( 0, 1200, 704 );
						gameContext.camera.p = null;
						gameContext.camera.a( 600, 240 );
						// Selects the world of the finished level, (numero-1)/20, before loading
						// level select; for example, level 41 selects world 2.
						GameContext.getInstance().selectedWorld = (numero-1) / 20;
						GameContext.getInstance().clearState();
						gameScene.unload();
						GameContext.getInstance().inputLocked=false;
						SceneManager.getInstance().loadLevelSelect(gameContext.engine);
					}
				return true;
			}       
		};


		org.andengine.c.e.c lobbyButton3 = new org.andengine.c.e.c( halfWidth+200, -20, gameContext.nextLevelRegion , vbom )
		{
			boolean wasPressed = false;
						
			@Override
			public boolean a( org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				// Presionar
				if( pSceneTouchEvent.e() ) 
				{

					if(GameContext.getInstance().clickSound!=null){
						GameContext.getInstance().clickSound.e();
					}
					wasPressed = true;
				}
				else
					if(pSceneTouchEvent.f() && 
							wasPressed == true && active ) 
					{							
						gameContext.camera.a( 0, 1200, 704 );
						gameContext.camera.p = null;
						gameContext.camera.a( 600, 352 );
						GameContext.getInstance().clearState();
						gameScene.unload();
						GameContext.getInstance().inputLocked=false;
						SceneManager.getInstance().loadLevel(gameContext.engine,numero+1);
					}
				return true;
			}       
		};
		
		
		float xAchievements=halfWidth-60;
		float xLeaderboards=halfWidth+60;

		// With hideButtons set, both Play Games buttons are placed at x -1000, far from their
		// halfWidth-based positions; they are still created, registered and enabled.
		if(GameContext.getInstance().hideButtons){
			xAchievements=-1000;
			xLeaderboards=-1000;
		}





		//Boton a logro
		org.andengine.c.e.c achievementsButton = new org.andengine.c.e.c( xAchievements, 520, gameContext.achievementsRegion , vbom )
		{
			boolean wasPressed = false;
						
			@Override
			public boolean a( org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				
				// Presionar
				if( pSceneTouchEvent.e() ) 
				{ 
					if(GameContext.getInstance().clickSound!=null){
						GameContext.getInstance().clickSound.e();
					}
					wasPressed = true;
				}
				else
					if(pSceneTouchEvent.f() && 
							wasPressed == true) 
					{
						// If the client exists but is not connected, the tap only calls connect();
						// a later tap opens the achievements screen once connected. With no
						// client, the tap does nothing.
						if(GameContext.getInstance().googleApiClient!=null&&GameContext.getInstance().googleApiClient.isConnected()){
							GameContext.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(apiClient) , 1234567);
						}
						else if(GameContext.getInstance().googleApiClient!=null){
							GameContext.getInstance().googleApiClient.connect();
						}
					}
				return true;
			}
		};

		//Boton puntuaciones
		org.andengine.c.e.c leaderboardsButton = new org.andengine.c.e.c( xLeaderboards, 520, gameContext.leaderboardsRegion , vbom )
		{
			boolean wasPressed = false;
						
			@Override
			public boolean a( org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				
				// Presionar
				if( pSceneTouchEvent.e() ) 
				{ 
					if(GameContext.getInstance().clickSound!=null){
						GameContext.getInstance().clickSound.e();
					}
					wasPressed = true;
				}
				else
					if(pSceneTouchEvent.f() && 
							wasPressed == true) 
					{
						// Uses the same connect-then-open pattern as the achievements button; the
						// request codes differ so the activity's result handling can tell the two
						// screens apart.
						if(GameContext.getInstance().googleApiClient!=null&&GameContext.getInstance().googleApiClient.isConnected()){
							GameContext.getInstance().activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(GameContext.getInstance().googleApiClient),123456);
						}
						else if(GameContext.getInstance().googleApiClient!=null){
							GameContext.getInstance().googleApiClient.connect();
						}

					}
				return true;
			}
		};
		
		// Se desactivan los botones hasta que se cumpla el temporizador
		lobbyButton.b(false);
		lobbyButton2.b(false);
		lobbyButton3.b(false);
		achievementsButton.b(false);
		leaderboardsButton.b(false);

		this.c(lobbyButton2);
		achievementsButton.g(0.6f);
		leaderboardsButton.g(0.6f);
		this.c(achievementsButton);
		this.c(leaderboardsButton);
		
		// Registrar botones
		gameScene.a((org.andengine.c.c.d) lobbyButton2);
		gameScene.a((org.andengine.c.c.d) achievementsButton);  // logros
		gameScene.a((org.andengine.c.c.d) leaderboardsButton);  // leaderbords
		
		// Los botones se activan despues de 3 segundos
		this.a(new org.andengine.b.b.b.b(3, new org.andengine.b.b.b.a_2()
		{
			@Override
			public void a(org.andengine.b.b.b.b pTimerHandler) 
			{
				lobbyButton2.b(true); 
				achievementsButton.b(true);
				leaderboardsButton.b(true);
			}
		}));

		// Se coloca esta pantalla segun la posicion de infoGroup
		infoGroup.a((org.andengine.b.a.a.a_2) null);
		infoGroup.p = null;
    	// Positions this scene from infoGroup's coordinates, offset by 80 on the second one.
    	this.b(infoGroup.m(), infoGroup.n()+80);

		if(touchArea!=null)
			gameScene.a((org.andengine.c.c.d) touchArea);
		gameScene.c(this);
	}

}
