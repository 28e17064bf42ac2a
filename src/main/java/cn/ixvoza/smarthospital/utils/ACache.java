/*
 * Writes each JSONArray as the UTF-8 text of one file, named by its key, in an ACache folder under
 * the app's files. put overwrites that file, and getAsJSONArray reads it back whole and parses it.
 * I/O and parse failures are printed and swallowed: after a failed put the file may be missing or
 * partial, and a failed get returns null.
 */
package cn.ixvoza.smarthospital.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A small cache of JSON arrays by key, one file per key in the app's files, so it survives a restart.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    /**
     * Every call makes a new instance over the same folder; mkdirs changes nothing when the folder
     * already exists.
     */
    public static ACache get(Context context) {
        File dir = new File(context.getFilesDir(), "ACache");
        dir.mkdirs();
        return new ACache(dir);
    }

    public void put(String key, JSONArray value) {
        // The key is used unchanged as the file name, and an existing file is truncated and
        // rewritten.
        try (FileOutputStream out = new FileOutputStream(new File(dir, key))) {
            out.write(value.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The array stored under key, or null when there is none.
     */
    public JSONArray getAsJSONArray(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized to the file's length. The loop keeps reading because one read
            // may return fewer bytes, and it stops at end of stream, so only the n bytes actually
            // read are decoded.
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
            return new JSONArray(new String(data, 0, n, "UTF-8"));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
