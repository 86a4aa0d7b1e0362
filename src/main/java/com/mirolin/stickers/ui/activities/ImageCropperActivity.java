/*
 * Lets the user flip, rotate and crop a picture into a 200 by 200 bitmap, oval or rectangular
 * according to the "type" extra, and returns it to the caller. onCreate first fixes the crop ratio
 * at 1:1, then SetType loads the image from the "imageUri" extra into scaledBitmap and the crop
 * view, then SetClicks attaches the buttons. Each flip or rotation is rebuilt from scaledBitmap,
 * with the flip flags and Degrees tracking the state, and changes only what the crop view shows.
 * The crop button reads the view's current image, so a displayed transform is kept, and the result
 * comes back under the "Bitmap" extra with RESULT_OK.
 */
package com.mirolin.stickers.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;

import com.melvera.cookiecutter.ImageUtils;
import com.canhub.cropper.CropImageView;
import com.mirolin.stickers.R;
import com.mirolin.stickers.databinding.ActivityImageCropperBinding;
import com.mirolin.stickers.utility.ToastUtility;

public class ImageCropperActivity extends AppCompatActivity {
    ActivityImageCropperBinding binding;
    /**
     * The rotation now displayed, always 0, 90, 180 or 270, advanced by each tap of the rotate
     * button.
     */
    int Degrees = 0;
    String type;
    /**
     * Source image for every flip and rotation; it is replaced by onActivityResult and by the
     * final 200 by 200 result when crop is pressed.
     */
    Bitmap scaledBitmap;
    /**
     * Each flip flag is 0 while the image is unflipped on that axis and 1 while flipped, toggled
     * on every tap.
     */
    int horizontal_flip = 0;
    int vertical_flip = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityImageCropperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SetDecorView();
        SetType();
        SetClicks();

    }

    /**
     * The extra must be present, since equals is called on it. With a type other than "circle" or
     * "rect" no image is loaded and the crop button sets no result.
     */
    private void SetType() {
        type = getIntent().getStringExtra("type");
        if (type.equals("circle")) {
            try {
                // Both branches read the full bitmap from the "imageUri" extra; on a load failure
                // the user is told and the cropper closes with no result, as flip, rotate and crop
                // need the bitmap.
                scaledBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),getIntent().getParcelableExtra("imageUri"));
                binding.cropImageView.setImageBitmap(scaledBitmap);
                binding.cropImageView.setCropShape(CropImageView.CropShape.OVAL);
            }catch (Exception e ){ ToastUtility.showErrorToast(this, "Invalid image"); finish(); }
        }
        if (type.equals("rect")) {
            try {
                scaledBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),getIntent().getParcelableExtra("imageUri"));
                binding.cropImageView.setImageBitmap(scaledBitmap);
                binding.cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
            }catch (Exception e ){ ToastUtility.showErrorToast(this, "Invalid image"); finish(); }
        }
    }

    private void SetClicks() {
        binding.backBtn.setOnClickListener(view -> finish());
        binding.flip.setOnClickListener(view -> {
            PopupMenu pops = new PopupMenu(this, view);
            pops.getMenuInflater().inflate(R.menu.popup_menu2, pops.getMenu());
            // Both items are checked by id, so a tap runs at most one branch, and the handler
            // returns true to mark the item handled.
            pops.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.horizontal) {
                    if (horizontal_flip==0){
                        Matrix matrix = new Matrix();
                        // preScale(-1, 1) mirrors across the vertical axis, so a pixel at x lands
                        // at width-1-x, and createBitmap yields a same-size mirrored copy.
                        matrix.preScale(-1.0f, 1.0f);
                        Bitmap bitmap =  Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, false);
                        binding.cropImageView.setImageBitmap(bitmap);
                        horizontal_flip=1;
                    }else if (horizontal_flip == 1){
                        Matrix matrix = new Matrix();
                        // A unit scale gives an unchanged copy of scaledBitmap, restoring the
                        // unflipped view. Because every transform starts from scaledBitmap, a flip
                        // replaces any other flip or rotation that was shown.
                        matrix.preScale(1.0f, 1.0f);
                        Bitmap bitmap =  Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, false);
                        binding.cropImageView.setImageBitmap(bitmap);
                        horizontal_flip=0;
                    }
                }
                    if (item.getItemId() == R.id.vertical) {
                        if (vertical_flip==0){
                            Matrix matrix = new Matrix();
                            matrix.preScale(1.0f, -1.0f);
                            Bitmap bitmap =  Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, false);
                            binding.cropImageView.setImageBitmap(bitmap);
                            vertical_flip=1;
                        }else if (vertical_flip==1){
                            Matrix matrix = new Matrix();
                            matrix.preScale(1.0f, 1.0f);
                            Bitmap bitmap =  Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, false);
                            binding.cropImageView.setImageBitmap(bitmap);
                            vertical_flip=0;
                        }

                    }
                return true;
            });
            pops.show();

        });
        binding.rotate.setOnClickListener(view -> {
            // Rotate image by 90 degrees
            if (Degrees == 0){
                // Each tap rotates the loaded scaledBitmap by the next angle rather than turning
                // the shown image by 90. From 180 the third tap rotates the source by 270 and
                // stores 270, and the fourth tap's 360 gives an upright copy and resets Degrees to
                // 0. At 90 or 270 degrees createBitmap sizes the output to the rotated bounds, so
                // width and height swap.
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                Bitmap bitmap =  Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, false);
                binding.cropImageView.setImageBitmap(bitmap);
                Degrees = 90;
            }else if (Degrees == 90){
                Matrix matrix = new Matrix();
                matrix.postRotate(180);
                Bitmap bitmap =  Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, false);
                binding.cropImageView.setImageBitmap(bitmap);
                Degrees = 180;
            }else if (Degrees == 180){
                Matrix matrix = new Matrix();
                matrix.postRotate(270);
                Bitmap bitmap =  Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, false);
                binding.cropImageView.setImageBitmap(bitmap);
                Degrees = 270;
            }else if (Degrees == 270){
                Matrix matrix = new Matrix();
                matrix.postRotate(360);
                Bitmap bitmap =  Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, false);
                binding.cropImageView.setImageBitmap(bitmap);
                Degrees = 0;
            }
        });
        binding.crop.setOnClickListener(view -> {
            // Takes the region under the square overlay of whatever the view shows, including
            // flips and rotation. The circular variant is computed for both types but used only
            // for "circle".
            Bitmap bitmap = binding.cropImageView.getCroppedImage();
            Bitmap circularBitmap = ImageUtils.getCircularBitmap(bitmap);
            if (type.equals("rect")){
            // Scaling to 200 by 200 with filtering keeps proportions only because the crop ratio
            // is fixed at 1:1. The bitmap is put in the result Intent as a Parcelable.
            scaledBitmap=Bitmap.createScaledBitmap(bitmap,200,200,true);
            Intent intent = new Intent();
            intent.putExtra("Bitmap", scaledBitmap);
            setResult(Activity.RESULT_OK, intent);
            finish();}
            if (type.equals("circle")){
                scaledBitmap=Bitmap.createScaledBitmap(circularBitmap,200,200,true);
                Intent intent = new Intent();
                intent.putExtra("Bitmap", scaledBitmap);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

        });
    }
    private void SetDecorView() {
        // Dark status bar icons on white system bars
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getResources().getColor(R.color.white_top_bottom));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white_top_bottom));
        // Locks the crop overlay to a square, which the fixed 200 by 200 output of the crop
        // handler relies on to avoid distortion.
        binding.cropImageView.setAspectRatio(1, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 1 with a successful result and a non-null data URI; other
        // results are ignored.
        if (requestCode ==1 && resultCode==RESULT_OK && data!=null && data.getData()!=null) {
            Uri targetUri = data.getData();
            try {
                // Decodes the image scaled to the screen size in pixels and makes it the new
                // scaledBitmap, so later flips, rotations and crops use it; a failure is only
                // logged and the previous image stays.
                Point point = ImageUtils.getScreenSize(this);
                scaledBitmap = ImageUtils.decodeUriToScaledBitmap(this, targetUri, point.x, point.y);
                binding.cropImageView.setImageBitmap(scaledBitmap);
            }catch (Exception e){
                Log.i("Exception","" + e.getMessage());
            }
        }
    }
}
