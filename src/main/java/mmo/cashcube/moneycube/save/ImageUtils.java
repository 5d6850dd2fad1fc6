/*
 * Helpers that start Picasso image loads into an ImageView and fetch a drawable resource by API
 * level. Both loaders return silently when the context or view is null. When fit is set, Picasso
 * resizes the image to the view's measured size.
 */
package mmo.cashcube.moneycube.save;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import mmo.cashcube.moneycube.R;

import org.apache.commons.lang.StringUtils;

public class ImageUtils {
    public static void loadImage(Context context, String url, ImageView imageView, boolean fit) {
        if (context == null || imageView == null) {
            return;
        }
        // Picasso rejects an empty path but accepts null, which it treats as no image and shows
        // only the placeholder, if one is set.
        if (StringUtils.isEmpty(url)) {
            url = null;
        }
        RequestCreator request = Picasso.with(context).load(url).placeholder(R.color.gray_bold).
                error(R.color.gray_bold);
        if (fit) {
            request.fit();
        }
        request.into(imageView);

    }

    public static void loadImageWithoutPlaceHolder(Context context, String url, ImageView imageView, boolean fit) {
        if (context == null || imageView == null) {
            return;
        }
        if (StringUtils.isEmpty(url)) {
            url = null;
        }
        RequestCreator request = Picasso.with(context).load(url);
        if (fit) {
            request.fit();
        }
        request.into(imageView);

    }
    public static Drawable getDrawable(Context context, int id) {
        Drawable drawable;
        // Context.getDrawable exists from API 21 on; older devices go through Resources, whose
        // single-argument getDrawable is deprecated in newer SDKs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = context.getDrawable(id);
        } else {
            drawable = context.getResources().getDrawable(id);
        }
        return drawable;
    }
}
