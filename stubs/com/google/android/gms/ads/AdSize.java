// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here): it serves no ad.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
