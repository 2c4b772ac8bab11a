package jp.co.velralio.advop.simpleprinter.ui.screen;

import android.content.Context;
import android.os.Bundle;

import jp.co.velralio.advop.simpleprinter.R;
import jp.co.velralio.advop.simpleprinter.common.Buzzer;

/**
 * 「しばらくお待ちください」画面です<br>
 * 起動中や再接続中に全画面を覆い、ボタンはありません
 */
public class PleaseWait extends BaseDialog {

    /**
     * コンストラクタ
     * @param context
     */
    public PleaseWait(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.please_wait);
    }

    @Override
    public void onBackPressed() {
        // The back key cannot close the wait screen; it is refused with the error tone.
        Buzzer.play(Buzzer.REFUSE);
    }

    /**
     * The screen has no buttons and nothing that changes, so update and the button hooks of
     * BaseDialog do nothing here.
     */
    @Override
    public void update() {
    }

    @Override
    public void setAllButtonEnabled() {
    }

    @Override
    public void setAllButtonDisabled() {
    }
}
