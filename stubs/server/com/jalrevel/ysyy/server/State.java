package com.jalrevel.ysyy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in's state: the lists of seed.json as Gson trees (changed in place by the endpoints),
 * plus what only lives while the server runs: tokens and SMS codes.
 */
public class State {

    public final JsonObject data;
    /** access_token -> user id */
    public final Map<String, Integer> tokens = new HashMap<>();
    /** mobile -> the last SMS code sent to it */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** mobiles whose code has been checked by ysVerificationCode */
    public final Set<String> verified = new HashSet<>();

    State() {
        data = read("seed.json");
    }

    /** Adds the lists and values of another seed file beside this class (one per area's *Api). */
    public void seed(String name) {
        for (Map.Entry<String, JsonElement> e : read(name).entrySet()) {
            data.add(e.getKey(), e.getValue());
        }
    }

    private static JsonObject read(String name) {
        try (Reader in = new InputStreamReader(State.class.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(name, e);
        }
    }

    public JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** The first item of the list whose field equals value (compared as text), or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds item to the list with the next free id. */
    public JsonObject add(String list, JsonObject item) {
        int max = 0;
        for (JsonElement e : list(list)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        item.addProperty("id", max + 1);
        list(list).add(item);
        return item;
    }

    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsInt());
        return token;
    }

    public JsonObject userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : find("users", "id", String.valueOf(id));
    }
}
