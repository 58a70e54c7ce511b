/*
 * Draws an animated rounded-rectangle border for a QrCodeView by dashing its outline and sliding
 * the dash phase while the view is visible. resetAnimation must run with the view size before
 * drawRoundRect, because it builds the path and sets length. onVisibilityChanged starts or stops a
 * repeating ValueAnimator whose updates advance progress and invalidate the parent view.
 */
package com.dranotix.presence;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.view.View;

public class QRCodeAnimator {
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int PADDING;
    /**
     * Holds the dash and gap lengths. resetAnimation sets both to half the outline length, so the
     * visible dash covers exactly half the border.
     */
    private final float[] intervals = new float[]{0, 0};
    private final int CORNER;
    private final float SPEED;

    private float progress = 0, length;
    private ValueAnimator animator;
    private QrCodeView parentView;

    public QRCodeAnimator(QrCodeView parentView) {

        this.PADDING = 4;
        this.CORNER = 20;
        this.SPEED = 1.5f;

        this.parentView = parentView;
        setupBorder();
    }

    private void addListeners() {
        animator.addUpdateListener(animation -> onAnimationUpdate(this, animation));
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                getAnimator(QRCodeAnimator.this).setRepeatCount(0);
                getAnimator(QRCodeAnimator.this).removeAllListeners();
            }
        });
    }

    private void advanceAnimation(ValueAnimator animation) {
        // Each update adds 1.5 to progress and ignores the animated fraction. The dash therefore
        // moves by the number of frames delivered, and progress only ever grows.
        progress += SPEED;
        updateAnimation();
    }

    private ValueAnimator makeAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    private void resetAnimatorIfNeeded() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    private void runAnimation() {
        // The old listeners are removed first, so an earlier animator stops advancing progress
        // alongside the new one.
        resetAnimatorIfNeeded();

        animator = makeAnimator();
        addListeners();
        animator.start();
    }

    private void setupBorder() {
        Resources res = parentView.getResources();
        paint.setColor(res.getColor(R.color.se_sdk_qr_animation_border));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(res.getDimension(R.dimen.se_sdk_qr_animation_border));
    }

    private void updateAnimation() {
        // Phase falls by one percent of length per unit of progress. For example, with length 400
        // and progress 3, phase is 400 - 12 = 388. The pattern repeats every 2 × length, so the
        // dash wraps around the border as progress grows.
        float phase = length - (progress * length / 100f);
        DashPathEffect dashPath = new DashPathEffect(intervals, phase);
        paint.setPathEffect(dashPath);
        parentView.invalidate();
    }

    public static void onAnimationUpdate(QRCodeAnimator owner, ValueAnimator animation) {
        owner.advanceAnimation(animation);
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void drawRoundRect(Canvas canvas) {
        canvas.drawPath(this.path, paint);
    }

    public static ValueAnimator getAnimator(QRCodeAnimator owner) {
        return owner.animator;
    }

    public void onDetachedFromWindow() {
        this.cancelAnimation();
    }

    public void onVisibilityChanged(int visibility) {
        // Other visibility values do nothing. VISIBLE always builds a fresh animator.
        switch (visibility) {
            case View.GONE:
            case View.INVISIBLE:
                cancelAnimation();
                break;
            case View.VISIBLE:
                runAnimation();
                break;
        }
    }

    public void resetAnimation(int w, int h) {
        path.reset();

        // The rect is inset by PADDING and then by the stroke width. For example, a 200×200 view
        // with a 4px stroke gives an outline from 8 to 192 on each axis.
        RectF rect = new RectF(PADDING, PADDING, w - PADDING, h - PADDING);
        float offset = paint.getStrokeWidth();
        rect.inset(offset, offset);

        path.addRoundRect(rect, CORNER, CORNER, Path.Direction.CW);

        PathMeasure pathMeasure = new PathMeasure(path, false);
        length = pathMeasure.getLength() / 2f;

        intervals[0] = length;
        intervals[1] = length;

        // The starting phase equals length, which matches progress 0 in updateAnimation.
        DashPathEffect dashPath = new DashPathEffect(intervals, length);
        paint.setPathEffect(dashPath);
    }
}
