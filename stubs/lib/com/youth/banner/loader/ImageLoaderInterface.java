// Stand-in for the Banner 1.4.x carousel library (not served by any registry): makes the view of
// one slide and fills it with the image at the given path.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
