/*
 * Runs a libGDX game inside an Android activity, with a banner ad laid over the game view and an
 * interstitial ad loaded in the background. On creation it builds the view and both ads, opens one
 * private preferences file, counts the launch and posts a notification. After that the game drives
 * it through the RequestHandler calls. Each save posts a commit to the UI thread. Each get reads
 * the same preferences on the caller's thread, so the save paths and the get paths meet only in
 * that file.
 */
package com.CytaBex.PlantvsGhost;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.CytaBex.PlantvsGhost.assets.LoadingManager;
import com.CytaBex.PlantvsGhost.core.GameStage;
import com.CytaBex.PlantvsGhost.fruitzombie.FruitZombie;
import com.CytaBex.PlantvsGhost.fruitzombie.RequestHandler;
import com.CytaBex.PlantvsGhost.screen.HelpScreen;
import com.CytaBex.PlantvsGhost.screen.PlayScreen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Hosts the game view with an ad banner laid over it, and serves the game's RequestHandler calls
 * for ads, stored progress, sharing and the store page. Most calls hop to the UI thread with
 * runOnUiThread, so callers on other threads can use them; the getters read on the caller's thread.
 */
public class MainActivity extends AndroidApplication implements RequestHandler {

    /**
     * Root view: the game view sits at the bottom and the banner sits on top, so the banner draws
     * over the game.
     */
    RelativeLayout layout;
    View gameView;
    FruitZombie mygame;
    AdView adView;
    InterstitialAd interstitial;
    
    public final static String ADMOB = "ca-app-pub-0000000000000000/0000000000";
    public final static String POPUP = "ca-app-pub-0000000000000000/1111111111";
     
    //admod
    AdRequest adRequest ;
   
    /**
     * Both are set in onCreate from the same file name, and all saves share the one editor.
     */
    SharedPreferences prefs;
	SharedPreferences.Editor editor;
	
	String MY_PREFS_NAME = "my preference";

	/**
	 * Each of these fields is both the cache of the last read and the default passed to prefs.
	 * typeFruit starts at 1, so getTypeFruit returns 1 until a "type" value has been committed.
	 */
	int level = 0;
	int coin = 0;
	int count = 0;
	boolean load_data = false;
	int typeFruit = 1;
	
	/**
	 * False on each new instance, so onCreate counts a launch once per activity instance.
	 */
	boolean check = false;
	int count_fruit = 0;
	
	/**
	 * Item flags default to false, so a get returns false until the matching save has committed
	 * true.
	 */
	boolean catim = false;
	boolean bingo = false;
	boolean ngo = false;
	boolean dua = false;
	boolean toi = false;
	boolean ot = false;
	boolean carot = false;
	boolean xuongrong = false;
	
	AlarmManager am;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		System.setProperty("org.lwjgl.opengl.Display.allowSoftwareOpenGL",
					"true");

		// Must run before setContentView further down, since Android rejects window features
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // On a fresh instance mygame is always null, so this branch runs and sets gameView, which
        // layout.addView just below needs.
        if(mygame == null){  mygame = new FruitZombie(this);
            this.gameView = initializeForView(mygame, true); } 
        
        layout = new RelativeLayout(this);
      layout.addView(gameView);
      adView = new AdView(this);
      adView.setAdUnitId(ADMOB);
      adView.setAdSize(AdSize.BANNER); 
      adView.loadAd(new AdRequest.Builder().build());
      
      RelativeLayout.LayoutParams baner_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      baner_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      baner_params.addRule(RelativeLayout.CENTER_IN_PARENT);
      
      DisplayMetrics banermetrics = new DisplayMetrics();
      banermetrics.setTo(getResources().getDisplayMetrics());
      int banerheight = banermetrics.heightPixels;
      int banerwidth = banermetrics.widthPixels;

      // These checks change only this copy of the DisplayMetrics, not the app's own. baner_params
      // are fixed before this point and stay WRAP_CONTENT.
      if (banerwidth > 400) {
          banermetrics.widthPixels = 300;
      }
      if (banerheight > 50) {
          banermetrics.heightPixels = 50;
      }
    
      layout.addView(adView, baner_params);

      // Loaded once here. showPopUp reloads it only when a show is asked for before it is ready.
      interstitial = new InterstitialAd(MainActivity.this);
      interstitial.setAdUnitId(POPUP);

      AdRequest adRequest = new AdRequest.Builder().build();
      interstitial.loadAd(adRequest);
        
      this.setContentView(layout);
   
    // prefs must be set before getCount on the next line reads from it.
    editor = getApplicationContext().getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
    prefs = getApplicationContext().getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
	// The field count is still 0 here, so on the first launch nothing is stored, getCount returns
	// 0 and 1 is saved. Each later launch stores one more than before.
	count = getCount();
	if(!check){
		  count++;
		  // onCreate runs on the UI thread, and runOnUiThread runs at once when called from that
		  // thread, so this commit happens before the next line.
		  saveCount(count);
	      check = true; }
    // The banner stays invisible until the game calls showAdmob, though its ad was already
    // requested above.
    hideAdmob();
    
    //Notification
    String ns = Context.NOTIFICATION_SERVICE;
    NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

    
    int icon = R.drawable.ic_launcher;
    CharSequence tickerText = "Hello";
    long when = System.currentTimeMillis();


    Context context = getApplicationContext();
    CharSequence contentTitle = "Plant Tsunami";
    CharSequence contentText = "Play game to kill tsunami zombies. Your Friends is fighting !! ";
    Intent notificationIntent = new Intent(this, MainActivity.class);
    // With request code 0 and no flags, tapping the notification opens this activity. onNewIntent
    // then keeps the newest intent.
    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);  

    Notification notification = new Notification.Builder(context).setSmallIcon(icon).setTicker(tickerText)
            .setWhen(when).setContentTitle(contentTitle).setContentText(contentText)
            .setContentIntent(contentIntent).build();
    // Posted on every onCreate with the fixed id HELLO_ID, so it replaces any earlier one instead
    // of adding a second.
    mNotificationManager.notify(HELLO_ID, notification);
}
    
  private void gotoStore(){
	  // Each test below draws a fresh number. Branch one is taken with odds 1/4, branch two 3/16,
	  // branch three 9/64 and branch four 27/256. With odds 81/256 no branch matches and
	  // package_gameShare keeps its previous value.
	  Random r = new Random();
	  if(r.nextInt(4)==0)
		  package_gameShare = "com.kingrush.piratevsarmy";
	  else if (r.nextInt(4)==1)
		  package_gameShare = "com.CytaBex.FootballCup2018";
	  else if (r.nextInt(4)==2)
		  package_gameShare = "com.the.avenger.age.of.ultron.ironmanbaby";
	  else if (r.nextInt(4)==3)
		  package_gameShare = "com.the.avenger.age.of.ultron.ironmanbaby";
	  
  	final Uri uri = Uri.parse("market://details?id=" + package_gameShare);
      final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
      try
        {
            startActivity(goToMarket);
        } catch (final ActivityNotFoundException e)
        {
            // no store app installed, fall back to the browser
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + package_gameShare)));
        }
    }


    @Override
    public void showAdmob() {
        // Views may only be touched on the UI thread, and the game calls this from its own render
        // thread.
        runOnUiThread(new Runnable() {
            public void run() {
                adView.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void showPopUp() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
            	displayInterstitial();
            }
        	
            private void displayInterstitial() {
    	        // If the ad is not ready, this call shows nothing and only starts a new load, so
    	        // the next call may show it.
    	        if (interstitial.isLoaded()) {
    	            interstitial.show();
    	        } else {
    	        	// Prepare the Interstitial Ad Again
        			 AdRequest adRequest = new AdRequest.Builder().build();
        			 interstitial.loadAd(adRequest);
    	        }
    	    }
        	
        });

    }

	/**
	 * The write is posted, so a getCoin on the game thread right after this call may still return
	 * the old value until the commit has run.
	 */
	@Override
	public void saveCoin(final int coin) {
		runOnUiThread(new Runnable() {
            public void run() {
            	editor.putInt("coin", coin);
        	    editor.commit();
            }
        });
	}

	@Override
	public void saveFruit(final int fruit) {
		runOnUiThread(new Runnable() {
            public void run() {
            	editor.putInt("fruit", fruit);
        	    editor.commit();
            }
        });
	}

	@Override
	public int getFruit() {
		// The field doubles as the default, so a missing key leaves it unchanged. The read is
		// done here on the calling thread, so the game's own thread gets the stored value too.
		count_fruit = prefs.getInt("fruit", count_fruit);
		return count_fruit;
	}

	@Override
	public int getCoin(){
		// Same pattern as getFruit. With no stored key, the return value is whatever the field
		// held, 0 for a new instance.
		coin = prefs.getInt("coin", coin);
		return coin; 
	}
	
	@Override
	public int getLevel(){
		level = prefs.getInt("level", level);
		return level; 
	}


	@Override
	public void saveLevel(final int level){
		runOnUiThread(new Runnable() {
			public void run() {
				editor.putInt("level", level);
        	    editor.commit();
        	    
			}
		});
	}

	@Override
	public void saveCount(final int count) {
		runOnUiThread(new Runnable() {
            public void run() {
            	editor.putInt("count", count);
        	    editor.commit();
        	   
            }
        });
	}


	@Override
	public int getCount() {
		// Same pattern as getFruit.
		count=prefs.getInt("count", count);
		return count;
	}
	
	 @Override
	 public void hideAdmob() {
         runOnUiThread(new Runnable() {
             public void run() {
                 adView.setVisibility(View.INVISIBLE);
             }
         });
     }

    @Override
    protected void onStart() {
        super.onStart();
    }

	
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onResume() {
    	// The shared asset manager is cleared before the libGDX backend resumes, but only while
    	// the game stage is onNull.
    	if (FruitZombie.gameStage==GameStage.onNull){
			LoadingManager.assetManager.clear();
		}
    	super.onResume();
    }
   
    @Override
    protected void onPause() {
    	// Called from the UI thread, so the runnable runs at once and both screens are set to
    	// onPAUSE before super.onPause pauses the backend.
    	runOnUiThread(new Runnable() {
			public void run() {
				if(PlayScreen.gameStage!=GameStage.onPAUSE){
					PlayScreen.gameStage = GameStage.onPAUSE;
				}
				if (HelpScreen.gameStage != GameStage.onPAUSE)
					HelpScreen.gameStage = GameStage.onPAUSE;
				
			}
		});
    	super.onPause();
    }

    
    @Override
    public void gotoGooglePlay() {
        // gotoStore starts an activity, so it is moved to the UI thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                gotoStore();
            }
        });

    }
    
	@Override
	public int getTypeFruit() {
		typeFruit=prefs.getInt("type", typeFruit);
		return typeFruit;
	}

	@Override
	public void saveTypeFruit(final int type) {
		runOnUiThread(new Runnable() {
            public void run() {
            	editor.putInt("type", type);
        	    editor.commit();
            }
        });
	}
	
	 @Override
	    public void exitgame() {
	        // finish is posted to the UI thread, so the activity closes after this call returns to
	        // the game.
	        runOnUiThread(new Runnable() {

	            @Override
	            public void run() {
	            	MainActivity.this.finish();
	            }
	        });
	    }

	    /** the back key is ignored */
	    @Override 
	    
	    public void onBackPressed() {
	    }
	
	 protected void exitByBackKey() {

		    new AlertDialog.Builder(getApplicationContext())
		    .setMessage("Do you want to exit application?")
		    .setPositiveButton("Yes",
		        new DialogInterface.OnClickListener() {

		            @Override
		            public void onClick(DialogInterface arg0, int arg1) {
		            finish();
		            }
		        })
		    .setNegativeButton("No",
		        new DialogInterface.OnClickListener() {

		            @Override
		            public void onClick(DialogInterface arg0, int arg1) {
		            }
		        })
		    .show();

		}

	 @Override
	    public void save_item_catim(final boolean i) {
	       
	        runOnUiThread(new Runnable() {
	            public void run() {
	                editor.putBoolean("catim", i);
	                editor.commit();
	            }
	        });
	    }
	    @Override
	    public boolean get_item_catim() {

	        catim = prefs.getBoolean("catim", catim);
	        return catim;
	    }
	    
	    
	    @Override
	    public void save_item_bingo(final boolean i) {
	       
	        runOnUiThread(new Runnable() {
	            public void run() {
	                editor.putBoolean("bingo", i);
	                editor.commit();
	            }
	        });
	    }
	    @Override
	    public boolean get_item_bingo() {

	        bingo = prefs.getBoolean("bingo", bingo);
	        return bingo;
	    }
	    
	    
	    @Override
	    public void save_item_ngo(final boolean i) {
	       
	        runOnUiThread(new Runnable() {
	            public void run() {
	                editor.putBoolean("ngo", i);
	                editor.commit();
	            }
	        });
	    }
	    @Override
	    public boolean get_item_ngo() {

	        ngo = prefs.getBoolean("ngo", ngo);
	        return ngo;
	    }
	    
	    
	    @Override
	    public void save_item_xuongrong(final boolean i) {
	       
	        runOnUiThread(new Runnable() {
	            public void run() {
	                editor.putBoolean("xuongrong", i);
	                editor.commit();
	            }
	        });
	    }
	    @Override
	    public boolean get_item_xuongrong() {

	        xuongrong = prefs.getBoolean("xuongrong", xuongrong);
	        return xuongrong;
	    }
	    
	    @Override
	    public void save_item_carot(final boolean i) {
	       
	        runOnUiThread(new Runnable() {
	            public void run() {
	                editor.putBoolean("carot", i);
	                editor.commit();
	            }
	        });
	    }
	    @Override
	    public boolean get_item_carot() {

	        carot = prefs.getBoolean("carot", carot);
	        return carot;
	    }
	    
	    
	    @Override
	    public void save_item_toi(final boolean i) {
	       
	        runOnUiThread(new Runnable() {
	            public void run() {
	                editor.putBoolean("toi", i);
	                editor.commit();
	            }
	        });
	    }
	    @Override
	    public boolean get_item_toi() {

	        toi = prefs.getBoolean("toi", toi);
	        return toi;
	    }
	    
	    
	    /**
	     * Stored under "dua", which get_item_dua reads back.
	     */
	    @Override
	    public void save_dua(final boolean i) {
	       
	        runOnUiThread(new Runnable() {
	            public void run() {
	                editor.putBoolean("dua", i);
	                editor.commit();
	            }
	        });
	    }
	    @Override
	    public boolean get_item_dua() {

	        dua = prefs.getBoolean("dua", dua);
	        return dua;
	    }
	    
	    @Override
	    public void save_ot(final boolean i) {
	       
	        runOnUiThread(new Runnable() {
	            public void run() {
	                editor.putBoolean("ot", i);
	                editor.commit();
	            }
	        });
	    }
	    @Override
	    public boolean get_item_ot() {

	        ot = prefs.getBoolean("ot", ot);
	        return ot;
	    }

		@Override
		public boolean load_data() {
			// Only the field is read, not the preferences, so the value resets to false for each
			// new activity instance.
			return load_data;
		}

		@Override
		public void save_data(final boolean data) {
			runOnUiThread(new Runnable() {
				public void run() {
					// Set on the UI thread but read by load_data on the caller's thread. The field
					// is not volatile, so the game thread may not see the change at once.
					load_data=data;
				}
			});
		}

		/**
		 * gotoStore overwrites this each time one of its branches matches.
		 */
		public static String package_gameShare = "com.the.avenger.age.of.ultron.ironmanbaby";
		 
		/**
		 * Put into the shared store link by onShare.
		 */
		public static String packageStr = "com.zombiekingdom.plantvstsunami";
		
		public void onShare() {
			// A plain-text share with a store link for packageStr, sent through a chooser so the
			// user picks the app.
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
	        intent.setType("text/plain");
	        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+packageStr);
	        intent.putExtra(Intent.EXTRA_SUBJECT, "download here: ");
	        startActivity(Intent.createChooser(intent, "Share now !"));
	    }

		@Override
		public void shareGame() {
			 // onShare starts an activity, so it is run on the UI thread.
			 runOnUiThread(new Runnable() {
		            public void run() {
		                onShare();
		            }
		        });
		
		}
		
		 private final static String TAG = "Tsunami Alarm";

		    /**
		     * Fixed id for the launch notification, so each post replaces the last.
		     */
		    private static final int HELLO_ID = 1;
}
