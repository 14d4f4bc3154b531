package com.prisatro.reader.turnpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * Page-curl view with a curling animation.
 */
public final class PageCurlView extends View {

  //Page corner that is being curled
  private int cornerX = 0;
  private int cornerY = 0;
  //Current page and the page underneath it
  private Bitmap frontBitmap = null, backBitmap = null;
  //Position of the finger on the screen
  private PointF touchPoint = new PointF();
  //Start of the crease curve on the corner's horizontal edge
  private PointF pointJ = new PointF();
  //Midpoint of the crease curve from J through K to M
  private PointF pointL = new PointF();

  private PointF pointM = new PointF(), pointN = new PointF(), pointO = new PointF();

  private PointF pointP = new PointF(), pointQ = new PointF();
  private int viewWidth, viewHeight;

  /**
   * Control point of the crease curve on the corner's horizontal edge.
   */
  private PointF pointK = new PointF();
  private float rotationDegrees;
  private float touchDistance;
  //Page shadows
  private int[] darkColors;
  private int[] lightColors;
  private GradientDrawable darkRightGradient, darkLeftGradient;
  private GradientDrawable frontShadowRightGradient, frontShadowLeftGradient;
  private GradientDrawable backLeftGradient, backRightGradient;
  private GradientDrawable backTopGradient, backBottomGradient;
  private float diagonalLength;
  //True when the curled corner is bottom-left or top-right
  private boolean diagonalCorner;
  //Objects aimed at optimization - reusing previously created objects
  private Paint paint;
  private Path pagePath, shadowPath;
  private ColorMatrixColorFilter colorFilter;
  private Matrix matrix;
  private float[] matrixValues = {0, 0, 0, 0, 0, 0, 0, 0, 1.0f};
  private float midX, midY;
  private Scroller scroller;

  /**
   * Sizes are fixed at construction; diagonalLength is computed only here and serves as the length
   * of every shadow strip, so a strip covers the page at any rotation.
   */
  public PageCurlView(Context ctx, int width, int height) {
    super(ctx);
    viewWidth = width;
    viewHeight = height;
    diagonalLength = (float) Math.hypot(viewWidth, viewHeight);

    //Create path for the curled area of the page
    pagePath = new Path();
    //Create path for the page shadows
    shadowPath = new Path();

    //Define gradients for the page shadows
    int frontShadowColors[] = {0x333333, 0xB0333333};
    frontShadowRightGradient = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
            frontShadowColors);
    frontShadowRightGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    frontShadowLeftGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            frontShadowColors);
    frontShadowLeftGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    darkColors = new int[]{0xFF111111, 0x111111};
    darkRightGradient = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, darkColors);
    darkRightGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    darkLeftGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, darkColors);
    darkLeftGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    lightColors = new int[]{0x80111111, 0x111111};
    backLeftGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, lightColors);
    backLeftGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    backRightGradient = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, lightColors);
    backRightGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    backBottomGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, lightColors);
    backBottomGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    backTopGradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, lightColors);
    backTopGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);

    paint = new Paint();
    paint.setStyle(Paint.Style.FILL);

    // Create a color filter for the back
    // of the curled page
    ColorMatrix colorMatrix = new ColorMatrix();
    // Each RGB channel becomes 0.55*c + 80 and alpha is scaled by 0.2, so white 255 gives about
    // 220 and black 0 gives 80: a faded, see-through back of the page.
    float darkness = 0.55f;
    float contrast = 80.0f;
    colorMatrix.set(new float[]{
            darkness, 0, 0, 0, contrast,
            0, darkness, 0, 0, contrast,
            0, 0, darkness, 0, contrast,
            0, 0, 0, 0.2f, 0});
    colorFilter = new ColorMatrixColorFilter(colorMatrix);
    matrix = new Matrix();
    scroller = new Scroller(getContext());
    //Initialize our new "touch" position
    touchPoint.x = 0.01f;
    touchPoint.y = 0.01f;
  }

  //Returns the intersection of line AB with line CD
  private static PointF intersectPoints(PointF A, PointF B, PointF C, PointF D) {
    PointF E = new PointF();
    //y = mx + b
    float m1 = (B.y - A.y) / (B.x - A.x);
    float b1 = ((A.x * B.y) - (B.x * A.y)) / (A.x - B.x);
    float m2 = (D.y - C.y) / (D.x - C.x);
    float b2 = ((C.x * D.y) - (D.x * C.y)) / (C.x - D.x);
    E.x = (b2 - b1) / (m1 - m2);
    E.y = m1 * E.x + b1;
    return E;
  }

  public final void stopScroll() {
    if (!scroller.isFinished()) {
      scroller.abortAnimation();
    }
  }

  /**
   * Picks the page corner nearest the point by view halves; a point exactly on a half line goes to
   * 0. The halves use integer division, so width 481 splits at 240.
   */
  public final void updateCorner(float x, float y) {
    if (x <= viewWidth / 2) cornerX = 0;
    else cornerX = viewWidth;
    if (y <= viewHeight / 2) cornerY = 0;
    else cornerY = viewHeight;
    if ((cornerX == 0 && cornerY == viewHeight) || (cornerX == viewWidth && cornerY == 0)) {
      diagonalCorner = true;
    }
    else {
      diagonalCorner = false;
    }
  }

  /**
   * Only the width and height change; diagonalLength and the bitmaps keep their earlier values.
   */
  public final void setSize(int width, int height) {
    this.viewWidth = width;
    this.viewHeight = height;
  }

  public final void setBitmaps(Bitmap foreBitmap, Bitmap backBitmap) {
    this.frontBitmap = foreBitmap;
    this.backBitmap = backBitmap;
  }

  /**
   * DOWN only records the point, MOVE redraws, UP animates the flip or snaps back. touchDistance
   * comes from the last onDraw, not from the UP position.
   */
  public final boolean handleTouch(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_MOVE) {
      touchPoint.x = event.getX();
      touchPoint.y = event.getY();
      postInvalidate();
    }
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      touchPoint.x = event.getX();
      touchPoint.y = event.getY();
    }
    if (event.getAction() == MotionEvent.ACTION_UP) {
      // Integer threshold: a width of 480 needs more than 48 px.
      if (touchDistance > viewWidth / 10) {
        //Complete the page flip if the so-called
        //touch distance is greater than 1/10 of the view width
        int dx, dy;
        // The scroll ends one page width past the far edge: at x = -viewWidth for a right corner,
        // at 2 * viewWidth for a left one.
        if (cornerX > 0) dx = -(int) (viewWidth + touchPoint.x);
        else dx = (int) (viewWidth - touchPoint.x + viewWidth);
        if (cornerY > 0) dy = (int) (viewHeight - touchPoint.y);
        else dy = (int) (1 - touchPoint.y); // if cornerY == 0
        scroller.startScroll((int) touchPoint.x, (int) touchPoint.y, dx, dy, 1200);
      }
      else {
        //Otherwise, return the page to its original position
        touchPoint.x = cornerX - 0.09f;
        touchPoint.y = cornerY - 0.09f;
      }
      postInvalidate();
    }
    return true;
  }

  public final boolean isLeftCorner() {
    return cornerX <= 0;
  }

  @Override
  public final void computeScroll() {
    super.computeScroll();
    if (scroller.computeScrollOffset()) {
      touchPoint.x = scroller.getCurrX();
      touchPoint.y = scroller.getCurrY();
      postInvalidate();
    }
  }

  /****************************************************************************
   *
   * Will paint the screen (called by system)
   *
   ***************************************************************************/

  @Override
  protected final void onDraw(Canvas canvas) {
    canvas.drawColor(0xFFAAAAAA);
    // Midpoint between the touch point and the corner
    midX = (touchPoint.x + cornerX) / 2;
    midY = (touchPoint.y + cornerY) / 2;
    pointK.x = midX - (cornerY - midY) * (cornerY - midY) / (cornerX - midX);
    pointK.y = cornerY;
    //Control point of the crease curve on the corner's vertical edge
    pointO.x = cornerX;
    pointO.y = midY - (cornerX - midX) * (cornerX - midX) / (cornerY - midY);
    pointJ.x = pointK.x - (cornerX - pointK.x) / 2;
    pointJ.y = cornerY;
    // Runs only while the touch is strictly inside the width, so oldDx below is never zero.
    if (touchPoint.x > 0 && touchPoint.x < viewWidth) {
      if (pointJ.x < 0 || pointJ.x > viewWidth) {
        // The crease would leave the view:
        // pull the touch point back and recompute
        if (pointJ.x < 0) pointJ.x = viewWidth - pointJ.x;
        // Moves the touch toward the corner along the same line. The horizontal gap shrinks by
        // viewWidth / J.x and y is scaled by the same ratio.
        float oldDx = Math.abs(cornerX - touchPoint.x);
        float scaledWidth = viewWidth * oldDx;
        float newX = Math.abs(cornerX - (scaledWidth / pointJ.x));
        touchPoint.x = newX;
        float newDx = Math.abs(cornerX - touchPoint.x);
        float scaledDy = Math.abs(cornerY - touchPoint.y) * newDx;
        float newDy = scaledDy / oldDx;
        touchPoint.y = Math.abs(cornerY - newDy);
        // K, O and J are recomputed from the moved point; O.x and J.y depend only on the corner
        // and stay as they are.
        midX = (touchPoint.x + cornerX) / 2;
        midY = (touchPoint.y + cornerY) / 2;
        pointK.x = midX - (cornerY - midY) * (cornerY - midY) / (cornerX - midX);
        pointK.y = cornerY;
        pointO.x = cornerX;
        pointO.y = midY - (cornerX - midX) * (cornerX - midX) / (cornerY - midY);
        pointJ.x = pointK.x - (cornerX - pointK.x) / 2;
      }
    }
    pointN.x = cornerX;
    pointN.y = pointO.y - (cornerY - pointO.y) / 2;

    // Read by handleTouch on ACTION_UP to decide whether to finish the flip.
    touchDistance = (float) Math.hypot((touchPoint.x - cornerX), (touchPoint.y - cornerY));
    // M and Q end the crease curves where the flap edges through K and O cross line J-N.
    pointM = intersectPoints(touchPoint, pointK, pointJ, pointN);
    // Define coordinates of aux. point Q
    pointQ = intersectPoints(touchPoint, pointO, pointJ, pointN);
    //fine-tune a curved page crease
    pointL.x = (pointJ.x + 2 * pointK.x + pointM.x) / 4;
    pointL.y = (2 * pointK.y + pointJ.y + pointM.y) / 4;
    pointP.x = (pointN.x + 2 * pointO.x + pointQ.x) / 4;
    pointP.y = (2 * pointO.y + pointN.y + pointQ.y) / 4;
    //Path of the curled area
    pagePath.reset();
    //Start at point J
    pagePath.moveTo(pointJ.x, pointJ.y);
    //Curve through point K to point M
    pagePath.quadTo(pointK.x, pointK.y, pointM.x, pointM.y);
    // Line to the touch point
    pagePath.lineTo(touchPoint.x, touchPoint.y);
    //Line to point Q
    pagePath.lineTo(pointQ.x, pointQ.y);
    pagePath.quadTo(pointO.x, pointO.y, pointN.x, pointN.y);
    // Line to corner of page
    pagePath.lineTo(cornerX, cornerY);
    pagePath.close();
    canvas.save();
    // XOR with the full clip draws the current page everywhere except the curled region.
    canvas.clipPath(pagePath, Region.Op.XOR);
    canvas.drawBitmap(frontBitmap, 0, 0, null);
    canvas.restore();
    // The next page shows inside the curl path, limited to the quadrilateral J-L-P-N plus the
    // corner.
    shadowPath.reset();
    shadowPath.moveTo(pointJ.x, pointJ.y);
    shadowPath.lineTo(pointL.x, pointL.y);
    shadowPath.lineTo(pointP.x, pointP.y);
    shadowPath.lineTo(pointN.x, pointN.y);
    // Line to corner of page
    shadowPath.lineTo(cornerX, cornerY);
    shadowPath.close();
    // The crease angle; each shadow strip is drawn axis-aligned and rotated by it about J.
    rotationDegrees = (float) Math.toDegrees(Math.atan2(pointK.x - cornerX, pointO.y - cornerY));
    // Use graphics clip to retain only the part of the
    // bitmap that is visible under clipped page curl
    // area and show on the page curl the part of the
    // bitmap that was hidden underneath unbent page
    GradientDrawable darkDrawable; //Colors (depending on direction) for shadow
    // Left and right edges of the shadow rectangle
    int left, right;
    // The strip is touchDistance / 4 wide on the side of J away from the corner and diagonalLength
    // long.
    if (diagonalCorner) {
      canvas.save();
      canvas.clipPath(pagePath);
      canvas.clipPath(shadowPath, Region.Op.INTERSECT);
      canvas.drawBitmap(backBitmap, 0, 0, null);
      left = (int) (pointJ.x);
      right = (int) ((pointJ.x + touchDistance / 4));
      darkDrawable = darkLeftGradient;
    }
    else {
      canvas.save();
      canvas.clipPath(pagePath);
      canvas.clipPath(shadowPath, Region.Op.INTERSECT);
      canvas.drawBitmap(backBitmap, 0, 0, null);
      //Shadow around the roll of the page
      left = (int) (pointJ.x - touchDistance / 4);
      right = (int) (pointJ.x);
      darkDrawable = darkRightGradient;
    }
    //Rotate around point J and draw the crease shadow
    canvas.rotate(rotationDegrees, pointJ.x, pointJ.y);
    darkDrawable.setBounds(left,
            (int) pointJ.y,
            right,
            (int) (pointJ.y + diagonalLength));
    darkDrawable.draw(canvas);
    canvas.restore();
    //Clip the new rectangle as above
    //to draw the page shadow
    double angle = 0;
    if (diagonalCorner) {
      angle = Math.PI / 4 - Math.atan2(pointK.y - touchPoint.y, touchPoint.x - pointK.x);
    }
    else {
      angle = Math.PI / 4 - Math.atan2(touchPoint.y - pointK.y, touchPoint.x - pointK.x);
    }
    //Diagonal extent of the shadow at the touch point
    double foldSize = 35.35;
    //The shadow has a width of 25
    //(35.35, about 25*sqrt(2), because the part is diagonal)
    float rightX = (float) (foldSize * Math.cos(angle) + touchPoint.x);
    float bottomY;
    if (diagonalCorner) bottomY = (float) (Math.sin(angle) * foldSize + touchPoint.y);
    else bottomY = (float) (touchPoint.y - Math.sin(angle) * foldSize);
    //(rightX, bottomY) is the outer corner of the shadow at the touch point
    // Shadow along the edge from the touch point to point K
    shadowPath.reset();
    shadowPath.moveTo(rightX, bottomY);
    shadowPath.lineTo(touchPoint.x, touchPoint.y);
    shadowPath.lineTo(pointK.x, pointK.y);
    shadowPath.lineTo(pointJ.x, pointJ.y);
    shadowPath.close();
    // Shadow of the flap on the page, outside the curl path, 25 px wide beside K.
    if (diagonalCorner) {
      canvas.save();
      canvas.clipPath(pagePath, Region.Op.XOR);
      canvas.clipPath(shadowPath, Region.Op.INTERSECT);
      //Region - the area of the shadow to be drawn
      left = (int) (pointK.x);
      right = (int) pointK.x + 25;
      darkDrawable = backLeftGradient;
    }
    else {
      canvas.save();
      canvas.clipPath(pagePath, Region.Op.XOR);
      canvas.clipPath(shadowPath, Region.Op.INTERSECT);
      // The extra pixel overlaps the edge at K so no seam shows.
      left = (int) (pointK.x - 25);
      right = (int) pointK.x + 1;
      darkDrawable = backRightGradient;
    }
    canvas.rotate((float) Math.toDegrees(Math.atan2(touchPoint.x - pointK.x, pointK.y -
            touchPoint.y))
            , pointK.x, pointK.y);
    darkDrawable.setBounds(left, (int) (pointK.y - diagonalLength), right, (int) (pointK.y));
    darkDrawable.draw(canvas);
    canvas.restore();
    //Shadow along the edge from the touch point to point O
    shadowPath.reset();
    shadowPath.moveTo(rightX, bottomY);
    shadowPath.lineTo(touchPoint.x, touchPoint.y);
    shadowPath.lineTo(pointO.x, pointO.y);
    shadowPath.lineTo(pointN.x, pointN.y);
    shadowPath.close();
    if (diagonalCorner) {
      canvas.save();
      canvas.clipPath(pagePath, Region.Op.XOR);
      canvas.clipPath(shadowPath, Region.Op.INTERSECT);
      //Region - area of shadow to draw
      left = (int) (pointO.y);
      right = (int) (pointO.y + 25);
      darkDrawable = backBottomGradient;
    }
    else {
      canvas.save();
      canvas.clipPath(pagePath, Region.Op.XOR);
      canvas.clipPath(shadowPath, Region.Op.INTERSECT);
      left = (int) (pointO.y - 25);
      right = (int) (pointO.y + 1);
      darkDrawable = backTopGradient;
    }
    canvas.rotate((float) Math.toDegrees(Math.atan2(pointO.y - touchPoint.y, pointO.x -
            touchPoint.x))
            , pointO.x, pointO.y);
    // When O lies above the view, the distance uses O.y - viewHeight. If it exceeds the diagonal,
    // the strip is shifted back by dist.
    final int dist = (int) Math.hypot(pointO.x, pointO.y < 0 ? pointO.y - viewHeight :
            pointO.y);
    if (dist > diagonalLength) {
      darkDrawable.setBounds((int) (pointO.x - 25) - dist,
              left,
              (int) (pointO.x + diagonalLength) - dist,
              right);
    }
    else {
      darkDrawable.setBounds((int) (pointO.x - diagonalLength),
              left,
              (int) (pointO.x),
              right);
    }
    darkDrawable.draw(canvas);
    canvas.restore();
    // The int cast truncates J.x + K.x before halving. The smaller half-gap at either edge sets
    // the width of the shade on the flap.
    float halfDx = (int) (pointJ.x + pointK.x) / 2 - pointK.x;
    float absHalfDx = Math.abs(halfDx);
    float halfDy = (int) (pointN.y + pointO.y) / 2 - pointO.y;
    float absHalfDy = Math.abs(halfDy);
    float distance = Math.min(absHalfDx, absHalfDy);
    shadowPath.reset();
    // Polygon of the visible flap: P, L, M, the touch point and Q.
    shadowPath.moveTo(pointP.x, pointP.y);
    shadowPath.lineTo(pointL.x, pointL.y);
    shadowPath.lineTo(pointM.x, pointM.y);
    shadowPath.lineTo(touchPoint.x, touchPoint.y);
    shadowPath.lineTo(pointQ.x, pointQ.y);
    shadowPath.close();
    if (diagonalCorner) {
      //Constrain drawing of the page shadow and colors
      //(and direction), depending on the page
      //corner which is being folded
      left = (int) (pointJ.x - 1);
      right = (int) (pointJ.x + distance + 1);
      darkDrawable = frontShadowLeftGradient;
    }
    else {
      left = (int) (pointJ.x - distance - 1);
      right = (int) (pointJ.x + 1);
      darkDrawable = frontShadowRightGradient;
    }
    canvas.save();
    canvas.clipPath(pagePath);
    canvas.clipPath(shadowPath, Region.Op.INTERSECT);
    // The filter is set only for the flap bitmap and cleared after it, since paint is shared.
    paint.setColorFilter(colorFilter);
    // Mirror the current page across the crease for the back of the curl
    float dx = cornerX - pointK.x;
    float len = (float) Math.hypot((cornerX - pointK.x), (pointO.y - cornerY));
    float cosA = dx / len;
    float dy = pointO.y - cornerY;
    float sinA = dy / len;
    matrixValues[0] = 1 - 2 * sinA * sinA;
    matrixValues[1] = 2 * cosA * sinA;
    matrixValues[3] = matrixValues[1];
    matrixValues[4] = 1 - 2 * cosA * cosA;
    matrix.reset();
    matrix.setValues(matrixValues);
    matrix.preTranslate(-pointK.x, -pointK.y);
    matrix.postTranslate(pointK.x, pointK.y);
    canvas.drawBitmap(frontBitmap, matrix, paint);
    paint.setColorFilter(null);
    // Draw umbra
    canvas.rotate(rotationDegrees, pointJ.x, pointJ.y);
    darkDrawable.setBounds(left, (int) pointJ.y, right, (int) (pointJ.y + diagonalLength));
    darkDrawable.draw(canvas);
    canvas.restore();
  }
}
