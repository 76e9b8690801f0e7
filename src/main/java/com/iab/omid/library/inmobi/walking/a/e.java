/*
 * Subclass whose doInBackground turns the stored JSON into a string and whose onPostExecute hands
 * that string, with the stored number, to the state publisher of each matching ad session.
 */
package com.iab.omid.library.inmobi.walking.a;

import java.util.HashSet;

import org.json.JSONObject;

public class e extends com.iab.omid.library.inmobi.walking.a.a {


    public e(b.b_2 walker, HashSet<String> sessionIds, JSONObject jsonObject, double value) {
        super(walker, sessionIds, jsonObject, value);
    }

    // Hands the state to every active ad session whose id this task holds.
    private void b(String json){
        com.iab.omid.library.inmobi.b.a agent = com.iab.omid.library.inmobi.b.a.a();
        // When a() returns null, no session gets the state, but super.a still runs.
        if(agent != null){
            for (com.iab.omid.library.inmobi.adsession.a adSession : agent.b()){
                if(a_5.contains(adSession.getAdSessionId())){
                    adSession.getAdSessionStatePublisher().b(json, c);
                }
            }
        }
    }

    /**
     * The arguments are ignored, and the string is rebuilt from b_4 on every call.
     */
    protected String a(Object... params) {
        return b_4.toString();
    }

    @Override
    protected void a(String s) {
        // Delivery to the sessions happens before the superclass step.
        b(s);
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
