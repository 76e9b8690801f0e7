// Stand-in for the OMID part of the InMobi SDK (an ad SDK, not rebuilt): just enough for the app's three OMID tasks.
package com.iab.omid.library.inmobi.adsession;

import com.iab.omid.library.inmobi.publisher.AdSessionStatePublisher;

public abstract class a {
    public abstract String getAdSessionId();

    public abstract AdSessionStatePublisher getAdSessionStatePublisher();
}
