// Stand-in for the OMID part of the InMobi SDK (an ad SDK, not rebuilt): just enough for the app's three OMID tasks.
package com.iab.omid.library.inmobi.d;

import org.json.JSONObject;

public final class b {
    private b() {
    }

    /** Whether both states hold the same content. */
    public static boolean b(JSONObject first, JSONObject second) {
        return first == null ? second == null : second != null && first.toString().equals(second.toString());
    }
}
