// Stand-in for the Umeng social SDK's share image: holds the image address.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String asUrlImage() {
        return url;
    }
}
