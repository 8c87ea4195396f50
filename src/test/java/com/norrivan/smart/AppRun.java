package com.norrivan.smart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrivan.smart.testing.Hosts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app as its users start it, under Robolectric (the host): starts the stand-ins of the
 * hosts, signs in, launches the manifest's launcher and shows the tab named by -Dtab
 * (home, scene, mall or profile). It prints the texts the screen shows and saves a picture of
 * it as target/app-TAB.png. Not part of the test suite: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {
    static final String[] TABS = {"home", "scene", "mall", "profile"};
    static final int[] TAB_IDS = {R.id.tv_tab_home, R.id.tv_tab_scene, R.id.tv_tab_mall, R.id.tv_tab_profile};

    @Test
    public void run() throws Exception {
        String tab = System.getProperty("tab", "home");
        Activity main = launch();
        showTab(main, tab);
        System.out.println("== " + main.getClass().getSimpleName() + ", tab " + tab + " ==");
        for (String text : texts(main.getWindow().getDecorView())) {
            System.out.println(text);
        }
        File png = new File("target/app-" + tab + ".png");
        save(main.getWindow().getDecorView(), png);
        System.out.println("== picture: " + png.getAbsolutePath());
    }

    @After
    public void tearDown() throws InterruptedException {
        Hosts.stop();
    }

    /** Starts the hosts, signs in and launches the launcher activity (Hosts.online); lets the screen settle. */
    public static Activity launch() throws Exception {
        Hosts.start();
        Hosts.signIn();
        Activity main = Hosts.online().get();
        settle();
        return main;
    }

    /** Taps the tab's button as a person would. */
    public static void showTab(Activity main, String tab) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i].equals(tab)) {
                main.findViewById(TAB_IDS[i]).performClick();
            }
        }
        settle();
    }

    /** Lets the replies of the stand-ins arrive and the screen lay out. */
    static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            Hosts.await(() -> true, 100);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The texts that the activity's window shows, in layout order. */
    public static List<String> texts(Activity activity) {
        settle();
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void save(View root, File png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
