/*
 * Shows one artwork page: onCreateView reads the URL argument, loads it into the image with Glide,
 * and gives the image, save and share buttons listeners built with this fragment. The static
 * handlers take the fragment explicitly and use its url and image fields. Those fields are set
 * only in onCreateView, so the handlers need the view to exist. handleClick toggles the host's
 * bar, handleSave writes the shown bitmap to MediaStore, and handleShare sends the URL as text.
 */
package com.zalsavel.mangarock.android.manga_info.artwork_viewer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.zalsavel.mangarock.android.app.R;

import zalsavel.ArtworkViewerClickListener;
import zalsavel.ArtworkViewerSaveListener;
import zalsavel.ArtworkViewerShareListener;

/**
 * One artwork full screen, with buttons to save it to the pictures and to share it.
 */
public class ArtworkViewerFragment extends Fragment {
    /**
     * The same key is written by newInstance and read in onCreateView.
     */
    private static final String ARG_URL = "url";

    private String url;
    private ImageView image;

    public static ArtworkViewerFragment newInstance(String url) {
        ArtworkViewerFragment fragment = new ArtworkViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are non-null only when the fragment was made through newInstance.
        url = getArguments().getString(ARG_URL);
        View view = inflater.inflate(R.layout.frag_artwork_viewer, container, false);
        image = (ImageView) view.findViewById(R.id.image);
        image.setOnClickListener(new ArtworkViewerClickListener(this));
        view.findViewById(R.id.btn_save).setOnClickListener(new ArtworkViewerSaveListener(this));
        view.findViewById(R.id.btn_share).setOnClickListener(new ArtworkViewerShareListener(this));
        // Glide.with(this) ties the load to this fragment's lifecycle, so it stops when the
        // fragment is destroyed.
        Glide.with(this).load(url).into(image);
        return view;
    }

    /**
     * A tap on the artwork shows or hides the viewer's bar.
     */
    public static void handleClick(ArtworkViewerFragment fragment, View view) {
        // If the fragment is detached, getActivity() is null and fails the check, so the tap does
        // nothing.
        if (fragment.getActivity() instanceof ArtworkViewerActivity) {
            ((ArtworkViewerActivity) fragment.getActivity()).toggleBar();
        }
    }

    /**
     * Adds the shown artwork to the device's pictures; nothing while it is not loaded yet.
     */
    public static void handleSave(ArtworkViewerFragment fragment, View view) {
        // Only a GlideBitmapDrawable yields a bitmap. While the image is still loading, or holds
        // another drawable type, the method returns without a toast.
        Drawable drawable = fragment.image.getDrawable();
        if (!(drawable instanceof GlideBitmapDrawable) || fragment.getContext() == null) {
            return;
        }
        Bitmap bitmap = ((GlideBitmapDrawable) drawable).getBitmap();
        // The activity's name extra becomes the picture's title and the URL its description.
        // insertImage returns null on failure, which picks the error toast.
        String saved = MediaStore.Images.Media.insertImage(fragment.getContext().getContentResolver(), bitmap,
                fragment.getActivity().getIntent().getStringExtra(ArtworkViewerActivity.EXTRA_NAME), fragment.url);
        Toast.makeText(fragment.getContext(), saved != null ? R.string.artwork_viewer_saved : R.string.common_Error,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Offers the artwork's address to the apps that can send text.
     */
    public static void handleShare(ArtworkViewerFragment fragment, View view) {
        // Only the URL string is sent, not the image bytes, so no file is written. The null
        // chooser title leaves the system's default heading.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, fragment.url);
        fragment.startActivity(Intent.createChooser(intent, null));
    }
}
