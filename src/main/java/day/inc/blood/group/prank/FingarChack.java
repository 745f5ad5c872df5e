/*
 * Runs the scan screen. onCreate puts a banner ad into the adView layout, loads an interstitial
 * that shows itself once loaded, and then wires a touch listener to the scan button. Pressing the
 * button starts a looping sound and two looping frame animations on the scan and ray buttons.
 * Lifting it stops them, pauses the sound and shows a spinner, which is dismissed one second later
 * as Result opens. The MediaPlayer is shared between the listener and onDestroy, which releases
 * it.
 */
package day.inc.blood.group.prank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FingarChack extends Activity {
	
	Button button;
	MediaPlayer mediaPlayer;
    ProgressDialog progressDoalog;
    private InterstitialAd interstitial;
    private ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fingar_chack);
		
		try{
			// All the ad setup sits in one try block; any exception here is caught and ignored, so
			// the sound and touch handling below are still set up.
			AdView bannerAd = new AdView(this);
		    bannerAd.setAdSize(AdSize.SMART_BANNER);
		    bannerAd.setAdUnitId(Constant.BANNER_AD_PUB_ID);
	
		    RelativeLayout adLay = findViewById(R.id.adView);
		    adLay.addView(bannerAd);
		
		    AdRequest adRequest = new AdRequest.Builder().build();
		    bannerAd.loadAd(adRequest);
		    
			interstitial = new InterstitialAd(this);
		    interstitial.setAdUnitId(Constant.INTERSTITIAL_AD_PUB_ID);
		    // The same AdRequest serves both the banner and the interstitial.
		    interstitial.loadAd(adRequest);
		    interstitial.setAdListener(new AdListener() {
		    	
		    	@Override
		        public void onAdLoaded() {
		    		// The interstitial appears as soon as it finishes loading, with no user
		    		// action; a failed load is ignored.
		    		if (interstitial.isLoaded()) {
		    			interstitial.show();
		    	    }
		    	}
		    	
		        @Override
		        public void onAdFailedToLoad(int errorCode) {
		        	
		        }
		    });
		}
		catch(Exception e){}
		
		mediaPlayer = MediaPlayer.create(this, R.raw.scanning);
		// Looping keeps the scan sound going for as long as the button is held.
		mediaPlayer.setLooping(true);

		Button btn_ray = findViewById(R.id.btn_ray);
		Button btn_scan = findViewById(R.id.btn_scan);
		
		btn_scan.setOnTouchListener(new View.OnTouchListener() {

			  // The animations that ACTION_DOWN starts, held so that ACTION_UP stops the same ones.
			  AnimationDrawable animation;
			  AnimationDrawable animation2;

			  Handler handle = new Handler()
			  {
			      @Override
			      public void handleMessage(Message msg) {

			          super.handleMessage(msg);
			          progressDoalog.incrementProgressBy(1);
			          
			      }                   
			  };               

			  @Override
			  @SuppressLint("ClickableViewAccessibility")
			  public boolean onTouch(View view, MotionEvent event) {
				  
				  
			  if(event.getAction() == MotionEvent.ACTION_DOWN) {
				  
				  // Both animations are rebuilt on every press.
				  animation = new AnimationDrawable();
				  animation2 = new AnimationDrawable();
				  
				  // The sound starts only when it is not already playing. After the pause on
				  // release, start resumes from where the sound stopped rather than from the
				  // beginning.
				  if(!mediaPlayer.isPlaying()){
					  
					    mediaPlayer.start();
					    
				  		}
				  
				    // Sixteen frames at 200 ms each give a 3.2 second cycle, which repeats because
				    // setOneShot is false.
				    animation.addFrame(getResources().getDrawable(R.drawable.a), 200);
				    animation.addFrame(getResources().getDrawable(R.drawable.b), 200);
				    animation.addFrame(getResources().getDrawable(R.drawable.c), 200);
				    animation.addFrame(getResources().getDrawable(R.drawable.d), 200);
				    animation.addFrame(getResources().getDrawable(R.drawable.e), 200);
				    animation.addFrame(getResources().getDrawable(R.drawable.f), 200);
				    animation.addFrame(getResources().getDrawable(R.drawable.g), 200);
				    animation.addFrame(getResources().getDrawable(R.drawable.h), 200);
				    animation.addFrame(getResources().getDrawable(R.drawable.i), 200);
				    animation.addFrame(getResources().getDrawable(R.drawable.j), 200);
				    animation.addFrame(getResources().getDrawable(R.drawable.k), 200);
				    animation.addFrame(getResources().getDrawable(R.drawable.l), 200);
				    animation.addFrame(getResources().getDrawable(R.drawable.m), 200);
				    animation.addFrame(getResources().getDrawable(R.drawable.n), 200);
				    animation.addFrame(getResources().getDrawable(R.drawable.o), 200);
				    animation.addFrame(getResources().getDrawable(R.drawable.p), 200);
				    
				    animation.setOneShot(false);

				  // The animation becomes the scan button's background, replacing whatever
				  // background it had.
				  btn_scan.setBackgroundDrawable(animation);

				  // start the animation!
				  animation.start(); 
				  
				  
				  
				  /////////// ANIMATION 2 //////////
				  
				  animation2.addFrame(getResources().getDrawable(R.drawable.ray_1), 200);
				  animation2.addFrame(getResources().getDrawable(R.drawable.ray_2), 200);
				  animation2.addFrame(getResources().getDrawable(R.drawable.ray_3), 200);
				  animation2.addFrame(getResources().getDrawable(R.drawable.ray_4), 200);
				  animation2.addFrame(getResources().getDrawable(R.drawable.ray_5), 200);
				  animation2.addFrame(getResources().getDrawable(R.drawable.ray_6), 200);
				  animation2.addFrame(getResources().getDrawable(R.drawable.ray_9), 200);
				  animation2.addFrame(getResources().getDrawable(R.drawable.ray_10), 200);
				  animation2.addFrame(getResources().getDrawable(R.drawable.ray_11), 200);
				  animation2.addFrame(getResources().getDrawable(R.drawable.ray_12), 200);
				  animation2.addFrame(getResources().getDrawable(R.drawable.ray_13), 200);
				  animation2.addFrame(getResources().getDrawable(R.drawable.ray_14), 200);
				  
				  // Twelve ray frames at 200 ms each loop every 2.4 seconds on the ray button.
				  animation2.setOneShot(false);

				  btn_ray.setBackgroundDrawable(animation2);

				  // start the animation!
				  animation2.start(); 
				  
			  }	
			 
			  // Release stops the animations built on the last press and pauses the sound rather
			  // than stopping it, so the next press can resume it.
			  if(event.getAction()== MotionEvent.ACTION_UP){
				  animation.stop();
				  animation2.stop();
				  mediaPlayer.pause();
				  // A new dialog is created on every release and kept in the field so that
				  // onDestroy can dismiss it.
				  progressDialog = new ProgressDialog(FingarChack.this);
		            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		            progressDialog.setTitle("Loading...");
		            progressDialog.setMessage("Chack your fingar, please wait...");
		            // The user cannot cancel the dialog; it is dismissed as Result opens.
		            progressDialog.setCancelable(false);
		            progressDialog.setIndeterminate(false);
		            progressDialog.setMax(100);
		            progressDialog.setProgress(0);
		            progressDialog.show();
		            
		            // Result opens one second after release; that delay is the only time the
		            // spinner is visible.
		            Handler mHand = new Handler ();
					mHand.postDelayed(new Runnable () {

						@Override
						public void run() {

							Intent iResult = new Intent(FingarChack.this, Result.class);
							startActivity(iResult);
							progressDialog.dismiss();

						}
					}, 1000);
				  
			  }
			  // Returning false passes the event on to the button's own handling. Because a Button
			  // is clickable it takes the press, so this listener still receives the matching
			  // ACTION_UP.
			  return false;
			    
			  }
			});
	}
	
	@Override
	public void onBackPressed() {
		
		finish();
		super.onBackPressed();
		
	}
	
	@Override
	protected void onDestroy() {
		
		// Leaving during the one-second wait closes the spinner with the screen.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// Releases the player created in onCreate; it must not be used after this.
		mediaPlayer.release();
		super.onDestroy();
		
	}

}
