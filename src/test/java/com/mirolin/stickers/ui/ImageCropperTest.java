/*
 * Opens ImageCropperActivity on a 300x200 photo in DeviceMediaStore, red on its left half and blue
 * on its right. It checks the cropped bitmaps the cropper returns, how it handles a picture that
 * can't be read, and its flip and rotate controls. DeviceMediaStore.install must run before photo,
 * because the photo is written through the provider it registers. The Pictures shadow makes
 * MediaStore.Images.Media.getBitmap decode the real file, and native graphics mode lets the tests
 * read back pixel colours.
 */
package com.mirolin.stickers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.PopupMenu;

import com.canhub.cropper.CropImageView;
import com.mirolin.stickers.AppTestSupport;
import com.mirolin.stickers.DeviceMediaStore;
import com.mirolin.stickers.R;
import com.mirolin.stickers.ui.activities.ImageCropperActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceMediaStore.Pictures.class)
public class ImageCropperTest extends AppTestSupport {
    private Uri photo;

    /**
     * Runs before each test, so every test has the provider installed and its own photo Uri.
     */
    @Before
    public void takePhoto() throws Exception {
        DeviceMediaStore.install();
        photo = DeviceMediaStore.photo(300, 200);
    }

    /** The cropper as the sticker maker opens it, laid out on the screen. */
    public static ImageCropperActivity open(Intent intent) {
        // Idling the main looper after setup runs the work posted to the main thread before the
        // caller inspects the cropper.
        ImageCropperActivity cropper = Robolectric.buildActivity(ImageCropperActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return cropper;
    }

    private ImageCropperActivity open(String type) {
        return open(new Intent().putExtra("type", type).putExtra("imageUri", photo));
    }

    /**
     * Clicking crop must finish with RESULT_OK and return the cropped image as the "Bitmap" extra
     * of the result intent.
     */
    private static Bitmap crop(Activity cropper) {
        cropper.findViewById(R.id.crop).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        return shadowOf(cropper).getResultIntent().getParcelableExtra("Bitmap");
    }

    @Test
    public void rectAndCircleReturnA200By200Bitmap() {
        Bitmap rect = crop(open("rect"));
        assertEquals(200, rect.getWidth());
        assertEquals(200, rect.getHeight());
        // The square crop window sits in the middle of the 300x200 photo: red on the left.
        assertEquals(Color.RED, rect.getPixel(5, 100));
        // The rect result is opaque at its corner, while the circle result is transparent at both
        // corners, outside the circle. The circle's pixel (20, 100) lies inside the circle and in
        // the red half.
        assertEquals(255, Color.alpha(rect.getPixel(0, 0)));

        Bitmap circle = crop(open("circle"));
        assertEquals(200, circle.getWidth());
        assertEquals(200, circle.getHeight());
        assertEquals(0, Color.alpha(circle.getPixel(0, 0)));
        assertEquals(0, Color.alpha(circle.getPixel(199, 199)));
        assertEquals(Color.RED, circle.getPixel(20, 100));
    }

    @Test
    public void aPictureThatCannotBeReadClosesTheCropperWithNoResult() {
        // A media row with no picture behind it.
        Uri missing = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        // The row exists but has no file behind it, so opening it fails. Both crop types must then
        // finish with RESULT_CANCELED and the toast "Invalid image".
        for (String type : new String[]{"rect", "circle"}) {
            ImageCropperActivity cropper = open(new Intent().putExtra("type", type).putExtra("imageUri", missing));
            assertTrue(cropper.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(cropper).getResultCode());
            assertEquals("Invalid image", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void flipAndRotateChangeThePictureShown() {
        ImageCropperActivity cropper = open("rect");
        CropImageView view = cropper.findViewById(R.id.cropImageView);

        // One horizontal flip puts the blue half at the left edge, and a second flip brings red
        // back.
        cropper.findViewById(R.id.flip).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.horizontal));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.BLUE, view.getCroppedImage().getPixel(5, 100));
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.horizontal));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, view.getCroppedImage().getPixel(5, 100));

        // Rotating turns the 300x200 picture on its side, so the whole-image rect becomes 200 wide
        // and 300 high.
        cropper.findViewById(R.id.rotate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = view.getWholeImageRect();
        assertEquals(200, shown.width());
        assertEquals(300, shown.height());
    }
}
