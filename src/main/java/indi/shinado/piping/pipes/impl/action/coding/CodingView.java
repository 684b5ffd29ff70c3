/*
 * A scroll view that ignores touches and hosts one AutoTypeTextView, which types out a block of
 * text, by default the built-in snippet in CODE. The typing loops for as long as the view is
 * marked visible. resume sets that flag and starts typing. pause clears it and stops typing, so
 * the completion callback stops restarting it. Every start overload funnels into start(text,
 * size), which also stores the size for later calls.
 */
package indi.shinado.piping.pipes.impl.action.coding;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.ss.aris.open.console.text.OnMessageDisplayedCallback;
import com.ss.arison.views.AutoTypeTextView;

public class CodingView extends ScrollView {

    private AutoTypeTextView codingTextView;

    /**
     * Default text typed by start(), and therefore by resume().
     */
    private String CODE = "structgroup_info"
            + "init_groups = {"
            + ".usage = ATOMIC_INIT(2)\n"
            + "};\n"
            + "structgroup_info * groups_alloc(intgidsetsize) {\n"
            + "  structgroup_info * group_info;\n"
            + "  intnblocks;\n"
            + "  inti;\n"
            + "  nblocks = (gidsetsize + NGROUPS_PER_BLOCK - 1) / NGROUPS_PER_BLOCK;\n"
            + "  /*Makesurewealwaysallocateatleastoneindirectblockpointer*/\n"
            + "  nblocks = nblocks ? : 1;\n"
            + "  group_info = kmalloc(sizeof( * group_info) + nblocks * sizeof(gid_t * ), GFP_USER);\n"
            + "  if (!group_info)\n"
            + "    returnNULL;\n";

    private boolean isVisible = false;
    /**
     * Last size passed to start(text, size), which the shorter start overloads reuse.
     */
    private int textSize = 9;

    public CodingView(Context context, AttributeSet attrs) {
        // Defaults the text color to a semi-transparent white.
        this(context, attrs, Color.parseColor("#55FFFFFF"));
    }

    public CodingView(Context context, AttributeSet attrs, int color) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // Pixel padding is rounded to the nearest pixel: 5dp at density 2.75 gives 13.75 + 0.5,
        // truncated to 14.
        int padding = dip2px(context, 5);
        codingTextView = new AutoTypeTextView(context, attrs);
        codingTextView.setFocusable(false);
        codingTextView.setFocusableInTouchMode(false);
        codingTextView.setPadding(padding, padding, padding, padding);
        codingTextView.setTextColor(color);
        codingTextView.setTextSize(9);
        // The text view fills the scroll view's height and is only as wide as its content.
        addView(codingTextView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void destroy() {
        pause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false drops every touch, so users cannot scroll the view, and the touch goes
        // back to the parent.
        return false;
    }

    public void pause() {
        isVisible = false;
        codingTextView.stopTyping();
    }

    public void resume() {
        isVisible = true;
        start();
    }

    public void setTextColor(int color) {
        codingTextView.setTextColor(color);
    }

    public void start() {
        start(CODE, textSize);
    }

    public void start(String text) {
        start(text, textSize);
    }

    public void start(final String text, final int size) {
        textSize = size;
        codingTextView.setTextSize(size);
        // Restart typing the same text once it has been fully shown, while visible
        codingTextView.typeText(text, new OnMessageDisplayedCallback() {
            @Override
            public void onMessageDisplayed() {
                // The flag is read only when typing finishes, so a pause mid-text ends the loop at
                // that point instead of restarting it.
                if (isVisible) {
                    CodingView.this.start(text, size);
                }
            }
        });
    }
}
