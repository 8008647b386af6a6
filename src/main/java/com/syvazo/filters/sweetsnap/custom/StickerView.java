/*
 * An image view as large as its bitmap that moves by the finger's offset from the point where it
 * was pressed.
 */
package com.syvazo.filters.sweetsnap.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A sticker on the photo at its own size, so a touch outside it reaches the stickers below. A drag
 * moves it with the finger.
 */
public class StickerView extends AppCompatImageView {
    private float grabX;
    private float grabY;

    public StickerView(Context context, Bitmap bitmap) {
        super(context);
        setImageBitmap(bitmap);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The grab point is taken in the view's own coordinates, so it stays under the finger
        // while the view moves.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            grabX = event.getX();
            grabY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // For example, a press at (10,10) and a move to (60,30) shift the view by (50,20) from
            // where it was.
            setX(getX() + event.getX() - grabX);
            setY(getY() + event.getY() - grabY);
        }
        // Returning true claims the gesture, so the MOVE events keep arriving. It also means the
        // sticker takes every touch inside its bounds.
        return true;
    }
}
