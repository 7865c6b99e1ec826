/*
 * Wraps a delegate that runs script strings, turning calls and JSON payloads into script text and
 * forwarding listener changes to the delegate while recording each registered name and listener
 * pair in a set. Map parameters are converted to JSON before being sent as events.
 */
package com.google.android.gms.internal.ads;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;

import client.ClientRegistry;

import jsbridge.JsonEvents;

import org.json.JSONException;
import org.json.JSONObject;

public final class ll implements vk, kl {
    public final kl a;
    public final HashSet b;

    @Override
    public final void I(String name, JSONObject json) {
        a(name, json.toString());
    }

    @Override
    public final void a(String function, String args) {
        // Capacity adds 3 for the two parentheses and the semicolon; a("f", "1") yields "f(1);".
        StringBuilder sb = new StringBuilder(function.length() + 3 + args.length());
        sb.append(function);
        sb.append("(");
        sb.append(args);
        sb.append(");");
        q(sb.toString());
    }

    @Override
    public final void b(String name, JSONObject json) {
        JsonEvents.send(this, name, json);
    }

    @Override
    public final void c(String eventName, oj eventListener) {
        this.a.c(eventName, eventListener);
        // SimpleEntry compares key and value, so this removes the pair that d added.
        this.b.remove(new AbstractMap.SimpleEntry(eventName, eventListener));
    }

    @Override
    public final void d(String eventName, oj eventListener) {
        this.a.d(eventName, eventListener);
        this.b.add(new AbstractMap.SimpleEntry(eventName, eventListener));
    }

    @Override
    public final void q(String script) {
        this.a.q(script);
    }

    @Override
    public final void z(String name, Map map) {
        JSONObject json;
        try {
            json = ClientRegistry.instance.jsonConverter.toJson(map);
        } catch (JSONException e) {
            // A failed conversion only logs; the event is dropped.
            at.g("Could not convert parameters to JSON.");
            return;
        }
        b(name, json);
    }

    public ll(kl delegate) {
        this.b = new HashSet();
        this.a = delegate;
    }
}
