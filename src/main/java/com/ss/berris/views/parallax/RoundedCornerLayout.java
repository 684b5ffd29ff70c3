/*
 * Gives a RelativeLayout rounded corners by painting a mask over it after its children. The mask's
 * four corners hold the base color and its rounded-rectangle interior is transparent. draw builds
 * the mask on its first call, sized to that canvas, and reuses it for every later frame.
 */
package com.ss.berris.views.parallax;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ss.a2is.h2d.R;
import com.ss.common.Logger;

public class RoundedCornerLayout extends RelativeLayout {

    private float cornerRadius;
    private Bitmap cornerMask;
    private Paint paint;

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs,0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private Bitmap createCornerMask(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paintBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBg.setColor(getContext().getResources().getColor(R.color.baseColor));

        // 矩形区域
        canvas.drawRect(0, 0, width, height, paintBg);

        // Cut out the rounded rectangle by using CLEAR, leaving only the corners
        paintBg.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // The RectF spans the whole bitmap, so the cut touches every edge. cornerRadius must
        // already be set, which draw does just before calling this.
        canvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, paintBg);

        Logger.d("RoundedCorner", "bitmap: " + bitmap.getByteCount());
        return bitmap;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // ViewGroups are flagged to skip their own draw pass, so without this the overridden draw
        // and its mask overlay may not run.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (cornerMask == null) {
            // The division is done on ints before the float assignment, so a 205-pixel-tall canvas
            // gives radius 20, not 20.5.
            cornerRadius = canvas.getHeight() / 10;
            cornerMask = createCornerMask(canvas.getWidth(), canvas.getHeight());
        }

        // Painted after super.draw so the mask covers the background and all children.
        canvas.drawBitmap(cornerMask, 0, 0, paint);
    }


}
