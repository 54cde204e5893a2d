/*
 * readText loads a whole file as UTF-8. findRecord pulls one level's counts out of that text.
 * toJson builds the object for a single level.
 */
package io;

import data.WinLoss;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

// The local stats file: {<level>: {wins, losses, total}}.
public final class JsonFiles {
    public static String readText(File file) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // The buffer is sized from the file length cast to int.
            byte[] bytes = new byte[(int) file.length()];
            in.readFully(bytes);
            return new String(bytes, "UTF-8");
        } catch (IOException e) {
            // Any read failure, including a missing file, returns an empty string, which
            // findRecord turns into zero counts.
            return "";
        }
    }

    public static WinLoss findRecord(String json, String key) {
        WinLoss record = new WinLoss();
        try {
            JSONObject entry = new JSONObject(json).getJSONObject(key);
            record.wins = entry.getInt("wins");
            record.losses = entry.getInt("losses");
            record.total = entry.getInt("total");
        } catch (JSONException e) {
        }
        return record;
    }

    public static Object toJson(WinLoss record) throws JSONException {
        return new JSONObject().put("wins", record.wins).put("losses", record.losses).put("total", record.total);
    }
}
