// Stand-in for the Banner 1.4.x carousel library (not served by any registry): the old click
// listener of com.youth.banner.Banner, whose positions start at 1.
package com.youth.banner.listener;

public interface OnBannerClickListener {

    void OnBannerClick(int position);
}
