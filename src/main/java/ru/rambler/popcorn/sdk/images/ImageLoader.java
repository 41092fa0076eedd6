/*
 * Loads a remote image into an ImageView through Picasso, cropped to an exact pixel size, with a
 * drawable shown meanwhile.
 */
package ru.rambler.popcorn.sdk.images;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class ImageLoader {

    @Inject
    public ImageLoader() {
    }

    /**
     * Shows the placeholder until the image, resized to width x height, arrives; an empty url keeps it.
     */
    public void load(String url, ImageView view, @DrawableRes int placeholderRes, int width, int height) {
        // An empty url becomes null, which makes Picasso set only the placeholder and skip any
        // request; centerCrop fills width by height after resize.
        Picasso.with(view.getContext())
                .load(TextUtils.isEmpty(url) ? null : url)
                .placeholder(placeholderRes)
                .resize(width, height)
                .centerCrop()
                .into(view);
    }
}
