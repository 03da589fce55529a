// Stand-in for the Umeng share and social login SDK (not served by any registry): open() shows the board as a plain list;
// share() answers onError on the main thread, as with no target app on the phone.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private final List<SnsPlatform> board = new ArrayList<>();
    private final List<SnsPlatform> buttons = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private AlertDialog dialog;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        board.clear();
        for (SHARE_MEDIA m : list) {
            // The board entry shows the enum constant name, such as WEIXIN, where the Umeng board
            // shows the platform's display name with its icon.
            board.add(new SnsPlatform(m.name(), m));
        }
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        // The keyword and both icons are dropped in this stub, unlike Umeng, which shows the icon
        // on its board.
        buttons.add(new SnsPlatform(showWord, null));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        // The web content is ignored in this stub, unlike Umeng, which shares it to the chosen
        // platform.
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void share() {
        final UMShareListener l = callback;
        final SHARE_MEDIA p = platform;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onStart(p);
            l.onError(p, new Throwable(UMShareAPI.NOT_INSTALLED));
        });
    }

    public void open() {
        final List<SnsPlatform> items = new ArrayList<>(board);
        items.addAll(buttons);
        String[] words = new String[items.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = items.get(i).mShowWord;
        }
        dialog = new AlertDialog.Builder(activity).setItems(words, (d, which) -> {
            if (boardListener != null) {
                boardListener.onclick(items.get(which), items.get(which).mPlatform);
            }
        }).show();
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
