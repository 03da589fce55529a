// Stand-in for the Umeng share and social login SDK (not served by any registry): one entry of the share board.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public String mShowWord;
    public SHARE_MEDIA mPlatform;

    public SnsPlatform(String showWord, SHARE_MEDIA platform) {
        mShowWord = showWord;
        mPlatform = platform;
    }
}
