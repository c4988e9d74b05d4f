/*
 * Holds shared Interpolator instances for animations, each built once during class initialization,
 * where field initializers and static blocks run in the order they are written.
 */
package app.ui;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class Interpolators
{
	public static final Interpolator linearInterpolator = new LinearInterpolator();
	
	// Created but never kept.
	static {
		new FastOutSlowInInterpolator();
	}
	
	public static final Interpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
	public static final Interpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();
	
	public static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
	
	// Created but never kept.
	static {
		new AccelerateInterpolator();
		new AccelerateDecelerateInterpolator();
	}
	
	/**
	 * Computes 1 + (x - 1)^5, which rises fast and then flattens: x = 0 gives 0, x = 1 gives 1,
	 * and x = 0.5 gives 1 - 0.03125 = 0.96875, so most of the change happens early.
	 */
	public static final Interpolator easeOutQuintInterpolator = new Interpolator() {
		@Override
		public float getInterpolation(float x)
		{
			float t = x - 1.0f;
			return 1 + t * t * t * t * t;
		}
	};
	
}
