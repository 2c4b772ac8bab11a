/*
 * Base for full-screen dialogs that fade their content in when created and must implement update
 * to refresh their state. The dialog registers itself as the listener of that fade-in. Its empty
 * start, end and repeat callbacks can be overridden by subclasses that need to act at those
 * points.
 */
package jp.co.velralio.advop.simpleprinter.ui.screen;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import jp.co.velralio.advop.simpleprinter.R;

/**
 * ダイアログの親クラスです<br>
 * 表示アニメーションの設定やボタンの有効・無効切替を定義します
 *
 */
public abstract class BaseDialog extends Dialog implements DialogInterface, DialogButtonBehavior,
        Animation.AnimationListener {

    /**
     * コンストラクタ
     * @param context
     */
    public BaseDialog(Context context) {
        // Every subclass gets the full-screen dialog style from resources.
        super(context, R.style.MyTheme_Dialog_Fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Animation mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.program_popup_fadein);
        if(mAnimation != null)  mAnimation.setAnimationListener(this);
        // Animating android.R.id.content fades the whole dialog body rather than a single child
        // view.
        findViewById(android.R.id.content).startAnimation(mAnimation);
    }

    /**
     * ダイアログ上の状態を更新します
     */
    public abstract void update();

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
