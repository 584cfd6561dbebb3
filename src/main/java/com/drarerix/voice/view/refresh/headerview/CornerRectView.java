/*
 * Draws a rounded-rectangle outline whose visible part grows clockwise from the top middle as a
 * sweep angle goes from 0 to 360. onLayout splits the outline into eight half-edge lines and four
 * corner arcs. It also computes, by trigonometry from the centre, the angles at which each corner
 * arc begins and ends. setAngle turns an angle into how many whole lines and arcs are drawn, plus
 * one partially trimmed line or arc, and onDraw paints exactly that. setAngle depends on the
 * geometry from onLayout, so it only gives a correct outline once the view has been laid out.
 */
package com.drarerix.voice.view.refresh.headerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.drarerix.voice.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 随角度从顶部中点顺时针逐步画出的圆角矩形
 */
public class CornerRectView extends View {

    private Paint paint;
    /**
     * In pixels; stays 0 when no attributes are supplied, which gives square corners.
     */
    private float cornerRadius;  // 四个角的半径

    // 八条边
    private List<RectF> segments;
    /**
     * The lines with index below this are drawn in full; the line at this index is the one trimmed
     * into currentSegment.
     */
    private int segmentCount = 0;

    // 当前正在绘制的一条边
    private RectF currentSegment = new RectF();

    // 四个角
    private List<RectF> arcRects;
    /**
     * Number of corner arcs drawn in full, in clockwise order from the top-right corner.
     */
    private int arcCount = 0;

    // 当前正在绘制的一个角
    private float partialArcSweep = 0.0f;

    /**
     * These use the drawArc convention, where 0 is the 3 o'clock direction and positive angles run
     * clockwise; each corner arc begins where the previous straight line ends.
     */
    private float[] arcStartAngles = {-90.0f, 0.0f, 90.0f, 180.0f};

    /**
     * Last applied value, used to skip repeated identical calls.
     */
    private float angle;

    /**
     * Degrees from straight up, measured at the centre, to the start and end of the top-right arc;
     * the other three corners reuse these values by symmetry about 90, 180 and 270.
     */
    private double firstArcAngle;
    private double secondArcAngle;

    public CornerRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public CornerRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Without attributes, the outline is blue with square corners.
        int color = 0xFF0000FF;
        float strokeWidth = 0;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornerRectView);
            // 下标 1：颜色，2：线宽，0：圆角半径
            color = typedArray.getColor(1, 0xFF0000FF);
            strokeWidth = typedArray.getDimensionPixelSize(2, 0);
            cornerRadius = typedArray.getDimensionPixelSize(0, 0);
            typedArray.recycle();
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);  // 描边效果
        // A non-positive or missing width falls back to a 3-pixel stroke.
        paint.setStrokeWidth(strokeWidth <= 0 ? 3.0f : strokeWidth);

        segments = new ArrayList<>();
        // The eight lines and four arc boxes are allocated once here and refilled in place on
        // every layout.
        for (int i = 0; i < 8; ++i) {
            segments.add(new RectF());
        }
        arcRects = new ArrayList<>();
        for (int i = 0; i < 4; ++i) {
            arcRects.add(new RectF());
        }
    }

    public void setAngle(float angle) {
        // The angle is clamped to 0..360 (400 becomes 360, -5 becomes 0), and an unchanged value
        // returns before any geometry is recomputed.
        angle = Math.min(Math.max(0, angle), 360);
        if (this.angle == angle)
            return;

        float strokeWidth = paint.getStrokeWidth();
        // The half-sizes are inset by half the stroke so that the stroke's outer edge stays inside
        // the view bounds.
        float halfWidth = (getWidth() - strokeWidth) / 2;
        float halfHeight = (getHeight() - strokeWidth) / 2;

        if (angle == 0) {
            // 角度为 0
            segmentCount = 0;
            currentSegment.setEmpty();
            arcCount = 0;
            partialArcSweep = 0;
        } else if (angle <= firstArcAngle) {
            // 第一条直线
            segmentCount = 0;
            currentSegment.set(segments.get(0));
            // The ray from the centre meets the top edge halfHeight above it, at a horizontal
            // offset of halfHeight·tan(angle). For halfHeight 50 and an angle of 20°, the line
            // ends about 18.2 px right of centre, capped at the start of the corner arc.
            double swept = Math.tan(Math.toRadians(angle));
            double fillWidth = halfHeight * swept;  // 在 halfHeight 高度时，要填满的时候宽度
            currentSegment.right = (float) Math.min(currentSegment.left + fillWidth, currentSegment.right);
            arcCount = 0;
            partialArcSweep = 0;
        } else if (angle <= secondArcAngle) {
            // 第一个弧形
            segmentCount = 1;
            currentSegment.setEmpty();
            arcCount = 0;
            // For halfWidth = halfHeight = 50 and a radius of 10, the arc spans about 38.66° to
            // 51.34°, so an angle of 45° maps to a sweep of 45 of the corner's 90 degrees.
            partialArcSweep = getArcSweep(angle - firstArcAngle);
        } else if (angle <= 90.0f) {
            segmentCount = 1;
            currentSegment.set(segments.get(1));
            // The bottom end is pulled up by halfWidth·tan(90 − angle), so the line grows from the
            // corner down to the centre height, which it reaches at 90.
            double swept = Math.tan(Math.toRadians(90.0f - angle));
            double fillWidth = halfWidth * swept;  // 在 halfWidth 高度时，要填满的时候高度
            currentSegment.bottom = (float) Math.max(currentSegment.bottom - fillWidth, currentSegment.top);
            arcCount = 1;
            partialArcSweep = 0;
        } else if (angle <= 180.0f - secondArcAngle) {
            segmentCount = 2;
            currentSegment.set(segments.get(2));
            // Past 90, the right edge's lower half grows downward from the centre height toward
            // the bottom-right arc.
            double swept = Math.tan(Math.toRadians(angle - 90.0f));
            double fillWidth = halfWidth * swept;  // 在 halfWidth 高度时，要填满的时候高度
            currentSegment.bottom = (float) Math.min(currentSegment.top + fillWidth, currentSegment.bottom);
            arcCount = 1;
            partialArcSweep = 0;
        } else if (angle <= 180.0f - firstArcAngle) {
            segmentCount = 3;
            currentSegment.setEmpty();
            arcCount = 1;
            partialArcSweep = getArcSweep(angle - (180.0f - secondArcAngle));
        } else if (angle <= 180.0f) {
            segmentCount = 3;
            currentSegment.set(segments.get(3));
            // The trimmed amount shrinks to 0 as the angle reaches 180, so the bottom line fills
            // from the corner toward the centre.
            double swept = Math.tan(Math.toRadians(180.0f - angle));
            double fillWidth = halfHeight * swept;  // 在 halfHeight 高度时，要填满的时候宽度
            currentSegment.left = (float) Math.min(currentSegment.left + fillWidth, currentSegment.right);
            arcCount = 2;
            partialArcSweep = 0;
        } else if (angle <= 180.0f + firstArcAngle) {
            segmentCount = 4;
            currentSegment.set(segments.get(4));
            // Just past 180, only a short piece left of centre is drawn, and it lengthens toward
            // the bottom-left arc.
            double swept = Math.tan(Math.toRadians(angle - 180.0f));
            double fillWidth = halfHeight * swept;  // 在 halfHeight 高度时，要填满的时候宽度
            currentSegment.left = (float) Math.max(currentSegment.right - fillWidth, currentSegment.left);
            arcCount = 2;
            partialArcSweep = 0.0f;
        } else if (angle <= 180.0f + secondArcAngle) {
            segmentCount = 5;
            currentSegment.setEmpty();
            arcCount = 2;
            // The third arc starts at 180 + firstArcAngle, so that amount is subtracted before
            // mapping to a sweep.
            partialArcSweep = getArcSweep(angle - firstArcAngle - 180.0f);
        } else if (angle <= 270.0f) {
            segmentCount = 5;
            currentSegment.set(segments.get(5));
            // When the trimmed top meets the bottom, the line has zero length and onDraw skips it,
            // so this half fills upward from the corner.
            double swept = Math.tan(Math.toRadians(270.0f - angle));
            double fillWidth = halfWidth * swept;  // 在 halfWidth 高度时，要填满的时候高度
            currentSegment.top = (float) Math.min(currentSegment.top + fillWidth, currentSegment.bottom);
            arcCount = 3;
            partialArcSweep = 0.0f;
        }else if (angle <= 360.0f - secondArcAngle) {
            segmentCount = 6;
            currentSegment.set(segments.get(6));
            // The upper half of the left edge grows from the centre height toward the top-left
            // arc.
            double swept = Math.tan(Math.toRadians(angle - 270.0f));
            double fillWidth = halfWidth * swept;
            currentSegment.top = (float) Math.max(currentSegment.bottom - fillWidth, currentSegment.top);
            arcCount = 3;
            partialArcSweep = 0.0f;
        } else if (angle <= 360.0f - firstArcAngle) {
            segmentCount = 7;
            currentSegment.setEmpty();
            arcCount = 3;
            partialArcSweep = getArcSweep(angle - (360.0f - secondArcAngle));
        } else {
            // 四个弧形都画完了，画最后一条直线
            segmentCount = 7;
            currentSegment.set(segments.get(7));
            // The trimmed amount falls to 0 at 360, when the last line reaches the top middle and
            // closes the outline.
            double swept = Math.tan(Math.toRadians(360.0f - angle));
            double fillWidth = halfHeight * swept;
            currentSegment.right = (float) Math.max(currentSegment.right- fillWidth, currentSegment.left);
            arcCount = 4;
            partialArcSweep = 0.0f;
        }

        // The angle is stored only after the geometry is updated; postInvalidate queues a redraw
        // and may be called from any thread.
        this.angle = angle;
        postInvalidate();
    }

    /**
     * Maps the angle past an arc's start linearly onto 0..90 degrees of sweep; when the arc has no
     * angular span, the result is 0.
     */
    private float getArcSweep(double arcRemainAngle) {
        if (secondArcAngle > firstArcAngle) {
            double arcTotalAngle = secondArcAngle - firstArcAngle;
            // 90.0f：一个角是90度
            return (float) (90.0f * arcRemainAngle / arcTotalAngle);
        }
        return 0.0f;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 利用三角函数计算各段直线和四个圆角对应的角度

        float strokeWidth = paint.getStrokeWidth();
        float halfWidth = (getWidth() - strokeWidth) / 2;  // 计算矩形宽的一半
        float halfHeight = (getHeight() - strokeWidth) / 2;  // 计算矩形高的一半

        float pointX = getWidth() / 2;  // 中心点横坐标
        float pointY = getHeight() / 2;  // 中心点纵坐标

        float left1 = pointX - halfWidth;  // 最左边的点坐标
        float right1 = pointX + halfWidth;  // 最右边的点坐标
        float top1 = pointY - halfHeight;  // 最上面的点坐标
        float bottom1 = pointY + halfHeight;  // 最下面的点坐标

        float cornerDiameter = 2 * cornerRadius;  // 四个角弧的直径

        // 第一个弧形角度(第一条直线与第一个弧形之间的夹角)
        double firstArcAngle = Math.atan((double) (halfWidth - cornerRadius) / halfHeight);
        this.firstArcAngle = Math.toDegrees(firstArcAngle);
        // 第二个弧形角度（第一条直线与第二个弧形之间的夹角）
        double secondArcAngle = Math.atan((double) halfWidth / (halfHeight - cornerRadius));
        this.secondArcAngle = Math.toDegrees(secondArcAngle);
        // 第一条直线
        segments.get(0).set(pointX, top1, right1 - cornerRadius, top1);
        // 第二条直线
        segments.get(1).set(right1, top1 + cornerRadius, right1, pointY);
        // 第三条直线
        segments.get(2).set(right1, pointY, right1, bottom1 - cornerRadius);
        // 第四条直线
        segments.get(3).set(pointX, bottom1, right1 - cornerRadius, bottom1);
        // 第五条直线
        segments.get(4).set(left1 + cornerRadius, bottom1, pointX, bottom1);
        // 第六条线
        segments.get(5).set(left1, pointY, left1, bottom1 - cornerRadius);
        // 第七条线
        segments.get(6).set(left1, top1 + cornerRadius, left1, pointY);
        // 第八条线
        segments.get(7).set(left1 + cornerRadius, top1, pointX, top1);

        // 第一个弧形
        arcRects.get(0).set(right1 - cornerDiameter, top1, right1, top1 + cornerDiameter);
        // 第二个弧形
        arcRects.get(1).set(right1 - cornerDiameter, bottom1 - cornerDiameter, right1, bottom1);
        // 第三个弧形
        arcRects.get(2).set(left1, bottom1 - cornerDiameter, left1 + cornerDiameter, bottom1);
        // 第四个弧形
        arcRects.get(3).set(left1, top1, left1 + cornerDiameter, top1 + cornerDiameter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < segmentCount; ++i) {
            RectF segment = segments.get(i);
            canvas.drawLine(segment.left, segment.top, segment.right, segment.bottom, paint);
        }
        // Skips a current line that is empty or trimmed to zero length.
        if (currentSegment.right > currentSegment.left || currentSegment.bottom > currentSegment.top) {
            canvas.drawLine(currentSegment.left, currentSegment.top, currentSegment.right, currentSegment.bottom, paint);
        }
        for (int i = 0; i < arcCount; ++i) {
            canvas.drawArc(arcRects.get(i), arcStartAngles[i], 90.0f, false, paint);
        }
        // The partly swept arc is the one just after the full arcs, and it exists only while
        // arcCount is below 4.
        if (arcCount < arcStartAngles.length && partialArcSweep > 0) {
            canvas.drawArc(arcRects.get(arcCount), arcStartAngles[arcCount], partialArcSweep, false, paint);
        }
    }
}
