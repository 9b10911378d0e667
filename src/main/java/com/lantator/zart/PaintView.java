/*
 * Drawing surface of the app. Touch gestures build a smoothed Path drawn live, and when the finger
 * lifts the path is drawn into a screen-sized bitmap while its points and a copy of the brush are
 * added to FingerPaint.strokes. Nearly all state belongs to the FingerPaint passed in: canvas,
 * bitmaps, path, paints and preferences. The constructor creates the bitmap and canvas before
 * loadSettings paints the starting background into them. undo drops the last stroke, repaints the
 * background and has FingerPaint redraw the rest, while saveImage and captureBitmap stack the
 * layout background under the drawing cache.
 */
package com.lantator.zart;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

@SuppressLint({ "ViewConstructor", "ClickableViewAccessibility" })
public class PaintView extends View{


	//Afecta a las rutinas que insertan imágenes desde la galería, la cámara la saved_image
	//en donde el tratamiento de los "strokes" (Undo, etc.) es diferente
	boolean fromSavedImage = false;
	// Context used to build the BitmapDrawable-free helpers here, and passed to MediaFileScanner
	// when an image is saved.
	Context context;
	// Owning activity. This view reads and replaces its canvas, canvasBitmap, path, paints,
	// strokes and preferences.
	final FingerPaint paint;


	public PaintView(final FingerPaint paint, final Context context)
	{
		super(context);
		this.paint = paint;
		this.context = context;
		// The drawing cache must be on so that getDrawingCache in saveImage and captureBitmap
		// returns the rendered view.
		setDrawingCacheEnabled(true);

		paint.onRefresh();

		// The bitmap and canvas must exist before loadSettings, because loadSettings paints the
		// background straight into paint.canvas.
		paint.canvasBitmap = Bitmap.createBitmap(ZartUtils.screenWidth, ZartUtils.screenHeight, Config.ARGB_8888);
		paint.canvas = new Canvas(paint.canvasBitmap);
		loadSettings();
		paint.onRefresh();
		paint.path = new Path();
		paint.drawPaint = new Paint(Paint.DITHER_FLAG);
	}

	//Usa un formato de 32 bits para la ventana
	@TargetApi(android.os.Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Asks for a 32-bit RGBA window surface so gradients and strokes are not reduced to a
		// lower color depth.
		paint.getWindow().setFormat(PixelFormat.RGBA_8888);
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	final void loadSettings()
	{

		// -10 is the default for a missing GROSOR key, so this branch runs on first launch and
		// writes every default setting.
		if (paint.prefs.getInt("GROSOR", -10) == -10)
		{
			paint.prefsEditor.putInt("GROSOR", 30);
			paint.prefsEditor.putBoolean("PLANO", false);
			paint.prefsEditor.putBoolean("3D", true);
			paint.prefsEditor.putBoolean("SPRAY", false);
			paint.prefsEditor.putString("TRANSPARENCIA", "0");
			paint.prefsEditor.putInt("COLOR_SOLIDO_ELEGIDO", Color.rgb(0, 188, 255));
			paint.prefsEditor.putInt("COLOR_INICIAL_ELEGIDO", Color.LTGRAY);
			paint.prefsEditor.putInt("COLOR_FINAL_ELEGIDO", Color.rgb(0, 188, 255));
			int[] sinRepeticion = ZartUtils.randomColors(false);
			paint.prefsEditor.putInt("COLOR_DE_PINCEL", sinRepeticion[0]);
			paint.prefsEditor.putInt("ULTIMO_COLOR_1", ZartUtils.randomColors(false)[0]);
			paint.prefsEditor.putInt("ULTIMO_COLOR_2", ZartUtils.randomColors(false)[0]);
			paint.prefsEditor.putInt("ULTIMO_COLOR_3", ZartUtils.randomColors(false)[0]);
			paint.prefsEditor.putInt("ULTIMO_COLOR_4", ZartUtils.randomColors(false)[0]);
			paint.prefsEditor.putInt("ULTIMO_COLOR_5", ZartUtils.randomColors(false)[0]);
			paint.prefsEditor.putInt("ULTIMO_COLOR_6", ZartUtils.randomColors(false)[0]);
			paint.prefsEditor.putInt("ULTIMO_COLOR_7", ZartUtils.randomColors(false)[0]);
			paint.prefsEditor.putInt("ULTIMO_COLOR_8", ZartUtils.randomColors(false)[0]);
			paint.prefsEditor.putInt("COLOR_TEXTO", Color.BLACK);
			paint.prefsEditor.putInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1);
			paint.prefsEditor.putInt("CATEGORIA_DE_OBJETOS_ELEGIDA", 0);
			paint.prefsEditor.putInt("OBJETO_ELEGIDO", 0);
			paint.prefsEditor.putInt("FUENTE_ELEGIDA", 0);
		}
		else
		{
			// The eight recent colors are regenerated only when all of them read as -1, the
			// default for a missing key.
			if (paint.prefs.getInt("ULTIMO_COLOR_1", -1) == -1
					&& paint.prefs.getInt("ULTIMO_COLOR_2", -1) == -1
					&& paint.prefs.getInt("ULTIMO_COLOR_3", -1) == -1
					&& paint.prefs.getInt("ULTIMO_COLOR_4", -1) == -1
					&& paint.prefs.getInt("ULTIMO_COLOR_5", -1) == -1
					&& paint.prefs.getInt("ULTIMO_COLOR_6", -1) == -1
					&& paint.prefs.getInt("ULTIMO_COLOR_7", -1) == -1
					&& paint.prefs.getInt("ULTIMO_COLOR_8", -1) == -1)
			{
				paint.prefsEditor.putInt("ULTIMO_COLOR_1", ZartUtils.randomColors(false)[0]);
				paint.prefsEditor.putInt("ULTIMO_COLOR_2", ZartUtils.randomColors(false)[0]);
				paint.prefsEditor.putInt("ULTIMO_COLOR_3", ZartUtils.randomColors(false)[0]);
				paint.prefsEditor.putInt("ULTIMO_COLOR_4", ZartUtils.randomColors(false)[0]);
				paint.prefsEditor.putInt("ULTIMO_COLOR_5", ZartUtils.randomColors(false)[0]);
				paint.prefsEditor.putInt("ULTIMO_COLOR_6", ZartUtils.randomColors(false)[0]);
				paint.prefsEditor.putInt("ULTIMO_COLOR_7", ZartUtils.randomColors(false)[0]);
				paint.prefsEditor.putInt("ULTIMO_COLOR_8", ZartUtils.randomColors(false)[0]);
			}
			// After the first launch the brush color gets a new random value each time settings
			// load.
			paint.prefsEditor.putInt("COLOR_DE_PINCEL", ZartUtils.randomColors(false)[0]);
			// A stored width of 14 is replaced by 30 together with the 3D style, the same values
			// the first-launch branch uses.
			if (paint.prefs.getInt("GROSOR", -10) == 14)
			{
				paint.prefsEditor.putInt("GROSOR", 30);
				paint.prefsEditor.putBoolean("PLANO", false);
				paint.prefsEditor.putBoolean("3D", true);
				paint.prefsEditor.putBoolean("SPRAY", false);
			}
		}

		// Persists the defaults written so far. apply is used on API 9 and later, commit on older
		// versions.
		if (ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO)
		{
			paint.prefsEditor.apply();
		}
		else
		{
			paint.prefsEditor.commit();
		}

		// For a gradient background, a new random color pair is chosen and stored. It is drawn
		// into the canvas bitmap so it becomes part of the drawing, and it is also set as the
		// layout background.
		if (paint.prefs.getString("FONDO_QUE_TENGO", "-1").equals("COLOR_GRADIENTE"))
		{
			final int[] colors = ZartUtils.randomColors(true);
			paint.prefsEditor.putInt("COLOR_INICIAL_ELEGIDO", colors[0]);
			paint.prefsEditor.putInt("COLOR_FINAL_ELEGIDO", colors[1]);

			Shader shader;
			// The gradient runs from the top-left corner (0,0) to the bottom-right (screenWidth,
			// screenHeight). MIRROR only matters outside that span.
			shader = new LinearGradient(0, 0, ZartUtils.screenWidth, ZartUtils.screenHeight, colors[0], colors[1], TileMode.MIRROR);
			Paint paintShader = new Paint();
			paintShader.setDither(true);
			paintShader.setShader(shader);
			paint.canvas.drawPaint(paintShader);

			GradientDrawable gd;
			gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
			// setBackground exists from API 16. Older versions use the deprecated
			// setBackgroundDrawable.
			if (ZartUtils.sdkLevel >= Build.VERSION_CODES.JELLY_BEAN)
			{
				paint.backgroundLayout.setBackground(gd);
			}
			else
			{
				paint.backgroundLayout.setBackgroundDrawable(gd);
			}
		}
		else
		{
			if (paint.prefs.getString("FONDO_QUE_TENGO", "-1").equals("COLOR_SOLIDO"))
			{
				// A solid background also gets a new random color. It is stored, filled into the
				// canvas and set on the layout.
				int[] sinRepeticion = ZartUtils.randomColors(false);
				paint.prefsEditor.putInt("COLOR_SOLIDO_ELEGIDO", sinRepeticion[0]);
				paint.canvas.drawColor(sinRepeticion[0]);
				paint.backgroundLayout.setBackgroundColor(sinRepeticion[0]);
			}
			else
			{
				//En caso de fondo actual = NINGUNO, IMAGEN, CAMARA, sustituyo por c. degradado
				final int[] colors = ZartUtils.randomColors(true);
				// Any other stored value, including the missing default "-1", takes the gradient
				// path.
				paint.prefsEditor.putInt("COLOR_INICIAL_ELEGIDO", colors[0]);
				paint.prefsEditor.putInt("COLOR_FINAL_ELEGIDO", colors[1]);

				Shader shader;
				shader = new LinearGradient(0, 0, ZartUtils.screenWidth, ZartUtils.screenHeight, colors[0], colors[1], TileMode.MIRROR);
				Paint paintShader = new Paint();
				paintShader.setDither(true);
				paintShader.setShader(shader);
				paint.canvas.drawPaint(paintShader);

				GradientDrawable gd;
				gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);

				if (ZartUtils.sdkLevel >= Build.VERSION_CODES.JELLY_BEAN)
				{
					paint.backgroundLayout.setBackground(gd);
				}
				else
				{
					paint.backgroundLayout.setBackgroundDrawable(gd);
				}
				// The background type is stored as COLOR_GRADIENTE so undo later rebuilds this
				// gradient from the stored colors.
				paint.prefsEditor.putString("FONDO_QUE_TENGO", "COLOR_GRADIENTE");
			}
		}

		// The flag name includes versionName, so each app version has its own key. It is written
		// as true only when it is already true or absent.
		if (paint.prefs.getBoolean("PASO_OBJETOS_A_LA_SD:" + ZartUtils.versionName, true))
		{
			paint.prefsEditor.putBoolean("PASO_OBJETOS_A_LA_SD:" + ZartUtils.versionName, true);

		}

		// A second save is needed because the background colors and type were written after the
		// first save.
		if (ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO)
		{
			paint.prefsEditor.apply();
		}
		else
		{
			paint.prefsEditor.commit();
		}
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onDraw(final Canvas canvas)
	{

		// The bitmap holds every finished stroke, and the path holds only the stroke in progress,
		// drawn on top with brushPaint.
		canvas.drawBitmap(paint.canvasBitmap, 0, 0, paint.drawPaint);
		canvas.drawPath(paint.path, paint.brushPaint);
	}


	private void startStroke(float x, float y)
	{
		//    		    Begin of stroke.
		paint.path.reset();
		// lastX/lastY are the anchor for the next smoothing segment, and the end point if the
		// finger never moves.
		paint.path.moveTo(x, y);

		// Remember this point for later in case we have a single point only, we will continue it into an actual stroke.
		paint.lastX = x;
		paint.lastY = y;
	}

	private void continueStroke(float x, float y)
	{
		//    		     Intermediate points of stroke.
		float dX = Math.abs(x - paint.lastX);
		// Moves smaller than 1e-07 on both axes are ignored and leave lastX/lastY unchanged.
		float dY = Math.abs(y - paint.lastY);

		if (dX >= 1e-07f || dY >= 1e-07f)
		{
			// The previous point is the control point and the midpoint is the end, which smooths
			// corners. For example, with last (10,10) and new (20,30), the call is
			// quadTo(10,10,15,20).
			paint.path.quadTo(paint.lastX, paint.lastY, (x + paint.lastX)/2, (y + paint.lastY)/2);

			paint.lastX = x;
			paint.lastY = y;
		}
	}

	private void endStroke()
	{
		//    		    End of stroke.

		//Continue to make sure that the end point is included an an actual stroke is drawn even if user tapped with no movement
		paint.path.lineTo(paint.lastX, paint.lastY);

		//Draw the final stroke from path memory to the canvas bitmap, then erase path memory for next stroke.
		//Note that previously drawn strokes are already on the bitmap, thus we don't need to redraw these.
		paint.canvas.drawPath(paint.path, paint.brushPaint);

		//Reset path memory for the next stroke.
		paint.path.reset();
	}

	// Each event passes through two steps. First, integer points are recorded in pointHistory for
	// the stroke list. Then the path is started, extended or finished and the view is invalidated.
	@Override
	public boolean onTouchEvent(final MotionEvent event)
	{
		float touchX = event.getX();
		float touchY = event.getY();
		// Point needs int coordinates, so the float positions are truncated here. Drawing uses the
		// float values.
		final int x = (int) event.getX();
		final int y = (int) event.getY();

		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			//Esto deshace los puntos existentes
			paint.pointHistory = new Vector<Point>();
			paint.pointHistory.add(new Point(x, y));
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE)
		{
			// pointHistory is null after an UP, so a MOVE that arrives without a DOWN is not
			// recorded.
			if (paint.pointHistory != null)
			{
				paint.pointHistory.add(new Point(x, y));
			}
		}
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			// A copy of the brush is stored so later brush changes do not alter a stroke that was
			// already recorded.
			final Paint deepCopyOfMyPaint = new Paint(paint.brushPaint);
			final Object[] stroke = { paint.pointHistory, deepCopyOfMyPaint };
			// Each entry in strokes is a two-element array: the point Vector, then the Paint.
			paint.strokes.add(stroke);
			paint.pointHistory = null;
		}
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:

				startStroke(touchX, touchY);
				invalidate();
				break;
			case MotionEvent.ACTION_UP:

				endStroke();
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:

				continueStroke(touchX, touchY);
				invalidate();
				break;
			default:
				break;
		}

		// Returning true consumes DOWN, so the view keeps receiving the MOVE and UP events of the
		// gesture.
		return true;
	}


	// Combines the layout background with the drawing cache into one bitmap and writes it as a
	// timestamped JPEG under ZartUtils.basePath. It then shows a toast and sets RESULT_OK with the
	// file Uri. The method returns that Uri, or null if an exception is thrown before the Uri is
	// built, in which case the result is RESULT_CANCELED.
	public Uri saveImage()
	{

		Uri contentUri = null;

		try
		{
			SimpleDateFormat sdf = new SimpleDateFormat(ZartUtils.timestampFormat);
			String currentDateandTime = sdf.format(new Date());

			String filePath = ZartUtils.basePath + "Z-Art " + currentDateandTime + ".jpg";


			File imageFile = new File(filePath);

			paint.drawView.buildDrawingCache();

			Drawable d = paint.backgroundLayout.getBackground();
			// The background drawable is rendered to screen size so the drawing can be stacked
			// over it.
			final Bitmap backgroundBitmap = ZartUtils.drawableToBitmap(d, ZartUtils.screenHeight, ZartUtils.screenWidth);
			// getDrawingCache(true) asks for the cache with its bitmap quality, and the mutable
			// copy keeps the composed image independent of the cache.
			final Bitmap userDrawing = getDrawingCache(true).copy(Config.ARGB_8888, true);

			final Bitmap finalBitmap = ZartUtils.stackBitmaps(backgroundBitmap, userDrawing, ZartUtils.screenHeight, ZartUtils.screenWidth);

			FileOutputStream outputFileStream = new FileOutputStream(imageFile);
			// Quality 97 on a 0 to 100 scale.
			finalBitmap.compress(CompressFormat.JPEG, 97, outputFileStream);
			outputFileStream.close();
			finalBitmap.recycle();

			setDrawingCacheEnabled(true);

			Intent intent = new Intent();
			contentUri = Uri.fromFile(imageFile);
			intent.setData(contentUri);

			new MediaFileScanner(context, imageFile);

			Toast toast = Toast.makeText(paint.getApplicationContext(), R.string.imagen_guardada_correctamente, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, (int) (ZartUtils.screenHeight * 0.75));
			toast.show();

			paint.setResult(Activity.RESULT_OK, intent);

			//Solo vuelvo si esto no viene del icono-documento
			if (paint.activity.getIntent().getStringExtra("HE_ENTRADO_DESDE_ICONO") == null)
			{
				paint.finish();

			}

		}
		catch (Exception e)
		{
			paint.setResult(Activity.RESULT_CANCELED);
		}

		return contentUri;
	}

	// Builds the same composite as saveImage but keeps it in the static ZartUtils.backgroundBitmap
	// instead of writing a file.
	public void captureBitmap()
	{

		Drawable d = paint.backgroundLayout.getBackground();
		final Bitmap backgroundBitmap = ZartUtils.drawableToBitmap(d, ZartUtils.screenHeight, ZartUtils.screenWidth);
		final Bitmap userDrawing = getDrawingCache(true).copy(Config.ARGB_8888, true);

		ZartUtils.backgroundBitmap = ZartUtils.stackBitmaps(backgroundBitmap, userDrawing, ZartUtils.screenHeight, ZartUtils.screenWidth);

		setDrawingCacheEnabled(false);
		// Turning the cache off, destroying it and turning it back on makes the next
		// getDrawingCache render fresh content.
		destroyDrawingCache(); //cleared here
		setDrawingCacheEnabled(true);

	}

	// Removes the newest stroke and rebuilds the bitmap without it. The background is repainted
	// first, then FingerPaint.redrawStrokes draws the remaining strokes. With no strokes nothing
	// changes.
	public void undo()
	{
		if (paint.strokes.size() > 0)
		{
			paint.strokes.remove(paint.strokes.size() - 1);


			// When a saved image was inserted, it is the base, drawn on a new blank bitmap.
			if (fromSavedImage)
			{

				paint.canvasBitmap = Bitmap.createBitmap(ZartUtils.screenWidth, ZartUtils.screenHeight, Bitmap.Config.ARGB_8888);
				// The canvas is pointed at the new bitmap before drawing, so the old strokes are
				// left behind.
				paint.canvas.setBitmap(paint.canvasBitmap);
				paint.canvas.drawBitmap(paint.insertedBitmap, 0, 0, paint.drawPaint);
				paint.redrawStrokes();
			}
			else
			{
				if (paint.prefs.getString("FONDO_QUE_TENGO", "-1").equals("IMAGEN") || paint.prefs.getString("FONDO_QUE_TENGO", "-1").equals("CAMARA"))
				{
					// For image and camera backgrounds, the chosen file is reloaded and fitted to
					// the screen.
					Bitmap bitmap = ZartUtils.loadBitmapFile(paint.prefs.getString("IMAGEN_ELEGIDA", "-1"));
					paint.scaledBitmap = ZartUtils.fitBitmap(true, bitmap, ZartUtils.screenWidth, ZartUtils.screenHeight);
					// The mutable copy lets the fitted bitmap and the source be recycled just
					// below.
					paint.backgroundBitmap = paint.scaledBitmap.copy(Config.ARGB_8888, true);

					paint.canvasBitmap = Bitmap.createBitmap(ZartUtils.screenWidth, ZartUtils.screenHeight, Bitmap.Config.ARGB_8888);
					bitmap.recycle();
					paint.scaledBitmap.recycle();
					paint.scaledBitmap = null;

					paint.canvas.setBitmap(paint.canvasBitmap);
					// The image is aligned to the bottom: y = screenHeight - imageHeight. For a
					// 1280 screen and a 960 image, y = 320. The layout drawable uses
					// Gravity.BOTTOM to match.
					paint.canvas.drawBitmap(paint.backgroundBitmap, 0, ZartUtils.screenHeight - paint.backgroundBitmap.getHeight(), paint.drawPaint);

					BitmapDrawable drawable = new BitmapDrawable(paint.context.getResources(), paint.backgroundBitmap);
					drawable.setGravity(Gravity.BOTTOM);
					if (ZartUtils.sdkLevel >= Build.VERSION_CODES.JELLY_BEAN)
					{
						paint.backgroundLayout.setBackground(drawable);
					}
					else
					{
						paint.backgroundLayout.setBackgroundDrawable(drawable);
					}
				}
				else
				{
					if (paint.prefs.getString("FONDO_QUE_TENGO", "-1").equals("COLOR_SOLIDO"))
					{
						paint.canvas.setBitmap(paint.canvasBitmap);
						// The stored solid color is filled over the current bitmap and set on the
						// layout.
						paint.canvas.drawColor(paint.prefs.getInt("COLOR_SOLIDO_ELEGIDO", -10));
						paint.backgroundLayout.setBackgroundColor(paint.prefs.getInt("COLOR_SOLIDO_ELEGIDO", -10));
					}
					else
					{
						if (paint.prefs.getString("FONDO_QUE_TENGO", "-1").equals("COLOR_GRADIENTE"))
						{
							paint.canvas.setBitmap(paint.canvasBitmap);
							Shader shader;
							// The gradient is rebuilt from the stored start and end colors, not
							// new random ones, so undo keeps the same background.
							shader = new LinearGradient(0, 0, ZartUtils.screenWidth, ZartUtils.screenHeight, paint.prefs.getInt("COLOR_INICIAL_ELEGIDO", -1), paint.prefs.getInt("COLOR_FINAL_ELEGIDO", -1), TileMode.MIRROR);
							Paint paintShader = new Paint();
							paintShader.setDither(true);
							paintShader.setShader(shader);
							paint.canvas.drawPaint(paintShader);

							GradientDrawable gd;
							int[] colors = { paint.prefs.getInt("COLOR_INICIAL_ELEGIDO", -1), paint.prefs.getInt("COLOR_FINAL_ELEGIDO", -1) };
							gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);

							if (ZartUtils.sdkLevel >= Build.VERSION_CODES.JELLY_BEAN)
							{
								paint.backgroundLayout.setBackground(gd);
							}
							else
							{
								paint.backgroundLayout.setBackgroundDrawable(gd);
							}
						}

					}

				}
				// The remaining strokes are drawn back on top of the repainted background.
				paint.redrawStrokes();
			}


		}

	}



}
