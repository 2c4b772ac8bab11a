/*
 * Enables or disables a visible view. A zero-length animation that keeps its end state then holds
 * the view dimmed at 0.3 or at full opacity.
 */
package jp.co.velralio.advop.simpleprinter.common;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * ボタンの有効/無効機能を提供します
 *
 */
public class KeyAvailability {
	/**
	 * 指定されたviewの有効・無効設定を行います
	 * @param v Key(Button)
	 * @param isAvailable true=有効にする、false=無効にする
	 */
	public static void setKeyAvailability(View v, boolean isAvailable) {

		//非表示設定の場合は何もしない
		if(v==null || v.getVisibility()==View.INVISIBLE || v.getVisibility()==View.GONE){
			// A null, invisible or gone view is left as it is, so its enabled state does not
			// change.
			return;
		}

		//pressedをfalseにしないと押下したままの状態から復帰しない
		if(v.isPressed() && !isAvailable){
			v.setPressed(false);
		}
		//有効・無効設定
		v.setEnabled(isAvailable);
		//有効・無効に応じてアニメーション設定
		//有効時は不透明(alpha=1.0)、無効時は同化(alpha=0.3) ... ボタンが選択された時に現在選ばれている同一系ボタンの同化処理をキャンセル
		if (!isAvailable && !v.isSelected()) {
			// Only a view that is disabled and not selected is dimmed; a selected view stays
			// opaque even when disabled. Equal from and to values with fillAfter keep the alpha
			// after the animation ends.
			AlphaAnimation mAnimation = new AlphaAnimation(0.3f, 0.3f);
			mAnimation.setDuration(0);
			mAnimation.setFillBefore(false);
			mAnimation.setFillAfter(true);
			v.startAnimation(mAnimation);
		}else{
			AlphaAnimation mAnimation = new AlphaAnimation(1.0f, 1.0f);
			mAnimation.setDuration(0);
			mAnimation.setFillBefore(false);
			mAnimation.setFillAfter(true);
			v.startAnimation(mAnimation);
		}
	}
}
