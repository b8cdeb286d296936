/*
 * A view Animation that rotates about the vertical axis with perspective, moving the angle from
 * fromDegrees to toDegrees. A Camera created in initialize builds each frame's matrix. The matrix
 * is then corrected for screen density and shifted so the turn pivots on (centerX, centerY). The
 * camera depth moves between depth and 0, with the direction chosen by reverse.
 */
package com.meltara.speech.animation;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3DAnimation extends Animation {
    public final float fromDegrees;
    public final float toDegrees;
    public final float centerX;
    public final float centerY;
    public final float depth;
    public final boolean reverse;
    public Camera camera;
    public float density = 1.0f;

    public Rotate3DAnimation(Context context,float fromDegrees, float toDegrees,
                              float centerX, float centerY, float depth, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.reverse = reverse;
        // Density is read once here so that applyTransformation can scale the perspective term on
        // every frame.
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The camera is created here, so applyTransformation relies on initialize having run
        // first.
        camera = new Camera();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegrees = this.fromDegrees;
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;

        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();

        camera.save();
        if (reverse) {
            // With reverse true the depth grows from 0 to depth; with false it shrinks from depth
            // to 0. For example, depth 1 at time 0.25 gives 0.25 in the first case and 0.75 in the
            // second.
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        float[] values = new float[]{0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f};
        matrix.getValues(values);
        // Dividing the x perspective entry by density keeps the perspective distortion similar
        // across screens. On a density 3 screen the entry is cut to a third.
        values[Matrix.MPERSP_0] /= density;
        matrix.setValues(values);

        // Translating by the negative centre before the rotation and back after it makes the view
        // turn about (centerX, centerY) instead of its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
