// Stand-in for the Google Mobile Ads SDK's rewarded video: a load ends later on the main looper,
// and show() plays a video of no length to its end on the main looper.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean closeNextBeforeEnd;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Every load succeeds here. The real ad can fail and call
                // onRewardedVideoAdFailedToLoad instead.
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        final RewardedVideoAdListener watcher = listener;
        final boolean toTheEnd = !closeNextBeforeEnd;
        closeNextBeforeEnd = false;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                watcher.onRewardedVideoAdOpened();
                watcher.onRewardedVideoStarted();
                if (toTheEnd) {
                    watcher.onRewardedVideoCompleted();
                    watcher.onRewarded(new RewardItem() {
                    });
                }
                watcher.onRewardedVideoAdClosed();
            }
        });
    }

    /** For tests only: the next video shown is closed before its end. */
    public void closeNextVideoBeforeEnd() {
        closeNextBeforeEnd = true;
    }
}
