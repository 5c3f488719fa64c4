package com.solroto.weiguan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a person would from the launcher: `mvn -q test -Dtest=LaunchApp`
 * (-Dweiguan.server=URL uses a server already running; -Dapp.run.ms sets how long the app runs).
 * Prints what the screen shows and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        System.out.println("server: " + AppRunner.startServer());
        AppRunner runner = new AppRunner();
        Activity screen = runner.launch();
        AppRunner.idle(Long.getLong("app.run.ms", 3000L));
        screen = runner.current();
        View root = screen.getWindow().getDecorView();
        System.out.println("---- screen of " + screen.getClass().getSimpleName() + " ----");
        System.out.print(AppRunner.texts(root));
        if (AppRunner.lastToast() != null) {
            System.out.println("toast: " + AppRunner.lastToast());
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("build.dir", "target"), "screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png);
    }
}
