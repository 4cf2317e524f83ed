/*
 * Dialog choice handler that forwards share details, captured when it is built, to the web view
 * activity's GuessShare method, reached through the JavaScript interface it holds.
 */
package com.calvedor.xbshop.activity;

import android.content.DialogInterface;

class GuessShareChoice
        implements DialogInterface.OnClickListener {
    final XBWebViewActivity.JavaScriptInterface jsInterface;

    private final String name;

    private final String activity;

    private final String message;

    private final String description;

    private final String picture;

    private final String url;

    GuessShareChoice(XBWebViewActivity.JavaScriptInterface jsInterface,
                     String name,
                     String activity,
                     String message,
                     String description,
                     String picture,
                     String url) {
        this.jsInterface = jsInterface;

        this.name = name;

        this.activity = activity;

        this.message = message;

        this.description = description;

        this.picture = picture;

        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog reports a zero-based row, so adding one passes 1 for the first row and 2 for
        // the second; the six strings pass through unchanged in constructor order.
        jsInterface.activity.GuessShare(
                which + 1,
                name,
                activity,
                message,
                description,
                picture,
                url);
    }
}
