/*
 * Draws a fixed background bitmap with a movable image over it. One finger drags the image, and
 * two fingers scale it by the change in their distance and rotate it by the change in their angle.
 * onTouch feeds each event to PointerTracker, updates center, scale and rotation, and invalidates;
 * onDraw rebuilds drawMatrix from these values. It also draws markers at the touching fingers.
 */
package com.lantator.zart.objetos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ImageTransformView extends View implements View.OnTouchListener {
	
	public Bitmap image;
	private final int imgWidth;
	private final int imgHeight;
	
	private Vector2D center = new Vector2D();
	private float scale = 1.0f;
	private float rotation = 0.0f;
	private PointerTracker pointers = new PointerTracker(2);
	/**
	 * The view's size is unknown in the constructor, so the first onDraw places the image at the
	 * view's middle.
	 */
	private boolean centered = false;
	
	private Vector2D f1 = null;
	private Vector2D f2 = null;
	private Vector2D pf1 = null;
	private Vector2D pf2 = null;
	public final Bitmap background;
	public Matrix drawMatrix = new Matrix();
	private Matrix backMatrix = new Matrix();
	
	public ImageTransformView(Context context, Bitmap image, Bitmap background) {
		super(context);
		
		this.image = image;
		this.background = background;
		
		imgWidth = image.getWidth();
		imgHeight = image.getHeight();
		
		this.setOnTouchListener(this);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
		
		if(! centered) {
			int w = this.getWidth();
			int h = this.getHeight();
			center.set(w / 2, h / 2);
			centered = true;
		}
		
		Paint paint = new Paint();

		drawMatrix.reset();	// Reconstruye en cada dibujo la matriz de la imagen transformable: centrar, rotar, escalar y mover al centro
		// Shifting by half the image first makes rotation and scaling pivot on the image centre.
		// For a 200x100 image at scale 1 with no rotation and center (540, 960), pixel (0, 0) goes
		// to (-100, -50) and then to (440, 910).
		drawMatrix.postTranslate(-imgWidth / 2.0f, -imgHeight / 2.0f);
		drawMatrix.postRotate(toDegrees(rotation));
		drawMatrix.postScale(scale, scale);
		drawMatrix.postTranslate(center.getPosX(), center.getPosY());
		backMatrix.reset();
		// A scale of 1 leaves the background unscaled at the top-left corner.
		backMatrix.postScale(1,1);
        
		canvas.drawBitmap(background, backMatrix, paint);
		canvas.drawBitmap(image, drawMatrix, paint);
		
		// The finger fields are null when that finger is absent, and the NullPointerException ends
		// the markers early; with one finger, only the first circle is drawn.
		try{
	        paint.setColor(0xFFBBBBBB);
	        canvas.drawCircle(f1.getPosX(), f1.getPosY(), 128f/8, paint);
	        paint.setColor(0xFF0000FF);
	        canvas.drawCircle(f2.getPosX(), f2.getPosY(), 128f/8, paint);
	        paint.setColor(0xFF0000FF);
	        canvas.drawLine(pf1.getPosX(), pf1.getPosY(), pf2.getPosX(), pf2.getPosY(), paint);
	        paint.setColor(0xFFBBBBBB);
	        canvas.drawLine(f1.getPosX(), f1.getPosY(), f2.getPosX(), f2.getPosY(), paint);
		}
		catch(NullPointerException excepcion) {}
		
	}
	
	private static float toDegrees(float radians) {
		
		// Matrix.postRotate takes degrees, while rotation is kept in radians.
		return (float)(radians * 180.0 / Math.PI);
		
	}
	
	public boolean onTouch(View view, MotionEvent event) {
		// Cleared on each event so the markers show only the fingers seen in this event.
		f1=null;f2=null;
		pf1=null;pf2=null;
		try{

			pointers.update(event);
			
			if (pointers.activeCount() == 1) {	// Solo se está arrastrando con un dedo, por lo tanto mueve
				f1 = pointers.getCurrent(0);
				pf1 = pointers.getPrevious(0);
				// The centre moves by this finger's step since the last event, for example by (5,
				// -3) when it goes from (100, 200) to (105, 197).
				center.add(pointers.getDelta(0)); // desplaza el centro por la cantidad que se desplaza el primer dedo
			}
			else if (pointers.activeCount() == 2) {	// Usa dos dedos para transformar (rotar y escalar)
				f1 = pointers.getCurrent(0);
				pf1 = pointers.getPrevious(0);
				f2 = pointers.getCurrent(1);
				pf2 = pointers.getPrevious(1);
				Vector2D cv = pointers.currentSpan(0, 1);
				Vector2D pv = pointers.previousSpan(0, 1);
				
				float cs = cv.length();
				float ps = pv.length();
				// Scale is multiplied by the ratio of spans: spans of 100 then 150 at scale 1 give
				// 1.5. A previous span of zero is skipped to avoid dividing by zero.
				if (ps != 0.0f) {
					scale = (cs / ps) * scale;	// multiplica por un factor, la nueva escala, y si es mayor que 1 se agranda proporcionalmente
				}					
				// Subtracting the angle from the current span to the previous one adds the
				// fingers' turn; a span that turns from 0 to 0.1 rad raises rotation by 0.1.
				rotation -= Vector2D.angleBetween(cv, pv);
			}

			invalidate();
			
		} catch(Throwable t) {
			
		}
		
		// Returning true keeps the view receiving the move and up events of the gesture, and any
		// Throwable above is swallowed.
		return true;	
	}

}
