/*
 * Builds and refreshes the tray part of the top screen: a list of supported input trays, plus a
 * machine illustration whose per-tray slots can show a flipping print animation. updateTrayInfo
 * inflates everything on its first successful call, using the supported-tray map from the
 * application's system data holder, and then pushes that map into the adapter.
 * updateCurrentTrayInfo later moves one shared animation view into the slot of the active tray.
 * animeViewlist, filled during setup in TRAY_LIST order, ties each tray to a slot index that the
 * anime and illust id arrays share. updateCurrentTrayInfo and setKeyAvailability do nothing until
 * attach has created the adapter.
 */
package jp.co.velralio.advop.simpleprinter.ui.screen;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.velralio.advop.simpleprinter.R;
import jp.co.velralio.advop.simpleprinter.application.SimplePrinterApplication;
import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.simpleprinter.ui.MainActivity;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.CurrentInputTrayInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.TrayMode;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.TrayName;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.GetTraysResponseBody;

public class TopScreenTrayInfo {
    /**
     * The order of this array sets the order of the adapter rows and of the slot assignment in
     * animeViewlist; the trailing numbers mark each entry's position.
     */
    private final static TrayName[] TRAY_LIST = { // ID
            TrayName.TRAY1, // 1
            TrayName.TRAY2, // 2
            TrayName.TRAY3, // 3
            TrayName.TRAY4, // 4
            TrayName.TRAY5, // 5
            TrayName.TRAY6, // 6
            TrayName.TRAY7, // 7
            TrayName.TRAY8, // 8
            TrayName.TRAY9, // 9
            TrayName.LARGE_CAPACITY, // 10
            TrayName.MANUAL, // 11

    };
    /**
     * Family names handed to Typeface.create in setMachineIllustrationView: LARGE_CAPACITY labels
     * get MS_GOTHIC and every other tray label gets RIMILLENNIUMELIGHT.
     */
    private static final String MS_GOTHIC = "MS-Gothic";
    private static final String RIMILLENNIUMELIGHT = "RIMillenniumeLight";

    private final MainActivity mActivity;
    private final SimplePrinterApplication mApplication;
    private final ViewGroup mBase;
    /**
     * Stays null until attach finds at least one supported tray, so it also serves as the "already
     * attached" check in updateTrayInfo and the guard in the other public methods.
     */
    private TrayListItemAdapter mAdapter;
    /**
     * A single flipper is reused across all slots, so it must be removed from its current parent
     * before being added to another; Android's addView throws if a child already has a parent.
     */
    private ViewFlipper mTrayAnimation = null;
    /**
     * Only inflated on non-roll-tray machines; the manual tray has its own slot there.
     */
    private ViewFlipper mMtrayAnimation = null;
    /**
     * Slot order for the animation: the n-th entry owns TRAY_ANIME_VIEW_LIST[n] and
     * TRAY_ILLUST_VIEW_LIST[n].
     */
    private List<TrayName> animeViewlist = new ArrayList<TrayName>();
    private final View mView;

    /**
     * Six slot ids, paired by index with TRAY_ILLUST_VIEW_LIST.
     */
    private final static int[] TRAY_ANIME_VIEW_LIST = {
            R.id.tray_list_anime_1,
            R.id.tray_list_anime_2,
            R.id.tray_list_anime_3,
            R.id.tray_list_anime_4,
            R.id.tray_list_anime_5,
            R.id.tray_list_anime_6
    };

    private final static int[] TRAY_ILLUST_VIEW_LIST = {
            R.id.tray_list_illust_1,
            R.id.tray_list_illust_2,
            R.id.tray_list_illust_3,
            R.id.tray_list_illust_4,
            R.id.tray_list_illust_5,
            R.id.tray_list_illust_6
    };

    /**
     * The activity must be a MainActivity, because the cast fails otherwise. mBase receives the
     * inflated layouts, and mView is where slots and labels are looked up.
     */
    public TopScreenTrayInfo(Activity activity, View view) {
        mActivity = (MainActivity)activity;
        mApplication = (SimplePrinterApplication)mActivity.getApplication();
        mBase = (ViewGroup) view.findViewById(R.id.activity_root);
        mView = view;
    }

    private void attach() {
        Logger.d("Top Tray");
        Map<TrayName, GetTraysResponseBody.InputTrays> inputTrays = mApplication.getSystemDataHolder().getSupportedTrayStatus();
        // With no supported trays nothing is inflated and mAdapter stays null, so the next
        // updateTrayInfo call tries again.
        if (!inputTrays.isEmpty()) {
            ListView mTrayListView = null;
            boolean isRollTrayMachine = mApplication.getSystemDataHolder().getIsRollTrayMachine();
            // Element 0 is the list layout inflated into mBase, and element 1 is the row layout
            // handed to the adapter.
            int[] layoutId = TrayInfoUtil.getTrayListLayoutId(isRollTrayMachine);
            // tray_listのレイアウトをbaseに設定する
            mTrayListView = (ListView) mActivity.getLayoutInflater().inflate(layoutId[0], mBase, true).findViewById(R.id.tray_listview);
            TextView titleView = (TextView) mBase.findViewById(R.id.top_tray_title);
            if (isRollTrayMachine) {
                // Inflated with attachToRoot false, so the flipper starts without a parent and can
                // later be added to whichever slot is active.
                mTrayAnimation = (ViewFlipper) mActivity.getLayoutInflater().inflate(R.layout.illust_rolltray_printing_anime, mBase, false).findViewById(R.id.tray_printing_anime);
            } else {
                mTrayAnimation = (ViewFlipper) mActivity.getLayoutInflater().inflate(R.layout.illust_printing_anime, mBase, false).findViewById(R.id.tray_printing_anime);
                mMtrayAnimation = (ViewFlipper) mActivity.getLayoutInflater().inflate(R.layout.illust_mtray_printing_anime, mBase, false).findViewById(R.id.mtray_printing_anime);
                // The title is made visible only on non-roll-tray machines; on roll-tray machines
                // it is left as the layout defines it.
                if(titleView != null) {
                    titleView.setVisibility(View.VISIBLE);
                }
            }
            mAdapter = new TrayListItemAdapter(mActivity, layoutId[1]);
            if (mTrayListView != null) {
                mTrayListView.setAdapter(mAdapter);
                mTrayListView.setOnScrollListener(new ListOnScrollListener());
            }
            // Only the tray names are passed here; the per-tray status reaches the adapter in
            // updateTrayInfo right after attach returns.
            setSupportedTray(inputTrays.keySet(), isRollTrayMachine);
        }
    }

    /**
     * Both callbacks are empty, so scrolling has no effect beyond the ListView's own behaviour.
     */
    private class ListOnScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    }

    /**
     * Call order matters: the first call builds the views and list rows, then the status map is
     * applied and the list redrawn. If attach found no trays, the whole call is a no-op.
     */
    public void updateTrayInfo() {
        Logger.d();
        if (mAdapter ==null) {
            attach();
        }
        if (mAdapter != null) {
            mAdapter.setInputTrays(mApplication.getSystemDataHolder().getSupportedTrayStatus());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Roll-tray machines use the simpler path, which neither selects illustrations nor animates a
     * separate manual tray.
     */
    public void updateCurrentTrayInfo(CurrentInputTrayInfo currentTrayInfo) {
        if (mAdapter != null) {
            if (mApplication.getSystemDataHolder().getIsRollTrayMachine()) {
                updateRollTrayCurrentTrayAnimeView(currentTrayInfo);
            } else {
                updateCurrentTrayAnimeView(currentTrayInfo);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Example: on a non-roll machine supporting TRAY1, TRAY3 and MANUAL, animeViewlist is [TRAY1,
     * TRAY3], because MANUAL is left out. An active TRAY3 in FEED_TRAY mode therefore shows slot 2
     * with the animation and hides slot 1, while MANUAL is handled by the separate manual block
     * below.
     */
    private void updateCurrentTrayAnimeView(CurrentInputTrayInfo currentTrayInfo) {
        RelativeLayout currentTrayView = null;
        if (currentTrayInfo != null && currentTrayInfo.getIsActive()) {
            TrayName trayName = currentTrayInfo.getTrayName();
            int count = 0;
            for (TrayName tray : animeViewlist) {
                // Slot index follows the order of animeViewlist, which setMachineIllustrationView
                // or setRollTrayAnimationViewList filled in TRAY_LIST order, so the n-th added
                // tray owns anime and illust id n. More than six entries would run past
                // TRAY_ANIME_VIEW_LIST.
                RelativeLayout animeView = (RelativeLayout) mView.findViewById(TRAY_ANIME_VIEW_LIST[count]);
                ImageView illustView = (ImageView) mView.findViewById(TRAY_ILLUST_VIEW_LIST[count]);
                if (animeView != null) {
                    // Detaching the shared flipper from every slot first guarantees it has no
                    // parent when it is added to the chosen slot further down.
                    animeView.removeView(mTrayAnimation);
                }
                if (trayName.equals(tray)) {
                    currentTrayView = animeView;
                    if(illustView != null) {
                        illustView.setSelected(true);
                    }
                    Logger.d("select tray:" + trayName);
                } else {
                    if (animeView != null) {
                        animeView.setVisibility(View.INVISIBLE);
                    }
                    if(illustView != null) {
                        illustView.setSelected(false);
                    }
                }
                count++;
            }
            TrayMode trayMode = currentTrayInfo.getTrayMode();
            // The animation runs only in FEED_TRAY mode. In any other mode the matched slot is
            // hidden, but its illustration stays selected.
            if (currentTrayView != null && trayMode != null && trayMode == TrayMode.FEED_TRAY) {
                currentTrayView.setVisibility(View.VISIBLE);
                currentTrayView.addView(mTrayAnimation);
                mTrayAnimation.setFlipInterval(80);
                mTrayAnimation.startFlipping();
            } else {
                if (currentTrayView != null) {
                    currentTrayView.setVisibility(View.INVISIBLE);
                }
            }

            // mtray
            RelativeLayout animeView = (RelativeLayout) mView.findViewById(R.id.tray_list_anime_m);
            ImageView illustView1 = (ImageView) mView.findViewById(R.id.tray_list_illust_m1);
            ImageView illustView2 = (ImageView) mView.findViewById(R.id.tray_list_illust_m2);
            if (animeView != null) {
                animeView.removeView(mMtrayAnimation);
            }
            // Both manual illustration views are selected whenever MANUAL is the active tray,
            // whatever its mode; only the animation depends on FEED_TRAY.
            if (TrayName.MANUAL.equals(trayName)) {
                if (trayMode != null && trayMode == TrayMode.FEED_TRAY) {
                    if (animeView != null) {
                        animeView.addView(mMtrayAnimation);
                        animeView.setVisibility(View.VISIBLE);
                    }
                    mMtrayAnimation.setFlipInterval(80);
                    mMtrayAnimation.startFlipping();
                } else {
                    if (animeView != null) {
                        animeView.setVisibility(View.INVISIBLE);
                    }
                }
                if (illustView1 != null) {
                    illustView1.setSelected(true);
                }
                if (illustView2 != null) {
                    illustView2.setSelected(true);
                }
            } else {
                if (animeView != null) {
                    animeView.setVisibility(View.INVISIBLE);
                }
                if (illustView1 != null) {
                    illustView1.setSelected(false);
                }
                if (illustView2 != null) {
                    illustView2.setSelected(false);
                }
            }
        } else {
            // With no active tray, every slot in animeViewlist is hidden and emptied, the tray
            // flipper is stopped, and all selections are cleared, including the manual ones below.
            for (int count = 0; count < animeViewlist.size(); count++) {
                RelativeLayout animeView = (RelativeLayout) mView.findViewById(TRAY_ANIME_VIEW_LIST[count]);
                if (animeView != null) {
                    animeView.setVisibility(View.INVISIBLE);
                    animeView.removeView(mTrayAnimation);
                }
                mTrayAnimation.stopFlipping();
                ImageView illustView = (ImageView) mView.findViewById(TRAY_ILLUST_VIEW_LIST[count]);
                if (illustView != null) {
                    illustView.setSelected(false);
                }
            }

            RelativeLayout animeView = (RelativeLayout) mView.findViewById(R.id.tray_list_anime_m);
            if (animeView != null) {
                animeView.setVisibility(View.INVISIBLE);
            }
            ImageView illustView1 = (ImageView) mView.findViewById(R.id.tray_list_illust_m1);
            if (illustView1 != null) {
                illustView1.setSelected(false);
            }
            ImageView illustView2 = (ImageView) mView.findViewById(R.id.tray_list_illust_m2);
            if (illustView2 != null) {
                illustView2.setSelected(false);
            }
        }
    }

    /**
     * Unlike setMachineIllustrationView, setRollTrayAnimationViewList keeps MANUAL, so on
     * roll-tray machines the manual tray takes an ordinary slot and is matched in the same loop.
     */
    private void updateRollTrayCurrentTrayAnimeView(CurrentInputTrayInfo currentTrayInfo) {
        if (currentTrayInfo != null && currentTrayInfo.getIsActive()) {
            TrayName trayName = currentTrayInfo.getTrayName();
            int count = 0;
            RelativeLayout currentTrayView = null;
            for (TrayName tray : animeViewlist) {
                RelativeLayout animeView = (RelativeLayout) mView.findViewById(TRAY_ANIME_VIEW_LIST[count]);
                if (animeView != null) {
                    animeView.removeView(mTrayAnimation);
                }
                if (trayName.equals(tray)) {
                    currentTrayView = animeView;
                    Logger.d("select tray:" + trayName);
                } else {
                    if (animeView != null) {
                        animeView.setVisibility(View.INVISIBLE);
                    }
                }
                count++;
            }
            TrayMode trayMode = currentTrayInfo.getTrayMode();
            if (currentTrayView != null && trayMode != null && trayMode == TrayMode.FEED_TRAY) {
                currentTrayView.setVisibility(View.VISIBLE);
                currentTrayView.addView(mTrayAnimation);
                mTrayAnimation.setFlipInterval(80);
                mTrayAnimation.startFlipping();
            } else {
                if (currentTrayView != null) {
                    currentTrayView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            for (int count = 0; count < animeViewlist.size(); count++) {
                RelativeLayout animeView = (RelativeLayout) mView.findViewById(TRAY_ANIME_VIEW_LIST[count]);
                if (animeView != null) {
                    animeView.setVisibility(View.INVISIBLE);
                    animeView.removeView(mTrayAnimation);
                }
                mTrayAnimation.stopFlipping();
            }
        }
    }

    /**
     * Example: a table holding TRAY1, TRAY2 and MANUAL gives adapter rows [TRAY1, TRAY2, MANUAL,
     * ICON_DETAIL] and trayCount 2, which selects the illustration layout. A table holding only
     * MANUAL gives trayCount 0, so no illustration is inflated, no ICON_DETAIL row is added and
     * animeViewlist stays empty.
     */
    private void setSupportedTray(Set<TrayName> table, Boolean isRollTrayMachine) {
        mAdapter.clear();
        Logger.d("setSupportedTray");
        int trayCount = 0;
        for (TrayName trayName : TRAY_LIST) {
            if (table.contains(trayName)) {
                Logger.d("setSupportedTray:" + trayName);
                mAdapter.add(trayName);
                if (!TrayName.MANUAL.equals(trayName)) {
                    trayCount++;
                }
            }
        }
        if (trayCount != 0) {
            Logger.d("TrayCount:" + trayCount);
            if (!isRollTrayMachine) {
                int layoutId = TrayInfoUtil.getMachineIllustLayoutId(trayCount);
                // Inflating with a root and no attach flag attaches the illustration to mBase,
                // which is why its labels can then be found through mView.
                mActivity.getLayoutInflater().inflate(layoutId, mBase);
                int[] textViewId = TrayInfoUtil.getMachineIllustTrayNameTextView(layoutId);
                setMachineIllustrationView(table, textViewId);
            } else {
                mActivity.getLayoutInflater().inflate(R.layout.layout_rolltray_machine_illustration,
                        mBase);
                setRollTrayAnimationViewList(table);
            }
            // The detail icon row is always last, after every supported tray.
            mAdapter.add(TrayName.ICON_DETAIL);
        }
    }

    /**
     * When textViewId is null, nothing is labelled and animeViewlist stays empty, so no slot ever
     * animates. Once every label id is used the loop stops, and further trays get neither a label
     * nor a slot.
     */
    private void setMachineIllustrationView(Set<TrayName> table, int[] textViewId) {
        if (textViewId != null) {
            int count = 0;
            for (TrayName trayName : TRAY_LIST) {
                if (table.contains(trayName) && !TrayName.MANUAL.equals(trayName)) {
                    TextView trayNameView = (TextView)mView.findViewById(textViewId[count]);
                    final int resId = TrayInfoUtil.getMachineIllustTrayNameResId(trayName);
                    if (trayNameView != null) {
                        trayNameView.setText(resId);
                        trayNameView.setVisibility(View.VISIBLE);
                    }
                    animeViewlist.add(trayName);
                    if (!TrayName.LARGE_CAPACITY.equals(trayName)) {
                        // A new Typeface is created for each label; only LARGE_CAPACITY differs.
                        final Typeface font = Typeface.create(RIMILLENNIUMELIGHT, Typeface.NORMAL);
                        if(trayNameView != null) {
                            trayNameView.setTypeface(font);
                        }
                    } else {
                        final Typeface font = Typeface.create(MS_GOTHIC, Typeface.NORMAL);
                        if(trayNameView != null) {
                            trayNameView.setTypeface(font);
                        }
                    }
                    count++;
                    if (count >= textViewId.length) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Adds every supported tray in TRAY_LIST order, MANUAL included, since the roll-tray layout
     * has no separate manual slot.
     */
    private void setRollTrayAnimationViewList(Set<TrayName> table) {
        for (TrayName trayName : TRAY_LIST) {
            if (table.contains(trayName)) {
                animeViewlist.add(trayName);
            }
        }
    }

    /**
     * Before attach this does nothing, because there is no adapter to update.
     */
    public void setKeyAvailability(boolean isAvailable) {
        if (mAdapter != null) {
            mAdapter.setKeyAvailability(isAvailable);
            mAdapter.notifyDataSetChanged();
        }
    }
}
