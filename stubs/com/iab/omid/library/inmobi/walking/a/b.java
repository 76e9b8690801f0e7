// Stand-in for the OMID part of the InMobi SDK (an ad SDK, not rebuilt): just enough for the app's three OMID tasks.
package com.iab.omid.library.inmobi.walking.a;

import android.os.AsyncTask;

import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public abstract class b extends AsyncTask {
    protected final b_2 d;

    public b(b_2 walker) {
        this.d = walker;
    }

    protected void a(String result) {
    }

    public interface b_2 {
        JSONObject b();

        void a(JSONObject state);
    }
}
