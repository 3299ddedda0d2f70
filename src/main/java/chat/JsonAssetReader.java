/*
 * Reads a text asset through the Context's AssetManager and returns its lines joined into one
 * string, returning whatever was read so far (possibly "") if an IOException occurs.
 */
package chat;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class JsonAssetReader {

    public String getJson(Context context, String fileName) {
        StringBuilder jsonString = new StringBuilder();
        try {
            AssetManager manager = context.getAssets();
             BufferedReader bf = new BufferedReader(new InputStreamReader(
                     manager.open(fileName)));
             String tempBuffer;
             // readLine drops line terminators, so lines are concatenated with no separator
             // between them.
             while((tempBuffer = bf.readLine())!=null){
                jsonString.append(tempBuffer);
             }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonString.toString();
    }
}
