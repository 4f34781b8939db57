/*
 * Initialises the StartApp SDK with the app id from resources, with splash ads turned off, and
 * shows its full-screen ad on request; AddMob uses it as the fallback.
 */
package com.torsalor.appClasses;

import android.content.Context;

import com.torsalor.paheliquizhindi.R;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class StartApp {

    Context mContext;

    public StartApp(Context context) {
        this.mContext = context;
        StartAppSDK.init(mContext, mContext.getResources().getString(R.string.StartAppId), true);
        StartAppAd.disableSplash();
    }

    public void showFullAdd() {
        StartAppAd.showAd(mContext);
    }

}
