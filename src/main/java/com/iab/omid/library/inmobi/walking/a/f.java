package com.iab.omid.library.inmobi.walking.a;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

public class f extends com.iab.omid.library.inmobi.walking.a.a {


    public f(b.b_2 walker, HashSet<String> sessionIds, JSONObject jsonObject, double value) {
        super(walker, sessionIds, jsonObject, value);
    }

    // Hands the state to every active ad session whose id this task holds.
    private void b(String json) {
        com.iab.omid.library.inmobi.b.a agent = com.iab.omid.library.inmobi.b.a.a();
        if (agent != null) {
            for (com.iab.omid.library.inmobi.adsession.a adSession : agent.b()) {
                if (a_5.contains(adSession.getAdSessionId())) {
                    adSession.getAdSessionStatePublisher().a(json, c);
                }
            }
        }
    }

    // Returns null when the state has not changed since the last one sent.
    protected String a(Object... params) {
        // The check runs before d.a(b_4), so it compares against what d held before this call.
        if(com.iab.omid.library.inmobi.d.b.b(b_4, d.b())){
            return null;
        }

        d.a(b_4);
        return b_4.toString();
    }

    @Override
    protected void a(String s) {
        // A null result means there is nothing to send. isEmpty is true for both null and "", so
        // no session is called in that case.
        if(!TextUtils.isEmpty(s)){
            b(s);
        }
        // Runs even when nothing was sent, so the superclass step is never skipped.
        super.a(s);
    }

    @Override
    protected Object doInBackground(Object[] os) {
        return a(os);
    }

    @Override
    protected void onPostExecute(Object o) {
        a((String) o);
    }
}
