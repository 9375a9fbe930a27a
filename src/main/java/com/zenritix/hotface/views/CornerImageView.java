/*
 * ImageView that cuts its picture to rounded corners. Each onDraw sizes a rectangle to the view,
 * turns it into a rounded path with an 8 dp radius converted to pixels, clips the canvas to that
 * path and only then lets ImageView draw.
 */
package com.zenritix.hotface.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zenritix.hotface.utils.Utils;

/**
 * ImageView whose picture is clipped to rounded corners.
 */
public class CornerImageView extends ImageView {

	private static final float RADIUS_DP = 8;

	/**
	 * path and rect are reused on every draw so that onDraw allocates nothing; reset clears the
	 * previous outline.
	 */
	private Path path = new Path();
	private RectF rect = new RectF();

	public CornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = Utils.convertDpToPixel(RADIUS_DP, getContext());
		rect.set(0, 0, getWidth(), getHeight());
		path.reset();
		path.addRoundRect(rect, radius, radius, Path.Direction.CW);
		// The clip is set before super.onDraw so the image itself is cut; View.draw paints the
		// background before onDraw, so the background is not clipped.
		canvas.clipPath(path);
		super.onDraw(canvas);
	}
}
