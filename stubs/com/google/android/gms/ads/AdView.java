// Stand-in for the Google Mobile Ads SDK's banner: a loaded banner is a plain solid strip.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // No ad is fetched here, unlike the real banner.
        setBackgroundColor(0xFF546E7A);
    }
}
