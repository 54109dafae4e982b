/*
 * Reads the image URI from the fragment's arguments, decodes the image at a reduced size, crops it
 * to a centred square and shows that square in an AlertDialog. Only the OK button hands the square
 * to resultCallback; cancel and dismiss pass nothing on. The decoded square lives in the image
 * field from dialog creation until OK, so the callback gets the same bitmap that is shown.
 */
package com.zalsavel.mangarock.android.screens.account;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Shows the chosen image and crops it to the square at its centre (as an avatar is shown); the
 * cropped image goes to resultCallback. Cancelling gives nothing.
 */
public class CropImageFragmentDialog extends DialogFragment {
    static final String ARG_IMAGE_URI = "image_uri";
    /** The longest side the image is decoded at. */
    static final int MAX_SIDE = 1024;

    /**
     * Set by the caller after newInstance; it is not kept in the arguments Bundle. When it is
     * null, OK closes the dialog and nothing is delivered.
     */
    public OnCropListener resultCallback;
    private Bitmap image;

    public interface OnCropListener {
        void onCropped(Bitmap bitmap);
    }

    public static CropImageFragmentDialog newInstance(Uri imageUri) {
        CropImageFragmentDialog dialog = new CropImageFragmentDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_IMAGE_URI, imageUri);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Uri imageUri = getArguments().getParcelable(ARG_IMAGE_URI);
        // Either step can give null (an unreadable URI). The ImageView then shows nothing, and the
        // null check on OK sends nothing.
        image = cropCenter(decode(imageUri));
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(image);
        return new AlertDialog.Builder(getContext())
                .setView(imageView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (image != null && resultCallback != null) {
                        resultCallback.onCropped(image);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * The image, scaled down by powers of two until its longest side is at most MAX_SIDE; null
     * when it cannot be read.
     */
    Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the width and height, not the pixels. The stream is then
            // opened a second time because this pass has used it up.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Halves the image until its longest side fits, using integer division. For example,
            // 3000x2000 gives 3000 > 1024, then 1500 > 1024, then 750, so inSampleSize ends at 4.
            // Unreadable bounds stay at -1, so the loop never runs.
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    static Bitmap cropCenter(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // For example, 800x600 gives a side of 600, an x offset of (800-600)/2 = 100 and a y
        // offset of 0.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }
}
