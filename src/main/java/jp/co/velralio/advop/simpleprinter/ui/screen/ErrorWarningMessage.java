/*
 * Shows one inflated banner over the Activity's content view, in one of two panels: a message
 * panel and an info panel that bounces in place. makeText binds a Context and stores the message
 * resource id. show attaches the banner, sets its text and picks a panel. cancel and dismiss start
 * closing it. Motion comes from shared static TranslateAnimations whose end listeners start the
 * next step. The view references, resource id and close flag are static and shared by every
 * instance. makeText must run before show, cancel or dismiss, which dereference those views
 * without checks.
 */
package jp.co.velralio.advop.simpleprinter.ui.screen;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.simpleprinter.R;
import jp.co.velralio.advop.simpleprinter.common.Buzzer;
import jp.co.velralio.advop.simpleprinter.ui.MainActivity;

/**
 * An instance holds only its Context; every other method acts on the static views and resource id
 * left by the latest inflating makeText call.
 */
public class ErrorWarningMessage {

    /**
     * Message panel (R.id.msg_textview) inside the inflated layout; it is replaced whenever
     * makeText inflates for a new Context.
     */
    private static RelativeLayout mMessageTextView;

    /**
     * Info panel (R.id.msg_infoview) from the same layout.
     */
    private static RelativeLayout mInfoView;

    /**
     * Root of the inflated layout; when it is INVISIBLE, neither panel shows, whatever the panel's
     * own visibility is.
     */
    private static View mView;

    private final Context mContext;

    /**
     * One instance per Context key; entries stay until clearInstanceMap is called.
     */
    private static Map<Context, ErrorWarningMessage> mInstanceMap = new HashMap<Context, ErrorWarningMessage>();

    /**
     * Last message step: it moves from 9 px above the rest position down to rest over 250 ms. The
     * float constructor takes absolute pixel offsets. With fillBefore true and fillAfter false,
     * the panel snaps back to its layout position when the step ends.
     */
    private static final TranslateAnimation MESSAGE_MOVE2_ANIMATION = new TranslateAnimation(
            0, 0, -9, 0);
    static {
        MESSAGE_MOVE2_ANIMATION.setDuration(250);
        MESSAGE_MOVE2_ANIMATION.setFillAfter(false);
        MESSAGE_MOVE2_ANIMATION.setFillBefore(true);
        MESSAGE_MOVE2_ANIMATION.setInterpolator(new DecelerateInterpolator());
        MESSAGE_MOVE2_ANIMATION
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Detaching the finished animation ends the open chain, with the panel at
                        // its layout position.
                        mMessageTextView.setAnimation(null);
                    }
                });
    }

    /**
     * Middle message step: from 32 px below rest up to 9 px above it over 350 ms, which gives the
     * overshoot.
     */
    private static final TranslateAnimation MESSAGE_MOVE1_ANIMATION = new TranslateAnimation(
            0, 0, 32, -9);
    static {
        MESSAGE_MOVE1_ANIMATION.setDuration(350);
        MESSAGE_MOVE1_ANIMATION.setFillAfter(false);
        MESSAGE_MOVE1_ANIMATION.setFillBefore(true);
        MESSAGE_MOVE1_ANIMATION.setInterpolator(new DecelerateInterpolator());
        MESSAGE_MOVE1_ANIMATION
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mMessageTextView.setAnimation(null);
                        mMessageTextView.startAnimation(MESSAGE_MOVE2_ANIMATION);
                    }
                });
    }

    /**
     * First message step: from 146 px above rest to 32 px below over 416 ms. The chain OPEN,
     * MOVE1, MOVE2 takes 416 + 350 + 250 = 1016 ms and ends at rest.
     */
    private static final TranslateAnimation MESSAGE_OPEN_ANIMATION = new TranslateAnimation(
            0, 0, -146, 32);
    static {
        MESSAGE_OPEN_ANIMATION.setDuration(416);
        MESSAGE_OPEN_ANIMATION.setFillAfter(false);
        MESSAGE_OPEN_ANIMATION.setFillBefore(true);
        MESSAGE_OPEN_ANIMATION.setInterpolator(new DecelerateInterpolator());
        MESSAGE_OPEN_ANIMATION
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Clearing the flag here stops a close request left from an earlier info
                        // bounce from affecting the newly opened message.
                        isCloseInfoTextView = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mMessageTextView.setAnimation(null);
                        mMessageTextView.startAnimation(MESSAGE_MOVE1_ANIMATION);
                    }
                });
    }

    /**
     * Slides the message up 146 px over 700 ms, with the default interpolator.
     */
    private static final TranslateAnimation MESSAGE_CLOSE_ANIMATION = new TranslateAnimation(
            0, 0, 0, -146);
    static {
        MESSAGE_CLOSE_ANIMATION.setDuration(700);
        MESSAGE_CLOSE_ANIMATION.setFillAfter(false);
        MESSAGE_CLOSE_ANIMATION.setFillBefore(true);
        MESSAGE_CLOSE_ANIMATION
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mMessageTextView.setAnimation(null);
                        // If the stored id is not the none string, the message panel slides back
                        // in instead of hiding. So cancel hides the banner only after makeText has
                        // been given txid_prt_message_none.
                        if (mMessageResId != R.string.txid_prt_message_none) {
                            mView.setVisibility(View.VISIBLE);
                            mMessageTextView
                                    .startAnimation(MESSAGE_OPEN_ANIMATION);
                            mMessageTextView.setVisibility(View.VISIBLE);
                            mInfoView.setVisibility(View.INVISIBLE);
                            isCloseInfoTextView = false;
                        } else {
                            mView.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    /**
     * Same slide as the close step, but its end hands over to the info panel instead of checking
     * the resource id.
     */
    private static final TranslateAnimation MESSAGE_CLICK_ANIMATION = new TranslateAnimation(
            0, 0, 0, -146);
    static {
        MESSAGE_CLICK_ANIMATION.setDuration(700);
        MESSAGE_CLICK_ANIMATION.setFillAfter(false);
        MESSAGE_CLICK_ANIMATION.setFillBefore(true);
        MESSAGE_CLICK_ANIMATION
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mMessageTextView.setVisibility(View.INVISIBLE);
                        mMessageTextView.setAnimation(null);
                        // The info panel becomes visible at once but only starts moving after
                        // INFO_OPEN's 983 ms start offset.
                        mInfoView.startAnimation(INFO_OPEN_ANIMATION);
                        mInfoView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Moves down 7 px over 250 ms. With MOVE3 it forms a bounce loop that runs until
     * isCloseInfoTextView is set.
     */
    private static final TranslateAnimation INFO_MOVE4_ANIMATION = new TranslateAnimation(
            0, 0, 0, 7);
    static {
        INFO_MOVE4_ANIMATION.setDuration(250);
        INFO_MOVE4_ANIMATION.setFillAfter(false);
        INFO_MOVE4_ANIMATION.setFillBefore(true);
        INFO_MOVE4_ANIMATION.setInterpolator(new DecelerateInterpolator());
        INFO_MOVE4_ANIMATION
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Each info bounce step checks the close flag when it ends, so a close
                        // request waits at most until the current step finishes.
                        if (isCloseInfoTextView == true) {
                            mInfoView.startAnimation(INFO_CLOSE_ANIMATION);
                            isCloseInfoTextView = false;
                        } else {
                            mInfoView.startAnimation(INFO_MOVE3_ANIMATION);
                        }
                    }
                });
    }

    /**
     * Moves back up from 7 px below to rest over 250 ms, then hands over to MOVE4 unless a close
     * is pending.
     */
    private static final TranslateAnimation INFO_MOVE3_ANIMATION = new TranslateAnimation(
            0, 0, 7, 0);
    static {
        INFO_MOVE3_ANIMATION.setDuration(250);
        INFO_MOVE3_ANIMATION.setFillAfter(false);
        INFO_MOVE3_ANIMATION.setFillBefore(true);
        INFO_MOVE3_ANIMATION.setInterpolator(new DecelerateInterpolator());
        INFO_MOVE3_ANIMATION
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (isCloseInfoTextView == true) {
                            mInfoView.startAnimation(INFO_CLOSE_ANIMATION);
                            isCloseInfoTextView = false;
                        } else {
                            mInfoView.startAnimation(INFO_MOVE4_ANIMATION);
                        }
                    }
                });
    }

    /**
     * Same motion as MOVE4, but it first waits 1416 ms, which makes the pause before bouncing.
     * show with DISP_INFO enters the chain here.
     */
    private static final TranslateAnimation INFO_MOVE2_ANIMATION = new TranslateAnimation(
            0, 0, 0, 7);
    static {
        INFO_MOVE2_ANIMATION.setDuration(250);
        INFO_MOVE2_ANIMATION.setFillAfter(false);
        INFO_MOVE2_ANIMATION.setFillBefore(true);
        INFO_MOVE2_ANIMATION.setStartOffset(1416);
        INFO_MOVE2_ANIMATION.setInterpolator(new DecelerateInterpolator());
        INFO_MOVE2_ANIMATION
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (isCloseInfoTextView == true) {
                            mInfoView.startAnimation(INFO_CLOSE_ANIMATION);
                            isCloseInfoTextView = false;
                        } else {
                            mInfoView.startAnimation(INFO_MOVE3_ANIMATION);
                        }
                    }
                });
    }

    /**
     * Settles from 7 px below back to rest over 416 ms, right after the drop of INFO_OPEN.
     */
    private static final TranslateAnimation INFO_MOVE1_ANIMATION = new TranslateAnimation(
            0, 0, 7, 0);
    static {
        INFO_MOVE1_ANIMATION.setDuration(416);
        INFO_MOVE1_ANIMATION.setFillAfter(false);
        INFO_MOVE1_ANIMATION.setFillBefore(true);
        INFO_MOVE1_ANIMATION.setInterpolator(new DecelerateInterpolator());
        INFO_MOVE1_ANIMATION
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (isCloseInfoTextView == true) {
                            mInfoView.startAnimation(INFO_CLOSE_ANIMATION);
                            isCloseInfoTextView = false;
                        } else {
                            mInfoView.startAnimation(INFO_MOVE2_ANIMATION);
                        }
                    }
                });
    }

    /**
     * Drops the info panel from 79 px above rest to 7 px below over 416 ms, after a 983 ms delay.
     * The steps run OPEN, MOVE1, MOVE2, then MOVE3 and MOVE4 in turn until the close flag is seen.
     */
    private static final TranslateAnimation INFO_OPEN_ANIMATION = new TranslateAnimation(
            0, 0, -79, 7);
    static {
        INFO_OPEN_ANIMATION.setDuration(416);
        INFO_OPEN_ANIMATION.setFillAfter(false);
        INFO_OPEN_ANIMATION.setFillBefore(true);
        INFO_OPEN_ANIMATION.setStartOffset(983);
        INFO_OPEN_ANIMATION.setInterpolator(new DecelerateInterpolator());
        INFO_OPEN_ANIMATION
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mInfoView.startAnimation(INFO_MOVE1_ANIMATION);
                    }
                });
    }

    /**
     * Slides the info panel up 119 px over 400 ms. With fillBefore false, the panel is not moved
     * to the start position before the step begins.
     */
    private static final TranslateAnimation INFO_CLOSE_ANIMATION = new TranslateAnimation(
            0, 0, 0, -119);
    static {
        INFO_CLOSE_ANIMATION.setDuration(400);
        INFO_CLOSE_ANIMATION.setFillAfter(false);
        INFO_CLOSE_ANIMATION.setFillBefore(false);
        INFO_CLOSE_ANIMATION
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mMessageTextView.setAnimation(null);
                        // This makes the same choice as the message close: it brings in the
                        // message panel when a real resource id is stored, else it hides the whole
                        // banner.
                        if (mMessageResId != R.string.txid_prt_message_none) {
                            mView.setVisibility(View.VISIBLE);
                            mMessageTextView
                                    .startAnimation(MESSAGE_OPEN_ANIMATION);
                            mMessageTextView.setVisibility(View.VISIBLE);
                            mInfoView.setVisibility(View.INVISIBLE);
                            isCloseInfoTextView = false;
                        } else {
                            mView.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    /**
     * A tap on the info panel uses the same 119 px slide-up, over 416 ms.
     */
    private static final TranslateAnimation INFO_CLICK_ANIMATION = new TranslateAnimation(
            0, 0, 0, -119);
    static {
        INFO_CLICK_ANIMATION.setDuration(416);
        INFO_CLICK_ANIMATION.setFillAfter(false);
        INFO_CLICK_ANIMATION.setFillBefore(false);
        INFO_CLICK_ANIMATION
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Unlike INFO_CLOSE, this always reopens the message panel and does not
                        // check the stored resource id.
                        mInfoView.setVisibility(View.INVISIBLE);
                        mMessageTextView.setAnimation(null);
                        mMessageTextView.setVisibility(View.VISIBLE);
                        mMessageTextView.startAnimation(MESSAGE_OPEN_ANIMATION);
                        isCloseInfoTextView = false;
                    }
                });
    }

    /**
     * Values for the disp argument of show and the result of getDispType. Any value other than
     * DISP_MESSAGE or DISP_INFO takes the DISP_NONE path in show.
     */
    public static final int DISP_NONE = 0;

    public static final int DISP_MESSAGE = 1;

    public static final int DISP_INFO = 2;

    /**
     * Resource id of the text to show. txid_prt_message_none means no message, and the close steps
     * and setVisibility then hide the banner.
     */
    private static int mMessageResId = R.string.txid_prt_message_none;

    // When set, the info view closes at the end of its current bounce step
    private static boolean isCloseInfoTextView = false;

    /**
     * Looks up the instance for this Context and inflates the layout only the first time. The
     * Context must be an Activity because of the cast. The resource id is replaced on every call,
     * but the new text reaches the screen only at the next show.
     */
    public static ErrorWarningMessage makeText(
            Context context,
            int resId) {
        ErrorWarningMessage instance = mInstanceMap.get(context);
        if (instance == null) {
            instance = new ErrorWarningMessage(context);
            // Inflated with no parent so that show can attach it to the content view.
            mView = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.layout_screen_msg, null);
            mView.setVisibility(View.INVISIBLE);
            mMessageTextView = (RelativeLayout) mView
                    .findViewById(R.id.msg_textview);

            mInfoView = (RelativeLayout) mView
                    .findViewById(R.id.msg_infoview);

            mInstanceMap.put(context, instance);
            isCloseInfoTextView = false;
        }
        mMessageResId = resId;
        return instance;
    }

    /**
     * After this, the next makeText for any Context inflates a new layout and replaces the static
     * view references.
     */
    public static void clearInstanceMap() {
        mInstanceMap.clear();
    }

    private ErrorWarningMessage(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public static int getResId() {
        return mMessageResId;
    }

    /**
     * Sets the text and click handlers, attaches the banner if needed, then applies disp. The root
     * is made visible only when the top screen is shown; otherwise the panel states still change
     * and setVisibility can reveal them later.
     */
    public void show(int disp, MainActivity.FragmentId currentShownId) {
        setupView(mView);

        ViewGroup parentLayout = (ViewGroup) ((Activity) mContext)
                .findViewById(android.R.id.content);
        // addView fails for a view that already has a parent, so the banner is attached only when
        // absent, and show can be called repeatedly.
        if (parentLayout.indexOfChild(mView) < 0) {
            parentLayout.addView(mView);
        }

        if (disp == DISP_MESSAGE) {
            if (MainActivity.FragmentId.TOP_SCREEN == currentShownId) {
                mView.setVisibility(View.VISIBLE);
            }
            mMessageTextView.setVisibility(View.VISIBLE);
            mInfoView.setVisibility(View.INVISIBLE);

        } else if (disp == DISP_INFO) {
            if (MainActivity.FragmentId.TOP_SCREEN == currentShownId) {
                mView.setVisibility(View.VISIBLE);
            }
            mMessageTextView.setVisibility(View.INVISIBLE);
            mInfoView.setVisibility(View.VISIBLE);
            // The info panel starts in the bounce chain at MOVE2, so it begins bouncing after a
            // 1416 ms pause without dropping in.
            mInfoView.startAnimation(INFO_MOVE2_ANIMATION);

        } else {
            // If the banner is hidden, the message slides in over 1016 ms. If the info panel is
            // bouncing, the flag makes the next step end in INFO_CLOSE, which then opens the
            // message with its new text. If the message is already showing, only the text changes,
            // through setupView.
            if (mView.getVisibility() != View.VISIBLE) {
                if (MainActivity.FragmentId.TOP_SCREEN == currentShownId) {
                    mView.setVisibility(View.VISIBLE);
                }
                mMessageTextView.startAnimation(MESSAGE_OPEN_ANIMATION);
                mMessageTextView.setVisibility(View.VISIBLE);
                mInfoView.setVisibility(View.INVISIBLE);
                isCloseInfoTextView = false;
            } else {
                if (mInfoView.getVisibility() == View.VISIBLE) {
                    isCloseInfoTextView = true;
                }
            }
        }
    }

    /**
     * The message panel takes priority over the info panel. The null checks return DISP_NONE
     * before makeText has inflated anything.
     */
    public int getDispType() {
        int disp = DISP_NONE;
        if ((mMessageTextView != null)
                && (mMessageTextView.getVisibility() == View.VISIBLE)) {
            disp = DISP_MESSAGE;
        } else if ((mInfoView != null)
                && (mInfoView.getVisibility() == View.VISIBLE)) {
            disp = DISP_INFO;
        }
        return disp;
    }

    /**
     * Does nothing while the banner is hidden. A visible message slides up at once; a visible info
     * panel closes at the end of its current bounce step.
     */
    public void cancel() {
        if (mView.getVisibility() == View.VISIBLE) {

            if (mMessageTextView.getVisibility() == View.VISIBLE) {
                mMessageTextView.startAnimation(MESSAGE_CLOSE_ANIMATION);
            }

            if (mInfoView.getVisibility() == View.VISIBLE) {
                isCloseInfoTextView = true;
            }

        }
    }

    public void dismiss() {
        cancel();
    }

    /**
     * Shows the root only on the top screen and only when a real message id is stored. It does
     * nothing before makeText.
     */
    public static void setVisibility(MainActivity.FragmentId currentShownId) {
        if (mView != null) {
            if ((MainActivity.FragmentId.TOP_SCREEN == currentShownId)
                    && (R.string.txid_prt_message_none != mMessageResId)) {
                mView.setVisibility(View.VISIBLE);
            } else {
                mView.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Writes the stored resource id into the text view and sets the tap handlers.
     * setOnClickListener replaces the earlier listener, so repeated show calls do not add
     * handlers. The text view and button are looked up with null checks; mInfoView is used as it
     * is.
     */
    private void setupView(View view) {
        TextView textView = (TextView) mView
                .findViewById(R.id.msg_2line_textview);
        if (textView != null) {
            textView.setText(mMessageResId);
        }
        ImageView btn = (ImageView) mView.findViewById(R.id.msg_action_button);
        if (btn != null) {
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap slides the message away and, at the end of MESSAGE_CLICK, opens the
                    // info panel, then plays the buzzer.
                    mMessageTextView.startAnimation(MESSAGE_CLICK_ANIMATION);
                    Buzzer.play();
                }
            });
        }

        mInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap slides the info panel away and then reopens the message panel.
                mInfoView.startAnimation(INFO_CLICK_ANIMATION);
                Buzzer.play();
            }
        });
    }

    /**
     * Calls start() on all twelve shared animations, which resets each start time so that any
     * animation attached to a view runs again from its first frame on the next draw.
     */
    public static void startAnimation() {
        MESSAGE_CLICK_ANIMATION.start();
        MESSAGE_CLOSE_ANIMATION.start();
        MESSAGE_MOVE1_ANIMATION.start();
        MESSAGE_MOVE2_ANIMATION.start();
        MESSAGE_OPEN_ANIMATION.start();
        INFO_CLICK_ANIMATION.start();
        INFO_CLOSE_ANIMATION.start();
        INFO_MOVE1_ANIMATION.start();
        INFO_MOVE2_ANIMATION.start();
        INFO_MOVE3_ANIMATION.start();
        INFO_MOVE4_ANIMATION.start();
        INFO_OPEN_ANIMATION.start();
    }

    /**
     * Callback type that receives the banner instance when it is tapped.
     */
    public interface OnClickListener {

        void onClick(ErrorWarningMessage dialog);
    }
}
