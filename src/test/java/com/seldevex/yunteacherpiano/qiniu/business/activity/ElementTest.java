/*
 * Draws the avatar Element into blank bitmaps and compares pixels. It checks that the avatar is
 * centred on its given point and clipped at the canvas edge.
 */
package com.seldevex.yunteacherpiano.qiniu.business.activity;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.seldevex.yunteacherpiano.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ElementTest {

    @Test
    public void drawsTheAvatarCentredOnItsPoint() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Bitmap avatar = BitmapFactory.decodeStream(res.openRawResource(R.drawable.avatar));
        int w = avatar.getWidth();
        int h = avatar.getHeight();

        Bitmap screen = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        new Element(res, 200, 150).doDraw(new Canvas(screen));
        // The top-left corner is the point minus half the size, using integer division.
        assertRegion(screen, avatar, 200 - w / 2, 150 - h / 2);
        assertEquals(0, screen.getPixel(200 - w / 2 - 1, 150));
        // The pixel just right of the avatar sits at 200 + (w − w/2). For an odd width such as 51,
        // the left edge is 175, so that pixel is 226.
        assertEquals(0, screen.getPixel(200 + (w - w / 2), 150));

        // centred on the corner: only its lower right quarter shows
        Bitmap corner = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        new Element(res, 0, 0).doDraw(new Canvas(corner));
        assertRegion(corner, avatar, -(w / 2), -(h / 2));
        assertEquals(0, corner.getPixel(w - w / 2, 0));
    }

    private static void assertRegion(Bitmap screen, Bitmap avatar, int left, int top) {
        for (int y = 0; y < avatar.getHeight(); y++) {
            for (int x = 0; x < avatar.getWidth(); x++) {
                // Avatar pixels that land left of or above the canvas are skipped, so a region may
                // start at negative coordinates.
                if (left + x >= 0 && top + y >= 0) {
                    assertEquals(x + "," + y, avatar.getPixel(x, y), screen.getPixel(left + x, top + y));
                }
            }
        }
    }
}
