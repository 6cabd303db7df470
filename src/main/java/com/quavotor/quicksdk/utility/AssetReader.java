/*
 * Reads a whole text asset into one string with CRLF before every line. The result therefore
 * starts with CRLF, and whatever line endings the file had are normalised. It returns null if the
 * asset cannot be opened or read.
 */
package com.quavotor.quicksdk.utility;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public final class AssetReader {

    /**
     * 读取Assets目录下的文件文本
     * 
     * @param context
     *            上下文
     * @param assetFileName
     *            Asset下的文件名称
     * @return 文本内容
     */
    public static String readAssetText(Context context, String assetFileName) {
        try {
            InputStream is = context.getResources().getAssets().open(assetFileName);
            // Bytes are decoded with the platform default charset.
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            LineNumberReader lineReader = new LineNumberReader(br);
            String line = lineReader.readLine();
            String content = "";
            while (line != null) {
                // Each line, already stripped of its terminator, gets a leading CRLF. An empty
                // file yields an empty string, and a file with lines a and b yields CRLF a CRLF b.
                content += "\r\n" + line;
                line = lineReader.readLine();
            }

            lineReader.close();
            br.close();

            return content;

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
