/*
 * Contract for animating content in and out with duration and delay.
 */
package ui.animation;

public interface ContentAnimator {

	void animateContentIn(int duration, int delay);
	
	void animateContentOut(int duration, int delay);
}
