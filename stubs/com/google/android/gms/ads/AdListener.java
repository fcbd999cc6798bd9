// Stand-in for Google Mobile Ads' AdListener: the activities override onAdClosed().
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
