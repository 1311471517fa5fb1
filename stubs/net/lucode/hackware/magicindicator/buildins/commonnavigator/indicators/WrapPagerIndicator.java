// Stands in for MagicIndicator's WrapPagerIndicator (net.lucode.hackware:magicindicator, not served by the
// Maven registry): a filled rounded rectangle around the selected title's text, with the given padding,
// sliding from one title to the next as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int horizontalPadding;
    private int verticalPadding;
    private ViewGroup titles;
    private int position;
    private float positionOffset;

    public WrapPagerIndicator(Context context) {
        super(context);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

    public void setFillColor(int fillColor) {
        paint.setColor(fillColor);
    }

    /**
     * This stub measures the title views itself from the titles group passed in and slides the
     * mark linearly between them, while MagicIndicator's WrapPagerIndicator is handed the titles'
     * position data by the navigator through a separate callback.
     */
    @Override
    public void onPageScrolled(ViewGroup titles, int position, float positionOffset) {
        this.titles = titles;
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || position >= titles.getChildCount()) {
            return;
        }
        RectF from = around(titles.getChildAt(position));
        RectF to = position + 1 < titles.getChildCount() ? around(titles.getChildAt(position + 1)) : from;
        rect.set(from.left + (to.left - from.left) * positionOffset,
                from.top + (to.top - from.top) * positionOffset,
                from.right + (to.right - from.right) * positionOffset,
                from.bottom + (to.bottom - from.bottom) * positionOffset);
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint);
    }

    private RectF around(View title) {
        float centerX = (title.getLeft() + title.getRight()) / 2f;
        float centerY = (title.getTop() + title.getBottom()) / 2f;
        float halfWidth = title.getWidth() / 2f;
        float halfHeight = title.getHeight() / 2f;
        if (title instanceof TextView) {
            Paint textPaint = ((TextView) title).getPaint();
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            halfWidth = textPaint.measureText(((TextView) title).getText().toString()) / 2f;
            halfHeight = (metrics.descent - metrics.ascent) / 2f;
        }
        return new RectF(centerX - halfWidth - horizontalPadding, centerY - halfHeight - verticalPadding,
                centerX + halfWidth + horizontalPadding, centerY + halfHeight + verticalPadding);
    }
}
