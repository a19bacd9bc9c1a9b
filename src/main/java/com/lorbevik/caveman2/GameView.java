/*
 * Runs one game session on a SurfaceView. Sprite, button and HUD images sit in package-visible
 * fields, and updateTheme swaps the background and road images from a ResourceLoader. Touches and
 * cell queries are turned from screen pixels into Grid columns and rows before they reach
 * GameLogic. A GameStatusHandler goes to each DrawThread the view starts. Static helpers take the
 * view as an argument: they save the high score and fast mode in the "caveman" preferences, open
 * GameoverActivity or finish the activity. Most of them need the activity set through setActivity
 * and GameLogic already created.
 */
package com.lorbevik.caveman2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lorbevik.cav.game.R;
import com.lorbevik.caveman2.engine.GameLogic;
import com.lorbevik.caveman2.engine.Grid;
import com.lorbevik.caveman2.engine.StageInfo;
import com.lorbevik.caveman2.engine.ResourceLoader;

import java.io.IOException;
import java.io.InputStream;

/**
 * SurfaceView for the running game. The constructor decodes every fixed image once. GameLogic is
 * built on the first surfaceChanged, and surfaceChanged starts a fresh DrawThread when none runs.
 * Images are freed only when the surface goes away while the activity no longer reports running.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback{

	public boolean running = false;
	Bitmap bgBitmap;
	Bitmap roadLeft;
	Bitmap roadMid;
	Bitmap roadRight;
	Bitmap fallDownBitmap;
	Bitmap rBin;
	Bitmap aBin;
	Bitmap jBin;
	Bitmap fireEffect;
	Bitmap lifeBitmap;
	Bitmap enemyRunBitmap;
	Bitmap enemyRunBackBitmap;
	Bitmap enemyDropBitmap;
	Bitmap enemyDeadBitmap;
	Bitmap scoreFrame;
	Bitmap smallNumbers;
	Bitmap bloodBitmap;
	Bitmap jumpButton;
	Bitmap fireButton;
	Bitmap jumpEffect;
	Bitmap pauseButton;
	private Bitmap speedButton;
	private Bitmap spareBitmap;
	Bitmap powerButton;
	Bitmap enemyDeadAlias;
	Bitmap roadblock;
	Bitmap effectBitmap;
	Bitmap hurtBitmap;
	private Bitmap pauseInfoBitmap;
	Bitmap screenCounter;
	Bitmap screenCounterNum;
	Bitmap wooBitmap;
	Bitmap foodBitmap;
	Bitmap rideFoodBitmap;
	Bitmap broadswordBitmap;
	Bitmap cloudBitmap;
	Bitmap cloudBitmap2;
	Bitmap powerLine;
	Bitmap powerFire;
	Bitmap dragonFlyBitmap;
	

	private Bitmap lightBitmap;
	Bitmap powerBarTotal;
	Bitmap powerBarFill;
	
	Bitmap extraBitmap;
	Bitmap extraBitmap2;
	Bitmap extraBitmap3;
	Bitmap extraBitmap4;

	Bitmap dartBitmap;
	Bitmap dartPowerBitmap;

	Bitmap fireEffect2;

	Bitmap bgBitmap2;

	Bitmap dragonButton;
	
	Bitmap coinBitmap;
	Bitmap coinDeadBitmap;
	
	Bitmap bFyBin;
	Bitmap bFeBin;
	Bitmap bTaBin;
	Bitmap bossTailWeapon;
	
	Bitmap bossHeadWeapon;
	Bitmap bossHeadWeaponDead;
	Bitmap bossBlood;
	Bitmap bossLife;
	Bitmap bRhBin;
	Bitmap bHtBin;
	Bitmap bgChange;
	//achievement
	Bitmap distanceHintBg;
	Bitmap distanceHintNum;
	Bitmap killBg;
	Bitmap killLevel;
	Bitmap killBonus;
	Bitmap killNum;
	/**
	 * -1 means no theme has been loaded yet, and updateTheme treats it as a change, so its first
	 * call with a GameLogic always loads the background and road images.
	 */
	int	currentTheme = -1;
	
	
	/**
	 * Replaced in surfaceChanged by a new instance when it is null or no longer alive;
	 * surfaceDestroyed stops it and joins it.
	 */
	private DrawThread drawThread;
	private Handler handler;
	MainActivity activity;
	GameLogic gameLogic;
	
	Typeface boldFont;
	private Typeface normalFont;
	private Paint scorePaint;
	Paint infoPaint;
	
	Context context;
	ResourceLoader resourceLoader;
	SharedPreferences prefs;
	
	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		getHolder().addCallback(this);
		// The same handler instance is passed to every DrawThread that surfaceChanged creates.
		handler = new GameStatusHandler(this);
		System.gc();
		
		resourceLoader = new ResourceLoader();
		// Must be initialised here, before updateTheme asks it for theme bitmaps.
		resourceLoader.init(context);
		
		// These asset images come through loadImage, which yields null when the file cannot be
		// opened or decoded; the static draw helpers below skip a null bitmap instead of failing.
		rBin=loadImage("data/r_r.bin");
		jBin=loadImage("data/r_j.bin");
		aBin=loadImage("data/r_a.bin");

		// decodeImage keeps whatever size the resource decoder produces, while loadRawImage
		// rescales to the exact pixel sizes given.
		fallDownBitmap = decodeImage(R.drawable.role_falldown);
		wooBitmap = decodeImage(R.drawable.wooo);
		
		lifeBitmap = decodeImage(R.drawable.role_life_em);
		
		enemyRunBitmap = decodeImage(R.drawable.enemy_run);
		enemyRunBackBitmap = decodeImage(R.drawable.enemy_run_back);
		enemyDropBitmap = decodeImage(R.drawable.enemy_drop);
		enemyDeadBitmap = decodeImage(R.drawable.enemy_dead);
		
		dragonFlyBitmap = decodeImage(R.drawable.dragon_fly);
		
		// Both fields hold the same Bitmap object, not a copy.
		enemyDeadAlias = enemyDeadBitmap;
		// These sizes are fixed pixel dimensions, so these images do not follow screen density;
		// scoreFrame and bloodBitmap take theirs from StageInfo constants.
		scoreFrame = loadRawImage(R.drawable.score_frame, StageInfo.scoreFrameWidth, StageInfo.scoreFrameHeight);
		smallNumbers = decodeImage(R.drawable.numbers_small);
		bloodBitmap =loadRawImage(R.drawable.blood, StageInfo.bloodWidth, StageInfo.bloodHeight);
		jumpButton = decodeImage(R.drawable.btn_jump);
		fireButton = decodeImage(R.drawable.btn_fire);
		pauseButton = loadRawImage(R.drawable.btn_pause, 30, 30);
		speedButton = loadRawImage(R.drawable.btn_speed, 60, 30);
		powerButton = loadRawImage(R.drawable.btn_img_power, 390, 130);
		roadblock = loadRawImage(R.drawable.roadblock, 150, 60);
		
		hurtBitmap = decodeImage(R.drawable.role_hurt);
		pauseInfoBitmap = loadRawImage(R.drawable.pause_info, 168, 63);
		screenCounter = decodeImage(R.drawable.screen_counter);
		screenCounterNum = decodeImage(R.drawable.screen_counter_num);
		foodBitmap = loadRawImage(R.drawable.food, 210, 30);
		rideFoodBitmap = decodeImage(R.drawable.ride_food);

		broadswordBitmap = decodeImage(R.drawable.broadsword);

		dartBitmap = decodeImage(R.drawable.dart);
		dartPowerBitmap = decodeImage(R.drawable.dart_power);
		
		powerLine = decodeImage(R.drawable.power_line2);
		powerFire = decodeImage(R.drawable.power_fire);
		lightBitmap = loadRawImage(R.drawable.light, 110, 55);
        
        powerBarTotal = decodeImage(R.drawable.powerbar_total);
        powerBarFill = decodeImage(R.drawable.powerbar_fill);

        dragonButton = decodeImage(R.drawable.btn_dragon);

        coinBitmap = decodeImage(R.drawable.coin);
        coinDeadBitmap = decodeImage(R.drawable.coin_dead);
        
        bFyBin = loadImage("data/b_fy.bin");
        bFeBin = loadImage("data/b_fe.bin");
        bTaBin = loadImage("data/b_t_a.bin");
        bossTailWeapon = decodeImage(R.drawable.boss_tail_weapon);
        bossHeadWeapon = decodeImage(R.drawable.boss_head_weapon);
        bossHeadWeaponDead = decodeImage(R.drawable.boss_head_weapon_dead);
        
        bRhBin = loadImage("data/b_rh.bin");
        bHtBin = loadImage("data/b_ht.bin");
        bossBlood = decodeImage(R.drawable.boss_blood);
        bossLife = decodeImage(R.drawable.boss_life);
        
        //bg change
        bgChange = decodeImage(R.drawable.bg_change);
        
        //achievement
        distanceHintBg = decodeImage(R.drawable.distance_hint_bg);
        distanceHintNum = decodeImage(R.drawable.distance_hint_num);
        
        killBg = decodeImage(R.drawable.kill_bg);
        killLevel = decodeImage(R.drawable.kill_level);
        killBonus = decodeImage(R.drawable.kill_bonus);
        killNum = decodeImage(R.drawable.kill_num);
		
        boldFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/b.ttf");
		
		normalFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/n.ttf");
		
		// RIGHT alignment makes the x passed to drawText the right edge of the text, so scores of
		// any digit count end at the same place.
		scorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		scorePaint.setColor(Color.YELLOW);
		scorePaint.setStyle(Paint.Style.FILL); 
		scorePaint.setTextSize(16);
		scorePaint.setTextAlign(Paint.Align.RIGHT);
		scorePaint.setTypeface(boldFont);
		
		// No typeface is set, so infoPaint draws with the default font, unlike scorePaint.
		infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		infoPaint.setColor(Color.YELLOW);
		infoPaint.setStyle(Paint.Style.FILL); 
		infoPaint.setTextSize(18);
		infoPaint.setTextAlign(Paint.Align.LEFT);
		
		// GameoverActivity opens the same "caveman" file; this view keeps the highScore and isFast
		// keys in it.
		prefs=context.getSharedPreferences("caveman",Context.MODE_PRIVATE);
		setFocusable(true);
	}
	
	/**
	 * Decodes the raw resource stream without density scaling and rescales it to w by h with
	 * filtering. The decoded source is recycled only when createScaledBitmap returned a different
	 * bitmap, because it hands back the source itself when the size already matches. A failure to
	 * close the stream is ignored.
	 */
	private Bitmap loadRawImage(int id, int w, int h) {
		InputStream is = context.getResources().openRawResource(id);
		Bitmap src = BitmapFactory.decodeStream(is);
		try {
			is.close();
		} catch (IOException e) {
		}
		Bitmap b = Bitmap.createScaledBitmap(src, w, h, true);
		if (b != src)
			src.recycle();
		
		return b;
	}
	
	
	/**
	 * Returns the decoded asset bitmap or null. An exception while opening or decoding returns
	 * null with no log entry. A stream that decodes to null falls through to the log line and is
	 * returned as null.
	 */
	private Bitmap loadImage(String fileName){
		Bitmap b=null;
		
		try {
			InputStream is = context.getAssets().open(fileName);
			b = BitmapFactory.decodeStream(is);
			is.close();
			
			if(b!=null)return b;
			
		} catch (Exception e) {
			return null;
		}
		
		 Log.v("GameView","loadImage():decodeResource() error");
		return b;
	}
	
	/**
	 * Acts only on a non-null bitmap that is not yet recycled, so calling it twice on the same
	 * object does nothing the second time. The field passed in still refers to the recycled bitmap
	 * afterwards.
	 */
	private static void recycleBitmap(Bitmap b) {

		if(b!=null && !b.isRecycled()){
	    	b.recycle();
	    }
	}
	
	/**
	 * The draw is skipped when either argument is null, for example an asset that failed to load
	 * or a theme image not set yet.
	 */
	static void drawBitmap(Canvas canvas, Bitmap bitmap, int x, int y, Paint paint) {
		if (canvas != null && bitmap != null) {
			canvas.drawBitmap(bitmap, x, y, paint);
		}
	}
	
	/**
	 * The caller's src Rect may be rewritten in place by the clamp below, so a Rect reused across
	 * frames keeps the clamped values.
	 */
	static void drawBitmapRegion(Canvas canvas, Bitmap bitmap, Rect src, Rect dst, Paint paint) {
		if (canvas != null && bitmap != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// Non-positive sizes are only logged; the draw still goes ahead.
			if (width <= 0) {
				Log.v("WBC_DEBUG", "WBC_DEBUG:drawBitmap():w=" + width);
			}
			if (height <= 0) {
				Log.v("WBC_DEBUG", "WBC_DEBUG:drawBitmap():h=" + height);
			}
			// clamp the source rectangle to the bitmap's size
			if (src.right > width || src.bottom > height) {
				Log.v("WBC_DEBUG", "WBC_DEBUG:drawBitmap():w=" + width + ",h=" + height);
				// Example with a 100x50 bitmap and src (120,10,160,40): right 160 exceeds 100,
				// left 120 is at least 100 so it becomes 0, top 10 is kept, and the result is
				// (0,10,100,50). The clamped region always reaches the bitmap's right and bottom
				// edges.
				src.set(src.left >= width ? 0 : src.left, src.top < height ? src.top : 0, width, height);
			}
			canvas.drawBitmap(bitmap, src, dst, paint);
		}
	}
	
	/**
	 * The stored highScore is raised only when score beats it. With 900 stored, a score of 1200
	 * stores and sends 1200, while 800 leaves 900. The Intent also carries the game status and
	 * GameLogic's coin count. commit writes synchronously on the calling thread.
	 */
	static void showGameOver(GameView view, int gameStatus, int isFast, int score) {
		view.saveFastMode(isFast);
		if (score > view.getHighScore() && view.prefs.getInt("highScore", 0) < score) {
			view.prefs.edit().putInt("highScore", score).commit();
		}
		Intent intent = new Intent();
		intent.setClass(view.activity, GameoverActivity.class);
		intent.putExtra("gameStatus", gameStatus);
		intent.putExtra("curScore", score);
		intent.putExtra("highScore", view.getHighScore());
		intent.putExtra("collectCoin", view.gameLogic.getCoinCount());
		view.activity.startActivity(intent);
	}
	
	/**
	 * The view's context must be the MainActivity; any other context fails this cast with a
	 * ClassCastException.
	 */
	static void finishActivity(GameView view) {
		((MainActivity) view.context).finish();
	}
	
	/**
	 * Read back under the same key by surfaceChanged when it creates GameLogic, with 0 when the
	 * key was never saved.
	 */
	final void saveFastMode(int isFast){
		prefs.edit().putInt("isFast", isFast).commit();
	}
	
	// drop effect images that the current stage no longer uses
	static void releaseUnusedEffects(GameView view) {
		// fireEffect survives only on stage 2, and the other two survive while StageInfo marks
		// their effect active. Only the references are cleared; nothing is recycled. gameLogic
		// must already exist.
		if (view.gameLogic.stage != 2 && view.fireEffect != null) {
			view.fireEffect = null;
		}
		StageInfo info = view.gameLogic.getStageInfo();
		if (!info.getJumpEffect().isActive() && view.jumpEffect != null) {
			view.jumpEffect = null;
		}
		if (!info.getFireEffect().isActive() && view.fireEffect2 != null) {
			view.fireEffect2 = null;
		}
	}
	
	/**
	 * Returns 0 when no high score has been stored.
	 */
	final int getHighScore(){
		return prefs.getInt("highScore", 0);
	}
	
	final Bitmap decodeImage(int id) {
        return BitmapFactory.decodeResource(context.getResources(), id);
    }
	
	// reload background and road images when the stage theme changes
	static void updateTheme(GameView view) {
		if (view.gameLogic != null) {
			StageInfo info = view.gameLogic.getStageInfo();
			boolean changed = false;
			// After the first load, a reload happens only when StageInfo reports a different
			// theme, so repeated calls within one theme do no work.
			if (view.currentTheme == -1) {
				view.currentTheme = info.getTheme();
				changed = true;
			} else if (view.currentTheme != info.getTheme()) {
				view.currentTheme = info.getTheme();
				changed = true;
			}
			if (changed) {
				// Old theme images are dropped by reference only, not recycled.
				view.bgBitmap = null;
				view.bgBitmap2 = null;
				view.roadLeft = null;
				view.roadMid = null;
				view.roadRight = null;
				int bg1;
				int bg2;
				int left;
				int mid;
				int right;
				// Theme 1 selects the _0 images and theme 2 the _1 images; any other value,
				// including 0, falls to the _2 set.
				if (view.currentTheme == 1) {
					bg1 = R.drawable.bg_0_1;
					bg2 = R.drawable.bg_0_2;
					left = R.drawable.road_0_left;
					mid = R.drawable.road_0_mid;
					right = R.drawable.road_0_right;
				} else if (view.currentTheme == 2) {
					bg1 = R.drawable.bg_1_1;
					bg2 = R.drawable.bg_1_2;
					left = R.drawable.road_1_left;
					mid = R.drawable.road_1_mid;
					right = R.drawable.road_1_right;
				} else {
					bg1 = R.drawable.bg_2_1;
					bg2 = R.drawable.bg_2_2;
					left = R.drawable.road_2_left;
					mid = R.drawable.road_2_mid;
					right = R.drawable.road_2_right;
				}
				view.bgBitmap = view.resourceLoader.getBitmap(bg1);
				view.bgBitmap2 = view.resourceLoader.getBitmap(bg2);
				view.roadLeft = view.resourceLoader.getBitmap(left);
				view.roadMid = view.resourceLoader.getBitmap(mid);
				view.roadRight = view.resourceLoader.getBitmap(right);
			}
		}
	}
	
	/**
	 * Unlike queryCell and updateGame, this reads gameLogic with no null check, so it must not run
	 * before the first surfaceChanged; the same holds for setStage.
	 */
	public final int getStage() {
		return gameLogic.stage;
	}

	/**
	 * Pixel coordinates become a grid column and row through Grid, which surfaceChanged sized from
	 * the surface. Returns 0 until GameLogic exists.
	 */
	public final int queryCell(int x, int y) {
		int cellX = Grid.toColumn(x);
		int cellY = Grid.toRow(y);
		return gameLogic == null ? 0 : gameLogic.getCell(cellX, cellY);
	}
	
	public final void setStage(int stage) {
		gameLogic.stage = stage;
	}
	
	public final void setActivity(MainActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Does nothing until the first surfaceChanged has created GameLogic, so an early tick is
	 * dropped without error.
	 */
	public final void updateGame() {
		if (gameLogic == null) {
			return;
		}
		gameLogic.update();	

	}

	/**
	 * Uses the same pixel-to-cell conversion as queryCell. Touches that arrive before GameLogic
	 * exists are ignored.
	 */
	public final void handleTouch(int x, int y) {
		int cellX = Grid.toColumn(x);
		int cellY = Grid.toRow(y);
		if (gameLogic != null) {
			gameLogic.onTouch(cellX, cellY);			
		}
 	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Built only once per view. Later size changes neither resize Grid nor recreate GameLogic,
		// so game state lasts across the surface being destroyed and recreated.
		if(gameLogic == null){
			Grid.setScreenSize(width + 1, height);
			int isFast = prefs.getInt("isFast", 0);
			gameLogic = new GameLogic(isFast);
		}
		
		// A Java Thread cannot be started twice, so a new DrawThread starts when none is running:
		// after surfaceDestroyed has stopped the previous one, or after it ended the run. A change
		// of a live surface keeps the running thread.
		if(drawThread == null || !drawThread.isAlive()){
			drawThread = new DrawThread(this, holder, getContext(), handler);
			drawThread.setRunning(true);
			drawThread.start();
		}

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The current fast mode is saved on every loss of the surface, so the next GameLogic
		// created from preferences starts with it.
		if(drawThread != null && gameLogic != null){
			saveFastMode(gameLogic.getFastMode());
		}
		
		// Clear the running flag first, then join. Each InterruptedException only triggers another
		// join, so this callback returns only after the thread has ended and no longer draws on
		// the departing surface.
		drawThread.setRunning(false);
		boolean retry = true;
	    while (retry) {
	        try {
	        	drawThread.join();
	            retry = false;
	        } catch (InterruptedException e) {
	            // we will try it again and again...
	        	Log.d("","Surface destroy failure:", e);
	        }
	    }
	    
	    // While the activity still reports running, every bitmap is kept, so the next
	    // surfaceChanged resumes drawing with the images the constructor decoded.
	    if(!activity.isRunning()){
		
		    Log.v("GameView","freeImageRes()...ok");
		    resourceLoader.release();
	        
	        
			bgBitmap = null;
			bgBitmap2 = null;
			roadLeft = null;
			roadMid = null;
			roadRight = null;
			
		   
		    jumpEffect = null;
		    fireEffect2 = null;
		    
		    // Bitmaps freed with explicit checks like this one are also set to null, unlike those
		    // passed to recycleBitmap below, whose fields keep the recycled reference.
		    if(roadblock!=null && !roadblock.isRecycled()){
		    	roadblock.recycle();
		    	roadblock = null; 	
		    }
		    
		    if ( coinBitmap != null && !coinBitmap.isRecycled() )
			{
		    	coinBitmap.recycle();
		    	coinBitmap = null;
			}
			
			if ( coinDeadBitmap != null && !coinDeadBitmap.isRecycled() )
			{
				coinDeadBitmap.recycle();
				coinDeadBitmap = null;
			}

		    if ( rBin != null && !rBin.isRecycled() )
			{
		    	rBin.recycle();
		    rBin = null;
			}
		    
			if ( jBin != null && !jBin.isRecycled() )
			{
				jBin.recycle();
				jBin = null;
			}
			
			if ( aBin != null && !aBin.isRecycled() )
			{
				aBin.recycle();
				aBin = null;
			}
			
			if ( fallDownBitmap != null && !fallDownBitmap.isRecycled() )
			{
				fallDownBitmap.recycle();
				fallDownBitmap = null;
			}
			
			if ( effectBitmap != null && !effectBitmap.isRecycled() )
			{
				effectBitmap.recycle();
				effectBitmap = null;
			}
			
			if ( lifeBitmap != null && !lifeBitmap.isRecycled() )
			{
				lifeBitmap.recycle();
				lifeBitmap = null;
			}
			
			if ( extraBitmap2 != null && !extraBitmap2.isRecycled() )
			{
				extraBitmap2.recycle();
				extraBitmap2 = null;
			}
			
			if ( extraBitmap3 != null && !extraBitmap3.isRecycled() )
			{
				extraBitmap3.recycle();
				extraBitmap3 = null;
			}
			
			if ( extraBitmap4 != null && !extraBitmap4.isRecycled() )
			{
				extraBitmap4.recycle();
				extraBitmap4 = null;
			}
			
				recycleBitmap(enemyRunBitmap);

				recycleBitmap(enemyRunBackBitmap);
			
				recycleBitmap(enemyDropBitmap);
			
				recycleBitmap(enemyDeadBitmap);
	    	
				// This is the same object as enemyDeadBitmap, so this call finds it already
				// recycled and does nothing.
				recycleBitmap(enemyDeadAlias);
				
				recycleBitmap(dragonFlyBitmap);

				recycleBitmap(pauseButton);
				
				recycleBitmap(speedButton);
	    	
				recycleBitmap(jumpButton);
			
				recycleBitmap(fireButton);

				recycleBitmap(powerButton);
						
				recycleBitmap(spareBitmap);
				
				recycleBitmap(scoreFrame);

				recycleBitmap(pauseInfoBitmap);
	    	
				recycleBitmap(smallNumbers);
			
				recycleBitmap(bloodBitmap);
			
				recycleBitmap(fireEffect);

				
				recycleBitmap(hurtBitmap);
			
				recycleBitmap(screenCounter);
			
				recycleBitmap(screenCounterNum);
			
				recycleBitmap(foodBitmap);
				
				recycleBitmap(rideFoodBitmap);
			
				recycleBitmap(broadswordBitmap);
				
				recycleBitmap(dartBitmap);
				
				recycleBitmap(dartPowerBitmap);
								
				recycleBitmap(powerLine);
				
				recycleBitmap(powerFire);
				
				recycleBitmap(lightBitmap);
				
			 	recycleBitmap(powerBarTotal);
			 	
				recycleBitmap(powerBarFill);

				recycleBitmap(dragonButton);

				recycleBitmap(cloudBitmap);
	    	
				recycleBitmap(cloudBitmap2);

				
				if ( bFyBin != null && !bFyBin.isRecycled() )
				{
					bFyBin.recycle();
					bFyBin = null;
				}
				
				
				if ( bFeBin != null && !bFeBin.isRecycled() )
				{
					bFeBin.recycle();
					bFeBin = null;
				}
				
				
				if ( bTaBin != null && !bTaBin.isRecycled() )
				{
					bTaBin.recycle();
					bTaBin = null;
				}
				
				if ( bossTailWeapon != null && !bossTailWeapon.isRecycled() )
				{
					bossTailWeapon.recycle();
					bossTailWeapon = null;
				}

				if ( bossHeadWeapon != null && !bossHeadWeapon.isRecycled() )
				{
					bossHeadWeapon.recycle();
					bossHeadWeapon = null;
				}
				
				
				if ( bossHeadWeaponDead != null && !bossHeadWeaponDead.isRecycled() )
				{
					bossHeadWeaponDead.recycle();
					bossHeadWeaponDead = null;
				}
				
				if ( bRhBin != null && !bRhBin.isRecycled() )
				{
					bRhBin.recycle();
					bRhBin = null;
				}
				
				if ( bHtBin != null && !bHtBin.isRecycled() )
				{
					bHtBin.recycle();
					bHtBin = null;
				}				
				
				recycleBitmap(bossBlood);
				recycleBitmap(bossLife);
				recycleBitmap(bgChange);
				
				recycleBitmap(killBg);
				recycleBitmap(killLevel);
				recycleBitmap(killBonus);
				recycleBitmap(killNum);
				
				System.gc();
	    }
	}
	
}
