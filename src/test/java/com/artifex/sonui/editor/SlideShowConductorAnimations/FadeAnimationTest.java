package com.artifex.sonui.editor.SlideShowConductorAnimations;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.artifex.sonui.editor.SlideShowConductorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FadeAnimationTest {
    /** Takes a wipe from the top to its half-way step and tells which of a top and a bottom point of the slide show. */
    private static int[] halfWipe(boolean in) {
        SlideShowConductorView view = new SlideShowConductorView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 800, 600);
        WipeFadeAnimation wipe = new WipeFadeAnimation(1000, in, 0, view);
        wipe.doStep(0.5f);
        Bitmap shown = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return new int[]{shown.getPixel(400, 100), shown.getPixel(400, 500)};
    }

    @Test
    public void wipeRevealsFromTheTopGoingInAndHidesFromTheTopGoingOut() {
        int[] in = halfWipe(true);
        assertEquals(Color.WHITE, in[0]);
        assertEquals(Color.TRANSPARENT, in[1]);
        int[] out = halfWipe(false);
        assertEquals(Color.TRANSPARENT, out[0]);
        assertEquals(Color.WHITE, out[1]);
    }
}
