/*
 * Indeterminate spinner that draws one round-capped arc centred in the view and keeps redrawing
 * itself. Each onDraw rotates the start angle at one full turn per rotationPeriod ms and moves the
 * sweep through alternating grow and shrink phases of segmentDuration ms each, then calls
 * invalidate to request the next frame. The paint and the interpolators are created in init, which
 * both constructors call, and every path that reads them throws if they are still null.
 */
package com.dalnera.saver.pro.ui.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

public final class AppProgressView extends View {
    /**
     * Milliseconds for the start angle to make one full turn.
     */
    public final float rotationPeriod;
    /**
     * Length in milliseconds of each grow phase and each shrink phase.
     */
    public final float segmentDuration;
    public AccelerateInterpolator accelerateInterpolator;
    /**
     * Milliseconds elapsed in the current phase, kept between 0 and segmentDuration.
     */
    public float animationProgress;
    /**
     * Reused on every frame instead of allocating a new rectangle each time.
     */
    public final RectF arcBounds;
    public DecelerateInterpolator decelerateInterpolator;
    public boolean growing;
    /**
     * Starts at 0, so the first frame's elapsed time is very large and is clamped to 15 ms.
     */
    public long lastFrameTime;
    public Paint progressPaint;
    public int progressColor;
    /**
     * Diameter of the arc's bounding square, in pixels.
     */
    public int size;
    public float startAngle;
    public float sweepAngle;
    public boolean useSelfAlpha;

    /**
     * The view's own alpha is always set. When useSelfAlpha is true, the value is also scaled to
     * 0..255 and applied to the background and the paint, so 0.5 becomes (int) 127.5 = 127.
     */
    @Override
    @Keep
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        if (this.useSelfAlpha) {
            Drawable background = getBackground();
            int alphaValue = (int) (alpha * 255);
            if (background != null) {
                background.setAlpha(alphaValue);
            }
            Paint paint = this.progressPaint;
            if (paint != null) {
                paint.setAlpha(alphaValue);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("progressPaint");
                throw null;
            }
        }
    }

    public final void setUseSelfAlpha(boolean useSelfAlpha) {
        this.useSelfAlpha = useSelfAlpha;
    }

    /**
     * Does not call invalidate. The continuous redraw loop picks up the colour on its next frame.
     */
    public final void setProgressColor(int color) {
        this.progressColor = color;
        Paint paint = this.progressPaint;
        if (paint != null) {
            paint.setColor(this.progressColor);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("progressPaint");
            throw null;
        }
    }

    /**
     * The value is taken as pixels with no dp conversion. invalidate redraws the arc at the new
     * size.
     */
    public final void setSize(int size) {
        this.size = size;
        invalidate();
    }

    /**
     * Sets the defaults. The size is 30dp converted to pixels, so 60 px at density 2. The colour
     * -1 is opaque white. Paint(1) enables anti-aliasing, the stroke is 3dp wide with round caps,
     * and layer type 1 selects software rendering.
     */
    public final void init() {
        Context context = getContext();
        float defaultSize = 30;
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultSize, context.getResources().getDisplayMetrics());
        this.progressColor = -1;
        this.decelerateInterpolator = new DecelerateInterpolator();
        this.accelerateInterpolator = new AccelerateInterpolator();
        this.progressPaint = new Paint(1);
        Paint paint = this.progressPaint;
        if (paint != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint = this.progressPaint;
            String str = "progressPaint";
            if (paint != null) {
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint = this.progressPaint;
                if (paint != null) {
                    Context strokeContext = getContext();
                    float strokeWidth = 3;
                    if (strokeContext != null) {
                        Resources resources = strokeContext.getResources();
                        Intrinsics.checkExpressionValueIsNotNull(resources, "context!!.resources");
                        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, resources.getDisplayMetrics()));
                        Paint paint2 = this.progressPaint;
                        if (paint2 != null) {
                            paint2.setColor(this.progressColor);
                            paint2 = this.progressPaint;
                            if (paint2 != null) {
                                setLayerType(1, paint2);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException(str);
                                throw null;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException(str);
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException(str);
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressPaint");
        throw null;
    }

    /**
     * The final fields are assigned before init runs. A null context throws only after the
     * superclass constructor.
     */
    public AppProgressView(Context context) {
        super(context, null);
        this.rotationPeriod = 2000.0f;
        this.segmentDuration = 500.0f;
        this.arcBounds = new RectF();
        if (context != null) {
            init();
        } else {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
    }

    /**
     * A null attribute set throws before any field is assigned.
     */
    public AppProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else if (attributeSet == null) {
            Intrinsics.checkParameterIsNotNull(null, "attrs");
            throw null;
        } else {
            this.rotationPeriod = 2000.0f;
            this.segmentDuration = 500.0f;
            this.arcBounds = new RectF();
            init();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas != null) {
            // Centres the arc with integer division. A 200 px wide view with size 60 gives left =
            // 70.
            int left = (getMeasuredWidth() - this.size) / 2;
            int top = (getMeasuredHeight() - this.size) / 2;
            this.arcBounds.set((float) left, (float) top, (float) (this.size + left), (float) (this.size + top));
            RectF rectF = this.arcBounds;
            float start = this.startAngle;
            float sweep = this.sweepAngle;
            Paint paint = this.progressPaint;
            if (paint != null) {
                canvas.drawArc(rectF, start, sweep, false, paint);
                // Frame time is capped at 15 ms so the spinner does not jump after a pause
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = currentTimeMillis - this.lastFrameTime;
                if (elapsed > 15) {
                    elapsed = 15;
                }
                this.lastFrameTime = currentTimeMillis;
                // A capped 15 ms frame advances the start angle by 360 × 15 / 2000 = 2.7 degrees.
                this.startAngle += ((360f) * ((float) elapsed)) / this.rotationPeriod;
                start = this.startAngle;
                // These two steps wrap the angle into [0, 360). For 361.5, (int)(361.5 / 360) = 1,
                // so 360 is subtracted and 1.5 remains.
                this.startAngle = (float) (((int) (start / (360f))) * 360);
                this.startAngle = start - this.startAngle;
                this.animationProgress += (float) elapsed;
                // The clamp lets the phase end on exactly segmentDuration, which the equality
                // check below depends on.
                if (this.animationProgress >= this.segmentDuration) {
                    this.animationProgress = this.segmentDuration;
                }
                // The arc alternately grows and shrinks over each segment
                float range;
                if (this.growing) {
                    AccelerateInterpolator accelerate = this.accelerateInterpolator;
                    if (accelerate == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("accelerateInterpolator");
                        throw null;
                    }
                    // In the growing phase, the sweep runs from 4 degrees at the start of the
                    // phase to 315 degrees at its end, speeding up over time.
                    sweep = (4f) + ((311f) * accelerate.getInterpolation(this.animationProgress / this.segmentDuration));
                } else {
                    DecelerateInterpolator decelerate = this.decelerateInterpolator;
                    if (decelerate == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("decelerateInterpolator");
                        throw null;
                    }
                    sweep = 4f;
                    range = 315f;
                    // In the shrinking phase, the sweep runs from 4 - 315 = -311 degrees at the
                    // start of the phase to 4 degrees at its end, slowing down over time.
                    sweep -= range * (1.0f - decelerate.getInterpolation(this.animationProgress / this.segmentDuration));
                }
                this.sweepAngle = sweep;
                // At the end of a growing phase the arc spans start to start + 315. Moving start
                // to start + 315 with a sweep of -311 gives the same arc from its other end, so
                // the shrinking phase moves the opposite tip.
                if (this.animationProgress == this.segmentDuration) {
                    float angle;
                    if (this.growing) {
                        angle = this.startAngle;
                        range = 315.0f;
                        sweep = -311.0f;
                        this.startAngle = angle + range;
                        this.sweepAngle = sweep;
                    }
                    // Flips the phase and restarts its clock at 0.
                    this.growing ^= true;
                    this.animationProgress = 0.0f;
                }
                // Schedules the next frame, so the spinner animates for as long as the view is
                // drawn.
                invalidate();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("progressPaint");
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(null, "canvas");
        throw null;
    }
}
