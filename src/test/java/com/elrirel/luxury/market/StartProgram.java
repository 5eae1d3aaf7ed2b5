package com.elrirel.luxury.market;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the stand-in server, then the launcher activity; prints what the screen holds
 * and saves a screenshot to target/screen.png. -Dguide.seen=true starts as after the first launch.
 * Excluded from the test run (surefire excludes); run with -Dtest=StartProgram.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram extends AppTestBase {
    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + server.baseUrl());
        if (Boolean.getBoolean("guide.seen")) {
            guideSeen();
        }
        Activity shown = launch(MainActivity.class);
        // the network-state broadcast Android sends to a new receiver (the home page loads on it)
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent next = shadowOf(shown).getNextStartedActivity();
        if (shown.isFinishing() && next != null) {
            shown = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        System.out.println("screen: " + shown.getClass().getName());
        for (String t : texts(shown.getWindow().getDecorView())) {
            System.out.println("  " + t);
        }
        View root = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
