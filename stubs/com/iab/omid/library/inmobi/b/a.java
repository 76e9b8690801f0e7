// Stand-in for the OMID part of the InMobi SDK (an ad SDK, not rebuilt): just enough for the app's three OMID tasks.
package com.iab.omid.library.inmobi.b;

import java.util.ArrayList;
import java.util.Collection;

/** The registry of active ad sessions; there are none here. */
public class a {
    private static final a INSTANCE = new a();
    private final Collection<com.iab.omid.library.inmobi.adsession.a> sessions = new ArrayList<>();

    public static a a() {
        return INSTANCE;
    }

    public Collection<com.iab.omid.library.inmobi.adsession.a> b() {
        return sessions;
    }
}
