package com.lorsarix.appodeal;

import android.app.Activity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.appodeal.ads.utils.Log;

/**
 * Bridges Appodeal rewarded-video and interstitial events to native callbacks. The static fields
 * hold the most recently constructed instance and its activity, and the static methods act on
 * those.
 */
public class mlAppodeal implements RewardedVideoCallbacks, InterstitialCallbacks{
	 private static Activity app = null;
	 static mlAppodeal me;
     static String appId;

	public mlAppodeal(Activity app,String appId,boolean useVideo,boolean useInterstitial) {
		super();
		this.app = app;
		this.me = this;
		this.appId=appId;


        // Bit mask of the ad types to initialize.
        int adTypes=0;
        if(useVideo)
            adTypes|=Appodeal.REWARDED_VIDEO;

        if(useInterstitial)
            adTypes|=Appodeal.INTERSTITIAL;



		Appodeal.setLogLevel(Log.LogLevel.verbose);
		Appodeal.initialize(app,appId, adTypes);
		Appodeal.setRewardedVideoCallbacks(this);
		Appodeal.setInterstitialCallbacks(this);
		
		
		
	}

	public void onResume(){
		if(me!=null)
		{

            // Any RuntimeException from the SDK is swallowed, so it never propagates out of
            // onResume.
            try {
                Appodeal.onResume(app, 0);
            }catch(RuntimeException e){
            }


		}
		
	}
	
	public static boolean isVideoAvailabled(){

		return  Appodeal.isLoaded(Appodeal.REWARDED_VIDEO);
	}

	 public static boolean isInterstitialAvailabled(){

		 return  Appodeal.isLoaded(Appodeal.INTERSTITIAL);
	 }

    public static void playAd() {
		// me stays null until an instance is constructed, so this does nothing before that.
		if(me!=null)
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The show is only attempted when a video is loaded. If none is loaded or show
                // returns false, the native side gets a failed start and then no-offers, in that
                // order.
                if (!Appodeal.isLoaded(Appodeal.REWARDED_VIDEO) || !Appodeal.show(app, Appodeal.REWARDED_VIDEO)) {
                    nativeStartVideo(false);
                    nativeNoOffersVideo();
                }
            }
        });
    }

    public static void showInterstitial() {
    	if(me!=null)
	    	app.runOnUiThread(new Runnable() {
	            @Override
	            public void run() {

	                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
	                    Appodeal.show(app, Appodeal.INTERSTITIAL);
	                }


	            }
	        });
    }



	@Override
	public void onInterstitialFailedToLoad() {
		// Posted to the UI thread so native code receives events on the same thread the show calls
		// run on.
		app.runOnUiThread(new Runnable() {
               @Override
               public void run() {
                        nativeOnInterstitialLoaded(false);
                        
               }
       });
		
	}

	@Override
	public void onInterstitialLoaded(boolean isPrecache) {
		app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                     nativeOnInterstitialLoaded(true);
                     
            }
    });
		
	}

	@Override
	public void onInterstitialShown() {
		
	}

	@Override
	public void onInterstitialClicked() {
		
	}

	@Override
	public void onInterstitialClosed() {
		
	}

	@Override
	public void onRewardedVideoClosed(boolean finished) {
		
	}

	@Override
	public void onRewardedVideoFailedToLoad() {
		app.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                       nativeOnRewardedVideoLoaded(false);
                       
              }
      });
		
	}

	@Override
	public void onRewardedVideoFinished(int amount, String currency) {
		// amount and currency are dropped; native code only learns that the video finished.
		app.runOnUiThread(new Runnable() {
               @Override
               public void run() {
                        nativeFinishedVideo(true);
                        
               }
       });
		
	}

	@Override
	public void onRewardedVideoLoaded() {
		app.runOnUiThread(new Runnable() {
               @Override
               public void run() {
                        nativeOnRewardedVideoLoaded(true);
                        
               }
       });
		
	}

	@Override
	public void onRewardedVideoShown() {
		app.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                       nativeStartVideo(true);
                       
              }
      });
		
	}



	/**
	 * Implemented in the native library, which must be loaded before any of these callbacks fire.
	 */
	public static native void nativeFinishedVideo(boolean success);
    public static native void nativeNoOffersVideo();
    public static native void nativeOnRewardedVideoLoaded(boolean success);
    public static native void nativeOnInterstitialLoaded(boolean success);
    public static native void nativeStartVideo(boolean success);



	public void setTesting(boolean isTesting) {
		Appodeal.setTesting(isTesting);


	}


}
