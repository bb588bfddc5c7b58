/*
 * Drives the identity-upload screens: it reaches the upload page through the mine tab and the
 * identity-way page, answers each slot's gallery request with a real PNG served through a faked
 * content-resolver row, and checks the thumbnails, delete buttons and slot state that result.
 * galleryImage writes the file and registers the cursor, pick chains that with the slot click and
 * the returned result, and thumbnail reads back what a slot shows. Each pick needs its own colour,
 * since the colour names both the file and the uri.
 */
package com.lorrotra.fund;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrotra.fund.activity.MyIdentUpActivity;
import com.lorrotra.fund.activity.MyIdentWayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Decodes the picked files for real; Robolectric then needs --add-opens=java.base/java.io=ALL-UNNAMED.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyIdentTest extends AppTestBase {

    /**
     * Walks the view tree depth first and clicks every TextView whose whole text equals the
     * string, not just the first, so a label that appears twice would be clicked twice.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Answers the gallery request of a slot with an image file of the given colour, the way a
     * gallery does: a content uri whose _data column holds the file's path.
     */
    private static void pick(MyIdentUpActivity up, int slot, int color, int w, int h) throws Exception {
        // The uri and its cursor are set up before the click, so they are in place when the result
        // arrives.
        Uri uri = galleryImage(up, color, w, h);
        up.findViewById(slot).performClick();
        // Taking the request consumes it, and receiveResult below gets that same intent so
        // Robolectric can match it to the request code the activity used.
        Intent request = shadowOf(up).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadowOf(up).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static Uri galleryImage(Activity a, int color, int w, int h) throws Exception {
        // The file is named from the colour in hex, so each colour lands in its own file and no
        // pick overwrites another's image.
        File file = new File(a.getFilesDir(), Integer.toHexString(color) + ".png");
        Bitmap image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so decoded pixels keep the exact
            // colour the assertions compare.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.parse("content://gallery.example/images/" + Integer.toHexString(color));
        // The fake cursor answers only what a path lookup needs: a first row, index 0 for the
        // _data column and -1 for any other, and the file path for any string read.
        shadowOf(a.getContentResolver()).setCursor(uri, new BaseCursor() {
            public boolean moveToFirst() { return true; }
            public int getColumnIndex(String column) { return column.equals("_data") ? 0 : -1; }
            public String getString(int column) { return file.getPath(); }
            public void close() { }
        });
        return uri;
    }

    private static Bitmap thumbnail(Activity a, int id) {
        // Casts to BitmapDrawable, which holds once an image has been picked into the slot; an
        // empty slot showing its add icon may not pass this cast.
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void twoPickedImagesShowAsThumbnailsAndDeleteRemovesOne() throws Exception {
        MainActivity main = MineTabTest.mineTab("wangxf01", "Fund2025a", "43,570.30");
        main.findViewById(R.id.my_check).performClick();
        // Each screen is built from the intent the previous one started, so its extras reach the
        // next activity as on a device.
        MyIdentWayActivity way = Robolectric.buildActivity(MyIdentWayActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        way.findViewById(R.id.img01).performClick();
        // The upload page only starts after the dialog opened by the first way option is confirmed
        // through this button.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        MyIdentUpActivity up = Robolectric.buildActivity(MyIdentUpActivity.class, shadowOf(way).getNextStartedActivity()).setup().get();

        pick(up, R.id.img01, Color.RED, 400, 300);
        pick(up, R.id.img02, Color.BLUE, 300, 400);
        Bitmap second = thumbnail(up, R.id.img02);
        // The assertions expect the longer side scaled to 100 pixels: 400x300 gives 100x75,
        // 300x400 gives 75x100, and (50, 50) lies inside both.
        assertEquals(100, thumbnail(up, R.id.img01).getWidth());
        assertEquals(Color.RED, thumbnail(up, R.id.img01).getPixel(50, 50));
        assertEquals(100, second.getHeight());
        assertEquals(Color.BLUE, second.getPixel(50, 50));
        assertEquals(View.VISIBLE, up.findViewById(R.id.del02).getVisibility());

        // Deleting slot one shifts the second image down: the same Bitmap object now fills slot
        // one, its delete stays visible, and slot two's delete hides.
        up.findViewById(R.id.del01).performClick();
        assertSame(second, thumbnail(up, R.id.img01));
        assertEquals(View.VISIBLE, up.findViewById(R.id.del01).getVisibility());
        assertEquals(View.GONE, up.findViewById(R.id.del02).getVisibility());
    }

    @Test
    public void atMostFiveImagesAndAPickSurvivesTheScreenBeingRecreated() throws Exception {
        // The controller is kept so the activity can be recreated, as on a configuration change.
        ActivityController<MyIdentUpActivity> controller = Robolectric.buildActivity(MyIdentUpActivity.class).setup();
        MyIdentUpActivity up = controller.get();
        pick(up, R.id.img01, Color.RED, 100, 100);
        pick(up, R.id.img02, Color.GREEN, 100, 100);
        // Slot three's request is left open across the recreate and answered on the new instance
        // with request code 3, the code this test expects slot three to use.
        up.findViewById(R.id.img03).performClick();
        controller.recreate();
        // Recreating replaces the instance, so the reference must be fetched again.
        up = controller.get();
        shadowOf(up).callOnActivityResult(3, Activity.RESULT_OK, new Intent().setData(galleryImage(up, Color.BLUE, 100, 100)));
        assertEquals(Color.RED, thumbnail(up, R.id.img01).getPixel(50, 50));
        assertEquals(Color.BLUE, thumbnail(up, R.id.img03).getPixel(50, 50));
        // With three images the second row of slots shows and submit turns on.
        assertEquals(View.VISIBLE, up.findViewById(R.id.lin_second).getVisibility());
        assertTrue(up.findViewById(R.id.submit).isEnabled());

        // A uri the media provider can't resolve, or resolves to no row, adds nothing.
        Uri unknown = Uri.parse("content://gallery.example/images/none");
        up.findViewById(R.id.img04).performClick();
        shadowOf(up).callOnActivityResult(4, Activity.RESULT_OK, new Intent().setData(unknown));
        shadowOf(up.getContentResolver()).setCursor(unknown, new BaseCursor() {
            public boolean moveToFirst() { return false; }
            public void close() { }
        });
        shadowOf(up).callOnActivityResult(4, Activity.RESULT_OK, new Intent().setData(unknown));
        // Neither unknown answer filled slot four, so its delete button stays hidden.
        assertEquals(View.GONE, up.findViewById(R.id.del04).getVisibility());

        pick(up, R.id.img04, Color.YELLOW, 100, 100);
        pick(up, R.id.img05, Color.CYAN, 100, 100);
        pick(up, R.id.img01, Color.MAGENTA, 100, 100);
        up.findViewById(R.id.del05).performClick();
        ImageView fifth = up.findViewById(R.id.img05);
        // After deleting the fifth image, slot five shows the add icon resource again instead of a
        // picture.
        assertEquals(R.drawable.icon_up_img_add, shadowOf(fifth.getDrawable()).getCreatedFromResId());
    }
}
