/*
 * Loads and shows AdMob banner, interstitial and rewarded video ads for an activity, and ties
 * rewarded videos to quiz state. Interstitials that fail to load fall back to a StartApp
 * full-screen ad through the StartApp helper built in each constructor. showRewardAdd unlocks a
 * category: completing the video writes the reward to the database, and closing it reads that
 * value back to decide whether to open the next screen. showRewardAnswer instead sets an in-memory
 * flag on completion and reveals the answer in a dialog on close. Both reward flows share the
 * rewardedVideoAd field and the listener set on it.
 */
package com.torsalor.appClasses;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.torsalor.paheliquizhindi.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AddMob {
    Activity mContext;
    /**
     * Set to 100 when a video started by showRewardAnswer completes and never reset in this class,
     * so later closes on the same instance also show the answer.
     */
    int AnswerReward = 0;
    InterstitialAd mInterstitialAd;
    String dId;
    AdView mAdView;
    private RewardedVideoAd rewardedVideoAd;
    private String android_id;
    StartApp startApp;

    public AddMob(Activity mContext) {
        this.mContext = mContext;
        startApp = new StartApp(mContext);

    }

    public AddMob(Activity mContext, AdView mAdView) {
        this.mContext = mContext;
        this.mAdView = mAdView;
        startApp = new StartApp(mContext);
    }

    /**
     * Needs the two-argument constructor; with the one-argument one mAdView stays null and loadAd
     * throws.
     */
    public void bannerAdd() {
        AdRequest request = new AdRequest.Builder().addTestDevice("E958F7EBFE388F82798C43CD0E923E26").build();
        mAdView.loadAd(request);
    }

    /**
     * A new interstitial is built on each call and shown as soon as it loads, so one call is
     * enough to put an ad on screen.
     */
    public void showFullAdd() {

        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mContext.getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("E958F7EBFE388F82798C43CD0E923E26").build();

        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                startApp.showFullAdd();
            }
        });
    }


    /**
     * The listener is attached before loading so no callback is missed; the SDK hands back a
     * shared rewarded ad object, so a later showRewardAnswer call replaces this listener.
     */
    public void showRewardAdd(final String cat_id, final Intent intent) {
        MobileAds.initialize(mContext, mContext.getString(R.string.ad_unit_id));
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mContext);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                if (rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                dbHelper db = new dbHelper(mContext, mContext.getString(R.string.app_db));
                db.open_database();
                int reward = db.getCatagoryReward(cat_id);
                db.close_database();
                if (reward == 50) {
                    mContext.startActivity(intent);
                }
                mContext.finish();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Toast.makeText(mContext, "on Rewarded Video Ad Failed To Load Try Again", Toast.LENGTH_SHORT).show();
            }

            // Stores the unlock before the close callback reads it back.
            @Override
            public void onRewardedVideoCompleted() {
                dbHelper db = new dbHelper(mContext, mContext.getString(R.string.app_db));
                db.open_database();
                db.updateReward(cat_id);
                db.close_database();
            }
        });

        loadRewardedVideoAd();
    }

    private void loadRewardedVideoAd() {
        AdRequest request = new AdRequest.Builder().
                addTestDevice("E958F7EBFE388F82798C43CD0E923E26").build();
        rewardedVideoAd.loadAd(mContext.getString(R.string.ad_unit_id),
                request);
    }

    /**
     * Same load-then-show flow as showRewardAdd, but the outcome lives in AnswerReward rather than
     * the database.
     */
    public void showRewardAnswer(final String Answer) {

        MobileAds.initialize(mContext, mContext.getString(R.string.ad_unit_id));
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mContext);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                if (rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                AlertDialog.Builder adb = new AlertDialog.Builder(mContext);
                adb.setCancelable(true);
                adb.setTitle("");
                // Example: after a completed video the message is answer_of_this, a space, the
                // answer, a space and end; otherwise it is complete_video.
                adb.setMessage(AnswerReward == 100 ? mContext.getString(R.string.answer_of_this) + " " + Answer + " " + mContext.getString(R.string.end) : mContext.getString(R.string.complete_video));
                adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog ad = adb.create();
                ad.show();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
            }

            @Override
            public void onRewardedVideoCompleted() {
                //set the reward on video completed
                AnswerReward = 100;
            }
        });

        loadRewardedVideo();
    }

    private void loadRewardedVideo() {
        AdRequest request = new AdRequest.Builder().
                addTestDevice("E958F7EBFE388F82798C43CD0E923E26").build();
        rewardedVideoAd.loadAd(mContext.getString(R.string.ad_unit_id),
                request);
    }
}
