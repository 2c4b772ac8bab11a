package jp.co.velralio.advop.simpleprinter.ui.screen;

/**
 * Interface for updating the button states of the dialog.
 */
public interface DialogButtonBehavior {
    /**
     * Implementations use this to restore the buttons after a press has disabled them.
     */
    void setAllButtonEnabled();
    void setAllButtonDisabled();
}
