package com.norrivan.smart.views.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mylhyl.zxing.scanner.ScannerView;
import com.norrivan.smart.R;
import com.norrivan.smart.testing.Hosts;
import com.norrivan.smart.views.MainActivity;
import com.norrivan.smart.views.ShareActivity;
import com.norrivan.smart.views.profile.ScanQRcodeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test support for the home, profile and mall screens: a signed-in app against the hosts, clicks
 * as a user makes them, list rows, the popup menus, started screens and QR codes.
 */
public final class AreaTesting {
    private AreaTesting() {
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the hosts with fresh records and signs the demo user in. */
    public static void signIn() throws Exception {
        Hosts.start();
        Hosts.reset();
        Hosts.signIn();
    }

    /** Opens a screen as the app does (the intent may be null); close() closes it. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        if (screen == MainActivity.class) {
            // The start-up requests end and the home tab connects the device cloud.
            Hosts.settle();
        }
        return controller;
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return launch(screen, intent).get();
    }

    /** Closes the screens the test opened, as the app closes them, then the test's services. */
    public static void close() throws Exception {
        // Replies still on their way land on open screens, as they would while the user looks.
        long settled = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > settled);
        for (ActivityController<?> screen : opened) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // the app finished it already
            }
        }
        opened.clear();
        Hosts.stop();
    }

    public static void await(java.util.function.BooleanSupplier condition) {
        Hosts.await(condition, 5000);
    }

    /** A click, then the main looper: ButterKnife lets one click through per loop. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void longClick(View view) {
        view.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user pulls the layout down: its spinner shows and its refresh listener runs. */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The item view at the position, once the list's window is laid out on a phone's screen. */
    public static View row(RecyclerView list, int position) {
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The number of items of the list's adapter, or -1 while it has none. */
    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** A view of the popup window shown last. */
    public static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** The screen started last, from any screen or the application. */
    public static Intent started() {
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = i;
        }
        return last;
    }

    public static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Adds a record to the cloud's collection. */
    public static JSONObject record(String collection, String json) {
        JSONObject record = JSON.parseObject(json);
        Hosts.cloud.records(collection).add(record);
        return record;
    }

    /** The user of that email, signed in on their phone, scans the code that the share screen shows. */
    public static void scan(Intent share, String email) throws Exception {
        ImageView code = (ImageView) open(ShareActivity.class, share).findViewById(R.id.iv_share_qrcode);
        String text = qrText(((BitmapDrawable) code.getDrawable()).getBitmap());
        Hosts.signIn(email);
        ScanQRcodeActivity scan = open(ScanQRcodeActivity.class, null);
        ((ScannerView) scan.findViewById(R.id.scanner_view)).decode(text);
        await(scan::isFinishing);
    }

    /** The text of the QR code in the bitmap, read as drawn (no camera), which some codes need. */
    public static String qrText(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
