package com.calvedor.xbshop.activity;

import android.content.DialogInterface;

/**
 * Holds the share content from the page's script call until the user picks a target in the dialog.
 */
class GuessShareChoice
        implements DialogInterface.OnClickListener {
    final XBWebViewActivity.JavaScriptInterface jsInterface;

    private final String title;

    private final String content;

    private final String imageUrl;

    private final String url;

    private final String extraTitle;

    private final String extraUrl;

    GuessShareChoice(XBWebViewActivity.JavaScriptInterface jsInterface,
                     String title,
                     String content,
                     String imageUrl,
                     String url,
                     String extraTitle,
                     String extraUrl) {
        this.jsInterface = jsInterface;

        this.title = title;

        this.content = content;

        this.imageUrl = imageUrl;

        this.url = url;

        this.extraTitle = extraTitle;

        this.extraUrl = extraUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The zero-based row becomes a one-based type, so row 0 is type 1. The six strings pass
        // through unchanged.
        jsInterface.activity.GuessShare(
                which + 1,
                title,
                content,
                imageUrl,
                url,
                extraTitle,
                extraUrl);
    }
}
