/*
 * Animation listener that chains two animations. When the first one ends, it starts the animation
 * held here on the activity's bodyHotView. Start and repeat events are ignored.
 */
package com.dalsalio.hospital.activity;

import android.view.animation.Animation;

final class SmartDiagnosisAnimationListener implements Animation.AnimationListener {
 final SmartDiagnosisActivity activity;
 private final Animation animation;

 SmartDiagnosisAnimationListener(SmartDiagnosisActivity activity1, Animation animation1) {
  activity = activity1;
  animation = animation1;
 }
 @Override
 public final void onAnimationEnd(Animation animation1) {
		activity.bodyHotView.startAnimation(animation);
	}
	@Override
	public final void onAnimationRepeat(Animation animation) {}
	@Override
	public final void onAnimationStart(Animation animation) {}
}
