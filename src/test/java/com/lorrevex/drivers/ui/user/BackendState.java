package com.lorrevex.drivers.ui.user;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

/** The backend replacement's state, read through its /_state route. */
public final class BackendState {

    private BackendState() {
    }

    public static JsonObject of(BackendServer server) {
        try (InputStreamReader in = new InputStreamReader(new URL("http://127.0.0.1:" + server.getPort() + "/_state")
                .openConnection(Proxy.NO_PROXY).getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
