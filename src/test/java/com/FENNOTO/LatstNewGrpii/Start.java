/*
 * Renders the first screen once with Robolectric's native graphics, so drawing yields real pixels.
 * It sets up MainActivity and prints the action bar title and the name on each tile that is laid
 * out. It then draws the window's decor view into a bitmap of the same size and writes it out as a
 * PNG.
 */
package com.FENNOTO.LatstNewGrpii;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here: `mvn -q test -Dtest=Start`. It opens
 * MainActivity, prints what the screen shows and saves it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        RecyclerView tiles = activity.findViewById(R.id.rec);
        // getChildCount counts only the tiles laid out on screen, so fewer names than the adapter
        // holds may print.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            System.out.println("Tile: " + ((TextView) tiles.getChildAt(i).findViewById(R.id.name)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
