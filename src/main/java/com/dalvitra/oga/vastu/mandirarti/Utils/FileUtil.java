/*
 * Places the home-ads cache in the app's external files directory and writes text to a file as
 * UTF-8.
 */
package com.dalvitra.oga.vastu.mandirarti.Utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class FileUtil {
    /**
     * The cached home-ads data, among the app's own files on external storage.
     */
    public static File getHomeAdFile(Context context) {
        return new File(context.getExternalFilesDir(null), "homeads.json");
    }

    /**
     * The file is created or overwritten. try-with-resources closes the writer even when write
     * throws, and the IOException still reaches the caller.
     */
    public static void saveFileToSdCard(File file, String content) throws IOException {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            writer.write(content);
        }
    }
}
