package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the ad network SDK's banner: a strip of its size that stays empty, since no ad is served. */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(adSize.height * context.getResources().getDisplayMetrics().density)));
    }

    /**
     * Requests nothing, unlike the SDK's loadAd, which fetches a banner.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
