/*
 * Handles the camera or album choice for a comment image: it records which image slot is being
 * filled, sets a fresh random file path in the public cache, and starts the picker with that path.
 */
package com.calvedor.xbshop.activity;

import android.content.DialogInterface;

import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.Algorithm.RandomDigits;

class PickImageChoice
        implements DialogInterface.OnClickListener {
    final PickImageClick owner;

    private final int pickType;

    PickImageChoice(PickImageClick owner,
                    int pickType) {
        this.owner = owner;

        this.pickType = pickType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.pickImageIndex = pickType;
        owner.activity.photoPath = JKFile.GetPublicCachePath() + "/User/"
                + RandomDigits.generateRandomDigits(32) + ".png";
        JKFile.ChoicePicture(
                1 - which,
                owner.activity.photoPath);
    }
}
