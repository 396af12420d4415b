package com.jalrevel.ysyy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jalrevel.ysyy.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, run by StartApp's main (README's start command) or `mvn test -Dtest=AppStarter`:
 * the stand-in server, SplashActivity from the launcher, its 3 s, MainActivity with its first tab's
 * data; prints the texts on screen and writes target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStarter extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + System.getProperty("ysyy.server"));
        MainActivity main = startApp();
        waitFor("the first tab's courses", () -> screenTexts(main).size() > 6);
        View window = main.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        System.out.println("main screen texts:");
        for (String text : screenTexts(main)) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
