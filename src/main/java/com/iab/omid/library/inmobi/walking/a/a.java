/*
 * Abstract base that keeps a walker for the superclass, plus a session id set, a JSON object and a
 * number for subclasses.
 */
package com.iab.omid.library.inmobi.walking.a;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class a extends b {

    protected final HashSet<String> a_5;
    protected final JSONObject b_4;
    protected final double c;

    public a(b.b_2 walker, HashSet<String> sessionIds, JSONObject jsonObject, double value) {
        super(walker);
        // Copies the set, so later changes to the caller's set do not change which sessions match.
        this.a_5 = new HashSet<String>(sessionIds);
        this.b_4 = jsonObject;
        this.c = value;
    }
}
