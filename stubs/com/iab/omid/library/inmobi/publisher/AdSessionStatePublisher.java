// Stand-in for the OMID part of the InMobi SDK (an ad SDK, not rebuilt): just enough for the app's three OMID tasks.
package com.iab.omid.library.inmobi.publisher;

public abstract class AdSessionStatePublisher {
    public abstract void a(String state, double timestamp);

    public abstract void b(String state, double timestamp);
}
