/*
 * Builds MainActivity through its whole start-up under Robolectric, draws the window's decor view
 * into an ARGB bitmap of the same size, and writes it to target/screen.png, so the rendered screen
 * can be looked at off a device.
 */
package com.brarovia.cacciando;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: does the Android host's part (Robolectric here) and saves what the screen shows.
 * Run with: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	
	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the main looper's pending tasks, so work posted during setup is done before the
		// screen is drawn.
		ShadowLooper.idleMainLooper();
		
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		
		File picture = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("MainActivity drawn to " + picture.getAbsolutePath());
	}
	
}
