/*
 * Fills each row of a printer tray list from tray data cached in the adapter and in the
 * application's data holders. getView either draws the ICON_DETAIL row, a legend for the no-duplex
 * and lock icons that hides every tray widget, or hands a real tray to setTrayListView. For
 * MANUAL, setTrayListView reads the manual-tray status from SystemDataHolder when that status
 * exists; otherwise it reads the per-tray data stored by setInputTrays. It then runs a chain of
 * setters, each of which sets the visibility of its own group of widgets, so a recycled row never
 * keeps another tray's state. A drawable cache and the mIsAvailable flag are shared by all rows,
 * and the current-tray block appears only on roll-tray machines.
 */
package jp.co.velralio.advop.simpleprinter.ui.screen;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import jp.co.velralio.advop.simpleprinter.R;
import jp.co.velralio.advop.simpleprinter.application.ConfigurationDataHolder;
import jp.co.velralio.advop.simpleprinter.application.SimplePrinterApplication;
import jp.co.velralio.advop.simpleprinter.application.SystemDataHolder;
import jp.co.velralio.advop.simpleprinter.common.Buzzer;
import jp.co.velralio.advop.simpleprinter.common.KeyAvailability;
import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.simpleprinter.ui.MainActivity;
import jp.co.velralio.advop.ssdk.function.printer.PrinterService;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.CurrentInputTrayInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.CurrentPdl;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.CutOrient;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.EmulationInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.Inch36RollPaperSpec;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PaperKind;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PaperSize;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PaperSizeCustomRollTraySetting;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterInputTray;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.Priority;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.TrayCover;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.TrayKind;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.TrayMode;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.TrayName;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.GetTraysResponseBody;

/**
 * The adapter items are TrayName values, and the row layout is the resource id passed to the
 * constructor. onTouch and isEnabled both return false, so the list neither consumes touches nor
 * treats any row as selectable.
 */
public class TrayListItemAdapter extends ArrayAdapter<TrayName> implements View.OnTouchListener {

    /**
     * Unit suffixes that setCustomSizeText appends to the custom roll size text.
     */
    private static final String INCH = "inch";
    private static final String MM = "mm";
    private final MainActivity mActivity;
    private final PrinterService mPrinterService;
    private final SystemDataHolder mSystemDataHolder;
    private final ConfigurationDataHolder mConfigurationDataHolder;
    /**
     * Cache keyed by resource id and shared by the orientation image and the non-roll paper-remain
     * image. Only non-null drawables are stored, so a load that fails is tried again on the next
     * bind.
     */
    private HashMap<Integer, Drawable> mDrawableTable = new HashMap<Integer, Drawable>();
    /**
     * Per-tray data supplied by setInputTrays. putAll merges into this map, so a tray keeps its
     * last entry until a later call replaces it. A tray with no entry gets no name image and,
     * unless it is MANUAL with a manual status, has null size and kind.
     */
    private HashMap<TrayName, GetTraysResponseBody.InputTrays> mInputTrays = new HashMap<TrayName, GetTraysResponseBody.InputTrays>();
    /**
     * Read by setHelpView when it binds the manual-feed help button, so a change affects only rows
     * bound after it.
     */
    private boolean mIsAvailable = true;
    private final int mLayoutListTrayId;

    private LayoutInflater inflater;

    /**
     * The context must be a MainActivity whose application is a SimplePrinterApplication, or the
     * casts throw ClassCastException. listId serves both as the ArrayAdapter resource and as the
     * row layout that getView inflates.
     */
    public TrayListItemAdapter(Context context, int listId) {
        super(context, listId);
        mActivity = (MainActivity) context;
        mPrinterService = ((SimplePrinterApplication) mActivity.getApplication()).getPrinterService();
        mSystemDataHolder = ((SimplePrinterApplication) mActivity.getApplication()).getSystemDataHolder();
        mConfigurationDataHolder = ((SimplePrinterApplication) mActivity.getApplication())
                .getConfigurationDataHolder();
        mLayoutListTrayId = listId;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setKeyAvailability(boolean isAvailable) {
        mIsAvailable = isAvailable;
    }
    /**
     * Rows are recycled through convertView, so both branches explicitly show or hide each widget
     * they touch. Any widget left alone would keep whatever a previous tray or the legend row set
     * on it.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (null == v) {
            // Inflated with a null parent, so no LayoutParams from the ListView are applied to a
            // new row.
            v = inflater.inflate(mLayoutListTrayId, null);
        }

        final TrayName trayName = super.getItem(position);
        RelativeLayout iconDetail = (RelativeLayout) v.findViewById(R.id.tray_list_icon_detail);
        // The help button's animation is cleared on every bind, before branching, because a
        // recycled row may still carry one.
        ImageView mtrayHelpView = (ImageView) v.findViewById(R.id.mtray_help);
        if (null != mtrayHelpView) {
            mtrayHelpView.clearAnimation();
        }
        // ICON_DETAIL is a pseudo-item rather than a tray. It shows the icon legend in place of
        // tray details.
        if (TrayName.ICON_DETAIL.equals(trayName)) {
            // The legend is shown when any tray forbids duplex or forbids switching. Otherwise it
            // is made INVISIBLE, which keeps its space in the layout, rather than GONE.
            if (mSystemDataHolder.getIsDpxForbiddenTray() || mSystemDataHolder.getIsSwitchForbiddenTray()) {
                if (null != iconDetail) {
                    iconDetail.setVisibility(View.VISIBLE);
                }

                TextView noduplexView = (TextView) v.findViewById(R.id.noduplex_icon_detail_txt);
                if (null != noduplexView) {
                    noduplexView.setText(R.string.txid_prt_top_noduplex_icon_detail);
                }

                TextView traylockView = (TextView) v.findViewById(R.id.traylock_icon_detail_txt);
                if (null != traylockView) {
                    traylockView.setText(R.string.txid_prt_top_traylock_icon_detail);
                }

            } else {
                if (null != iconDetail) {
                    iconDetail.setVisibility(View.INVISIBLE);
                }
            }
            // From here on, every tray widget is hidden because this view may have been a tray row
            // before. The divider uses INVISIBLE while the others use GONE.
            ImageView dividerImageView = (ImageView) v.findViewById(R.id.tray_list_divider);
            if (null != dividerImageView) {
                dividerImageView.setVisibility(View.INVISIBLE);
            }
            ImageView trayNameView = (ImageView) v.findViewById(R.id.tray_list_name_image);
            if (null != trayNameView) {
                trayNameView.setVisibility(View.GONE);
            }
            ImageView mtrayImageView = (ImageView) v.findViewById(R.id.tray_list_mtray_image);
            if (null != mtrayImageView) {
                mtrayImageView.setVisibility(View.GONE);
            }

            ImageView spanaImageView = (ImageView) v.findViewById(R.id.tray_list_spana_image);
            if (null != spanaImageView) {
                spanaImageView.setVisibility(View.GONE);
            }
            ImageView trayIconView = (ImageView) v.findViewById(R.id.tray_list_icon_tray_roll_image);
            if (null != trayIconView) {
                trayIconView.setVisibility(View.GONE);
            }

            ImageView rollRemainView = (ImageView) v.findViewById(R.id.tray_list_icon_remain_image);
            if (null != rollRemainView) {
                rollRemainView.setVisibility(View.GONE);
            }

            TextView paperSizeView = (TextView) v.findViewById(R.id.tray_list_papersize_1line);
            if (null != paperSizeView) {
                paperSizeView.setVisibility(View.GONE);
            }
            TextView paperSize2LineView1 = (TextView) v.findViewById(R.id.tray_list_papersize_2line1_textview);
            if (null != paperSize2LineView1) {
                paperSize2LineView1.setVisibility(View.GONE);
            }
            TextView paperSize2LineView2 = (TextView) v.findViewById(R.id.tray_list_papersize_2line2_textview);
            if (null != paperSize2LineView2) {
                paperSize2LineView2.setVisibility(View.GONE);
            }
            ImageView paperOrientationView = (ImageView) v.findViewById(R.id.tray_list_paperorientation);
            if (null != paperOrientationView) {
                paperOrientationView.setVisibility(View.GONE);
            }
            ImageView noduplexImageView = (ImageView) v.findViewById(R.id.tray_list_noduplex);
            if (null != noduplexImageView) {
                noduplexImageView.setVisibility(View.GONE);
            }
            ImageView lockImageView = (ImageView) v.findViewById(R.id.tray_list_lock);
            if (null != lockImageView) {
                lockImageView.setVisibility(View.GONE);
            }
            TextView paperKindTextView = (TextView) v.findViewById(R.id.tray_list_paperkind_1line);
            if (null != paperKindTextView) {
                paperKindTextView.setVisibility(View.GONE);
            }
            TextView paperKindTextView1 = (TextView) v.findViewById(R.id.tray_list_paperkind_2line1_textview);
            if (null != paperKindTextView1) {
                paperKindTextView1.setVisibility(View.GONE);
            }
            TextView paperKindTextView2 = (TextView) v.findViewById(R.id.tray_list_paperkind_2line2_textview);
            if (null != paperKindTextView2) {
                paperKindTextView2.setVisibility(View.GONE);
            }
            if (null != mtrayHelpView) {
                mtrayHelpView.setVisibility(View.GONE);
            }
            ImageView currentTrayView = (ImageView) v.findViewById(R.id.tray_list_current_tray);
            if (null != currentTrayView) {
                currentTrayView.setVisibility(View.GONE);
            }
            // Also hides the roll-tray current-tray block, which setTrayListView may have shown on
            // this view earlier.
            dismissCurrentTrayInfo(v);
        } else {
           // A real tray. Its widgets are filled first, and then the legend is removed.
           setTrayListView(v,trayName);

            if (null != iconDetail) {
                iconDetail.setVisibility(View.GONE);
            }
            // The divider is made visible again because a recycled legend row left it INVISIBLE.
            ImageView dividerImageView = (ImageView) v.findViewById(R.id.tray_list_divider);
            if (null != dividerImageView) {
                dividerImageView.setVisibility(View.VISIBLE);
            }
        }

        return v;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        return false;
    }
     /**
      * No row is enabled, so the list reports no item clicks. The manual-feed help button installs
      * its own click listener in setHelpView.
      */
     @Override
	public boolean isEnabled(int position) {
		return false;
	}

    /**
     * Gathers size, duplex-forbidden, lock, cover, kind and custom name for one tray, then passes
     * them to the setters. When neither source yields data, the values stay null or false and each
     * setter shows its default state.
     */
    public void setTrayListView(View v,final TrayName trayName) {
        PrinterInputTray manualTray = mSystemDataHolder.getManualTrayStatus();
        TrayKind trayKind = mSystemDataHolder.getTrayKind(trayName);
        boolean isRollTrayMachine = mSystemDataHolder.getIsRollTrayMachine();
        Priority priority = mConfigurationDataHolder.getTraySetting(trayName);
        PaperSize size = null;
        boolean isDpxForbidden = false;
        boolean isTrayLock = false;
        TrayCover cover = null;
        PaperKind kind = null;
        String customName = null;
        GetTraysResponseBody.InputTrays trayInfo = mInputTrays.get(trayName);
        // The tray name image is drawn only for trays that have an entry in mInputTrays.
        if(null != trayInfo) {
            setTrayNameImage(v,trayName,isRollTrayMachine);
        }
        // The MANUAL tray takes its status from SystemDataHolder when that status is present.
        // Without it, MANUAL falls through to the mInputTrays branch like any other tray.
        if(TrayName.MANUAL.equals(trayName) && (null != manualTray)) {
            size = PaperSize.fromString(manualTray.getPaperSize());
            isDpxForbidden = manualTray.getIsDpxForbidden();
            isTrayLock = manualTray.getIsTrayLock();
            cover = manualTray.getTrayCover();
            kind = PaperKind.fromString(manualTray.getPaperKind());
            // Even for MANUAL, the custom paper name comes from the mInputTrays entry, so it stays
            // null if that entry or any nested part is missing.
            if (PaperKind.CUSTOM == kind) {
                if (null != trayInfo) {
                    GetTraysResponseBody.InputTrays.PaperTypeDetail detail = trayInfo.getPaperTypeDetail();
                    if (null != detail) {
                        GetTraysResponseBody.InputTrays.CustomPaperInfo info = detail.getCustomPaperInfo();
                        if (null != info) {
                            customName = info.getName();
                        }
                    }
                }
            }
        }
        else if (null != trayInfo) {
            // Non-manual trays read everything from the REST tray entry. The lock icon reflects
            // switchForbidden, and the cover is derived by TrayInfoUtil.
            size = PaperSize.fromString(trayInfo.getPaperSize());
            isDpxForbidden = trayInfo.getDpxForbidden();
            isTrayLock = trayInfo.getSwitchForbidden();
            cover = TrayInfoUtil.getTrayCover(trayInfo);
            kind = PaperKind.fromString(trayInfo.getPaperType());

            // A custom name is looked up only for the CUSTOM kind. setPaperKindView shows it when
            // the kind resolves to the "none" text.
            if (PaperKind.CUSTOM == kind) {
                GetTraysResponseBody.InputTrays.PaperTypeDetail detail = trayInfo.getPaperTypeDetail();
                if (null != detail) {
                    GetTraysResponseBody.InputTrays.CustomPaperInfo info = detail.getCustomPaperInfo();
                    if (null != info) {
                        customName = info.getName();
                    }
                }
            }
        }

        // The same size and priority drive both the size text and the orientation image, so the
        // two stay consistent for the manual tray.
        setHelpView(v, trayName, priority);
        setPaperSizeView(v,trayName,size,priority);
        setPaperOrientationImage(v,trayName,size,priority);

        setDpxForbiddenImage(v, isDpxForbidden);
        setTrayLockImage(v, isTrayLock);
        setPaperKindView(v,trayName,cover,kind,customName,priority);
        setCurrentTrayView(v,trayName);
        // Receives trayInfo directly. With no entry the remain widgets are left as they are.
        setPaperRemainImage(v,trayInfo,trayKind);

        // The current-tray block exists only on roll-tray machines. On other machines its widgets
        // are not touched here.
        if (isRollTrayMachine) {
            setCurrentTrayInfoView(v, trayName, size);
        }
    }

    /**
     * Merges the given trays into mInputTrays and ignores null. It does not redraw rows itself.
     */
    public void setInputTrays(HashMap<TrayName, GetTraysResponseBody.InputTrays> inputTrays) {
        if (null != inputTrays) {
            mInputTrays.putAll(inputTrays);
        }
    }

    /**
     * On roll-tray machines the MANUAL tray shows a hand pictogram in the separate mtray view
     * instead of a name image. Every other case shows the name resource from TrayInfoUtil. The
     * unused view is made INVISIBLE so its slot is kept.
     */
    private void setTrayNameImage(View v,TrayName trayName,boolean isRollTrayMachine) {
        ImageView imageView = (ImageView)v.findViewById(R.id.tray_list_name_image);
        ImageView mtrayImageView = (ImageView)v.findViewById(R.id.tray_list_mtray_image);
        int trayNameId = TrayInfoUtil.getTrayNameResId(trayName);
        if (TrayName.MANUAL.equals(trayName) && isRollTrayMachine) {
            if (null != mtrayImageView) {
                mtrayImageView.setImageResource(R.drawable.icon_pict_hand02);
                mtrayImageView.setVisibility(View.VISIBLE);
            }
            if (null != imageView) {
                imageView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (null != mtrayImageView) {
                mtrayImageView.setVisibility(View.INVISIBLE);
            }
            if (null != imageView) {
                imageView.setImageResource(trayNameId);
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Size text is shown for PANEL or MEDIA_FREE_MODE priority, or for any tray other than MANUAL.
     * For MANUAL with another or a null priority, all three size views are hidden, since
     * setPaperKindView shows the priority there instead. The resource array picks one line or two,
     * and any array other than length 2 uses element 0.
     */
    private void setPaperSizeView(View v, TrayName trayName, PaperSize paperSize , Priority priority) {
        TextView oneLineView = (TextView)v.findViewById(R.id.tray_list_papersize_1line);
        TextView textViewLine1 = (TextView)v.findViewById(R.id.tray_list_papersize_2line1_textview);
        TextView textViewLine2 = (TextView)v.findViewById(R.id.tray_list_papersize_2line2_textview);

        if (Priority.PANEL.equals(priority) || Priority.MEDIA_FREE_MODE.equals(priority) ||
                (!TrayName.MANUAL.equals(trayName))) {
            TrayKind trayKind = mSystemDataHolder.getTrayKind(trayName);
            int[] resId = TrayInfoUtil.getPaperSizeResId(paperSize, trayKind);
            // Two ids mean the size is split across two lines, for example name and dimensions.
            // The single-line view is then hidden.
            if (resId.length == 2) {
                setPaperSizeText(resId[0], resId[1], textViewLine1,textViewLine2);
                if (null != oneLineView) {
                    oneLineView.setVisibility(View.INVISIBLE);
                }
            } else {
                if (null != oneLineView) {
                    setPaperSizeText(resId[0], oneLineView);
                }
                if (null != textViewLine1) {
                    textViewLine1.setVisibility(View.INVISIBLE);
                }
                if (null != textViewLine2) {
                    textViewLine2.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (null != oneLineView) {
                oneLineView.setVisibility(View.INVISIBLE);
            }
            if (null != textViewLine1) {
                textViewLine1.setVisibility(View.INVISIBLE);
            }
            if (null != textViewLine2) {
                textViewLine2.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows the paper kind for PANEL priority or for any tray other than MANUAL. MEDIA_FREE_MODE
     * is not in this test, so MANUAL in that mode shows its priority text here while
     * setPaperSizeView still shows the size.
     */
    private void setPaperKindView(View v, TrayName trayName, TrayCover trayCover,
                                         PaperKind paperKind, String customName , Priority priority) {
        NoWordWrapTextView paperKindTextView = (NoWordWrapTextView)v.findViewById(R.id.tray_list_paperkind_1line);
        TextView priorityView1 = (TextView)v.findViewById(R.id.tray_list_paperkind_2line1_textview);
        TextView priorityView2 = (TextView)v.findViewById(R.id.tray_list_paperkind_2line2_textview);
        paperKindTextView.initTextView();
        if (Priority.PANEL.equals(priority) || (!TrayName.MANUAL.equals(trayName))) {

            List<PaperKind> paperKindList = mSystemDataHolder.getSupportedPaperKindList();
            int resId = TrayInfoUtil.getPaperKindResId(paperKind, paperKindList, trayCover);
            if (null != paperKindTextView) {
                // When the kind maps to the "none" text, the custom paper name is shown with
                // wrapping. That name is null when no custom name was found.
                if (R.string.txid_prt_paperkind_none != resId) {
                    paperKindTextView.setText(resId);
                } else {
                    paperKindTextView.setTextWithWrap(customName);
                }
                paperKindTextView.setVisibility(View.VISIBLE);
            }
            if (null != priorityView1) {
                priorityView1.setVisibility(View.INVISIBLE);
            }
            if (null != priorityView2) {
                priorityView2.setVisibility(View.INVISIBLE);
            }
        } else {
            // Priority text for the manual tray. Two ids use the two-line views; otherwise element
            // 0 goes into the single-line kind view.
            int[] resId = TrayInfoUtil.getPriorityResId(priority);
            if (2 == resId.length) {
                if (null != paperKindTextView)  {
                    paperKindTextView.setVisibility(View.INVISIBLE);
                }
                if (null != priorityView1) {
                    priorityView1.setText(resId[0]);
                    priorityView1.setVisibility(View.VISIBLE);
                }
                if (null != priorityView2) {
                    priorityView2.setText(resId[1]);
                    priorityView2.setVisibility(View.VISIBLE);
                }
            } else {
                if (null != paperKindTextView)  {
                    paperKindTextView.setText(resId[0]);
                    paperKindTextView.setVisibility(View.VISIBLE);
                }
                if (null != priorityView1) {
                    priorityView1.setVisibility(View.INVISIBLE);
                }
                if (null != priorityView2) {
                    priorityView2.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Sets the text and visibility together so a recycled view that was hidden becomes visible
     * again.
     */
    private void setPaperSizeText(int id,TextView textView) {
        if (null != textView) {
            textView.setText(id);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each view is handled independently, so a missing view does not stop the other line from
     * showing.
     */
    private void setPaperSizeText(int id1,int id2,TextView textView1,TextView textView2) {
        if (null != textView1) {
            textView1.setText(id1);
            textView1.setVisibility(View.VISIBLE);
        }
        if (null != textView2) {
            textView2.setText(id2);
            textView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats "vertical x horizontal unit" from the roll-tray custom setting. A null setting logs
     * a warning and shows "0.0x0.0mm". If the display unit string equals UNIT_INCH, both values go
     * through convertMM2INCH with 2 and the suffix becomes "inch"; any other unit value uses the
     * stored strings with "mm". For example, in mm mode, "914" and "1189" give "914x1189mm".
     */
    private void setCustomSizeText(TextView textView, PaperSizeCustomRollTraySetting setting) {
        if (null == textView) return;

        String unit = MM;
        String vertical = "0.0";
        String horizontal = "0.0";

        if (null == setting) {
            Logger.w();
        } else {
            if (mSystemDataHolder.getDisplayLengthUnit()
                    .equals(SystemDataHolder.DisplayLengthUnit.UNIT_INCH.toString())) {
                vertical = SystemDataHolder.convertMM2INCH(setting.getPaperSizeCustomVertical(), 2);
                horizontal = SystemDataHolder.convertMM2INCH(setting.getPaperSizeCustomHorizontal(), 2);
                unit = INCH;
            } else {
                vertical = setting.getPaperSizeCustomVertical();
                horizontal = setting.getPaperSizeCustomHorizontal();
            }
        }

        textView.setVisibility(View.VISIBLE);
        textView.setText(vertical + "x" + horizontal + unit);
    }

    /**
     * The orientation icon appears only for a non-roll tray under the same priority test as the
     * size text, and only when the size is not a custom size. Every other case makes it INVISIBLE.
     */
    private void setPaperOrientationImage(View v,TrayName trayName,PaperSize paperSize,Priority priority) {
        ImageView orientationImageView = (ImageView) v.findViewById(R.id.tray_list_paperorientation);
        if (null != orientationImageView) {
            TrayKind trayKind = mSystemDataHolder.getTrayKind(trayName);
            //TrayKindがROLL_TRAYの場合は、INVISIBLEにする
            if ((Priority.PANEL.equals(priority) || Priority.MEDIA_FREE_MODE.equals(priority)
                    || !TrayName.MANUAL.equals(trayName))
                    && !TrayKind.ROLL_TRAY.equals(trayKind)) {
                //PaperSize.CUSTOM_SIZE CUSTOM_LANDSCAPE の場合Orientation Imageを非表示に変更
                if (PaperSize.CUSTOM_SIZE.equals(paperSize)
                        || PaperSize.CUSTOM_LANDSCAPE.equals(paperSize)) {
                    orientationImageView.setVisibility(View.INVISIBLE);
                } else {
                    // The icon resource comes from TrayInfoUtil and is drawn through the shared
                    // cache.
                    int resId = TrayInfoUtil.getOrientationResId(paperSize);
                    showPaperOrientationImage(orientationImageView, resId);
                }
            }
            else {
                orientationImageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Looks up the drawable in mDrawableTable and loads it on a miss. If loading returns null, the
     * view still becomes VISIBLE with no image. The current-tray orientation icon uses this method
     * too.
     */
    private void showPaperOrientationImage(ImageView orientationImageView,int resId) {
        if (null != orientationImageView) {
            Drawable drawable = mDrawableTable.get(resId);
            if (null == drawable) {
                drawable = TrayInfoUtil.getImageDrawable(mActivity.getResources(), resId);
                if (null != drawable) {
                    mDrawableTable.put(resId, drawable);
                }
            }
            orientationImageView.setImageDrawable(drawable);
            orientationImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The no-duplex icon is INVISIBLE rather than GONE, so the icons after it keep their
     * positions.
     */
    private void setDpxForbiddenImage(View v,boolean isDpxForbidden) {
        ImageView noduplexImageView = (ImageView) v.findViewById(R.id.tray_list_noduplex);
        if (null != noduplexImageView) {
            if (true == isDpxForbidden) {
                noduplexImageView.setVisibility(View.VISIBLE);
            } else {
                noduplexImageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Same pattern as the no-duplex icon, for the lock icon.
     */
    private void setTrayLockImage(View v,boolean isTrayLock) {
        ImageView lockImageView = (ImageView) v.findViewById(R.id.tray_list_lock);
        if (null != lockImageView) {
            if (true == isTrayLock) {
                lockImageView.setVisibility(View.VISIBLE);
            } else {
                lockImageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /*
         * paper remain image
         */
    private void setPaperRemainImage(View v,GetTraysResponseBody.InputTrays trayInfo,TrayKind trayKind) {
        // For a roll tray whose remain id is not the spaneer resource, shows a roll tray icon with
        // a remain gauge and hides the spana view. Any other result, including the spaneer id on a
        // roll tray, shows the cached drawable in the spana view and hides the roll icons.
        // Animations are cleared because views are recycled.
        ImageView spaneImageView = (ImageView) v.findViewById(R.id.tray_list_spana_image);
        ImageView trayIconImageView = (ImageView) v.findViewById(R.id.tray_list_icon_tray_roll_image);
        ImageView trayRemainImageView = (ImageView) v.findViewById(R.id.tray_list_icon_remain_image);

        if (null != trayInfo) {
            int resId = TrayInfoUtil.getPaperRemainResId(trayInfo, trayKind);
            if (TrayKind.ROLL_TRAY.equals(trayKind) && (resId != R.raw.icon_tray_spaneer)) {
                if (null != trayIconImageView) {
                    // The roll1_05 remain level pairs with tray icon roll_01, and every other
                    // level pairs with roll_02.
                    if (resId == R.drawable.icon_pict_roll1_05) {
                        trayIconImageView.setImageResource(R.drawable.icon_tray_roll_01);
                    } else {
                        trayIconImageView.setImageResource(R.drawable.icon_tray_roll_02);
                    }
                    trayIconImageView.setVisibility(View.VISIBLE);
                }
                if (null != trayRemainImageView) {
                    trayRemainImageView.setImageResource(resId);
                    trayRemainImageView.setAnimation(null);
                    trayRemainImageView.setVisibility(View.VISIBLE);
                }
                if (null != spaneImageView) {
                    spaneImageView.setAnimation(null);
                    spaneImageView.setVisibility(View.INVISIBLE);
                }
            } else {
                // Only this branch uses the drawable cache. The roll branch sets resource ids
                // directly.
                Drawable trayRemainImageDrawable = mDrawableTable.get(resId);
                if (null == trayRemainImageDrawable) {
                    trayRemainImageDrawable = TrayInfoUtil.getImageDrawable(mActivity.getResources(), resId);
                    if (null != trayRemainImageDrawable) {
                        mDrawableTable.put(resId, trayRemainImageDrawable);
                    }
                }
                if (null != trayIconImageView) {
                    trayIconImageView.setVisibility(View.INVISIBLE);
                }
                if (null != trayRemainImageView) {
                    trayRemainImageView.setAnimation(null);
                    trayRemainImageView.setVisibility(View.INVISIBLE);
                }
                if (null != spaneImageView) {
                    spaneImageView.setImageDrawable(trayRemainImageDrawable);
                    spaneImageView.setAnimation(null);
                    spaneImageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Queries the printer service on each bind. The marker is visible only when the reported
     * current tray is active and has the same name as this row. A null info or a null trayName
     * hides it.
     */
    private void setCurrentTrayView(View v, TrayName trayName) {
        ImageView currentTrayView = (ImageView) v.findViewById(R.id.tray_list_current_tray);
        if (null != currentTrayView) {
            CurrentInputTrayInfo info = mPrinterService.getCurrentInputTrayInfo();

            TrayName currentTrayName = null;
            boolean currentIsActive = false;
            if (null != info) {
                currentTrayName = info.getTrayName();
                currentIsActive = info.getIsActive();
            }

            if (currentIsActive && (null != trayName) && trayName.equals(currentTrayName)) {
                currentTrayView.setVisibility(View.VISIBLE);
            } else {
                currentTrayView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The help button exists only for the MANUAL tray, and only when its priority is not null and
     * not PANEL. Non-manual rows use GONE so the button takes no space.
     */
    private void setHelpView(View v, TrayName trayName,final Priority priority) {
        ImageView helpView = (ImageView) v.findViewById(R.id.mtray_help);
        if (null != helpView) {
            if (TrayName.MANUAL.equals(trayName)) {
                if ((null == priority) || priority.equals(Priority.PANEL)) {
                    helpView.clearAnimation();
                    helpView.setVisibility(View.INVISIBLE);
                } else {
                    helpView.setVisibility(View.VISIBLE);
                    KeyAvailability.setKeyAvailability(helpView, mIsAvailable);
                    // The listener is replaced on each bind, so a recycled row sends the priority
                    // captured for its current tray. A click logs the event, asks the activity for
                    // manual-feed help with that priority's text, and plays the buzzer.
                    helpView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Logger.i("Click Manual Feed Help Button");
                            mActivity.showManualFeedHelp(priority.toString());
                            Buzzer.play();
                        }
                    });
                }
            } else {
                helpView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the current-tray block only when all of these hold: the current tray info is active,
     * this is not MANUAL, its name equals the current tray name, emulation reports the input tray
     * menu as active, and the tray mode is CURRENT_TRAY. If any fails, including null info from
     * either service, the block is dismissed.
     */
    private void setCurrentTrayInfoView(View v, TrayName trayName ,PaperSize paperSize) {
        CurrentInputTrayInfo info;
        TrayName currentTrayName = null;
        CutOrient cutOrient = null;
        CurrentPdl currentPdl = null;
        TrayMode trayMode = null;
        boolean currentIsActive = false;
        EmulationInfo emulationInfo = null;
        boolean emulationIsActive = false;

        info = mPrinterService.getCurrentInputTrayInfo();
        emulationInfo = mPrinterService.getEmulationInfo();

        if (null != info) {
            currentTrayName = info.getTrayName();
            cutOrient = info.getCutOrient();
            currentPdl = info.getCurrentPdl();
            trayMode = info.getTrayMode();
            currentIsActive = info.getIsActive();
        }
        if (null != emulationInfo) {
           emulationIsActive = emulationInfo.getIsActiveInputTrayMenu();
        }
        if ((true == currentIsActive) && !TrayName.MANUAL.equals(trayName) && (null != currentTrayName)
                && currentTrayName.equals(trayName) && emulationIsActive
                && TrayMode.CURRENT_TRAY.equals(trayMode)) {
            showCurrentTrayInfo(v, trayName, paperSize, cutOrient, currentPdl);
        } else {
            dismissCurrentTrayInfo(v);
        }
    }

    /**
     * With CUT_ORIENT_FREE, shows this tray's custom roll size from ConfigurationDataHolder and
     * hides the standard size and orientation views. Otherwise TrayInfoUtil maps size, cut
     * orientation, PDL and the 36-inch spec to an id array: element 0 is the size text and an
     * optional element 1 is the orientation icon. For example, a one-element array shows only the
     * size text, with the orientation hidden.
     */
    private void showCurrentTrayInfo(View v, TrayName trayName, PaperSize paperSize, CutOrient cutOrient,
            CurrentPdl currentPdl) {
        Logger.d();
        TextView currentTraySelectView = (TextView) v.findViewById(R.id.tray_list_current_tray_select);
        TextView currentTrayPaperSizeView = (TextView) v.findViewById(R.id.tray_list_current_tray_papersize);
        TextView currentTrayCustomPaperSizeView = (TextView) v.findViewById(
                R.id.tray_list_current_tray_custom_papersize);
        ImageView currentTrayOrientationView = (ImageView) v.findViewById(R.id.tray_list_current_tray_orientation);


        PaperSizeCustomRollTraySetting setting = mConfigurationDataHolder
                .getPaperSizeCustomRollTraySetting(trayName);
        if (null != currentTraySelectView) {
            currentTraySelectView.setVisibility(View.VISIBLE);
        }
        if (CutOrient.CUT_ORIENT_FREE.equals(cutOrient)) {
            if (null != currentTrayPaperSizeView) {
                currentTrayPaperSizeView.setVisibility(View.INVISIBLE);
            }
            setCustomSizeText(currentTrayCustomPaperSizeView, setting);
            if (null != currentTrayOrientationView) {
                currentTrayOrientationView.setVisibility(View.INVISIBLE);
            }
        } else {
            Inch36RollPaperSpec in36Spec = mConfigurationDataHolder
                    .getInch36RollPaperSpec();
            int orientIconRes = R.raw.icon_paperorient_outport;
            int[] resId = TrayInfoUtil.getRollCutResId(paperSize, cutOrient, currentPdl, in36Spec);
            // The outport default is replaced only when a second id exists, and it is used only in
            // that same case.
            if (1 < resId.length) {
                orientIconRes = resId[1];
            }
            if (null != currentTrayPaperSizeView) {
                currentTrayPaperSizeView.setVisibility(View.VISIBLE);
                currentTrayPaperSizeView.setText(resId[0]);
            }
            if (null != currentTrayCustomPaperSizeView) {
                currentTrayCustomPaperSizeView.setVisibility(View.INVISIBLE);
            }

            if (1 < resId.length) {
                showPaperOrientationImage(currentTrayOrientationView, orientIconRes);
            } else if (null != currentTrayOrientationView) {
                currentTrayOrientationView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Hides all four current-tray widgets with INVISIBLE. Called for the legend row and whenever a
     * roll-tray row is not the active current tray.
     */
    private void dismissCurrentTrayInfo(View v) {
        TextView currentTraySelectView = (TextView) v.findViewById(R.id.tray_list_current_tray_select);
        TextView currentTrayPaperSizeView = (TextView) v.findViewById(R.id.tray_list_current_tray_papersize);
        TextView currentTrayCustomPaperSizeView = (TextView) v.findViewById(
                R.id.tray_list_current_tray_custom_papersize);
        ImageView currentTrayOrientationView = (ImageView) v.findViewById(R.id.tray_list_current_tray_orientation);
        if (null != currentTraySelectView) {
            currentTraySelectView.setVisibility(View.INVISIBLE);
        }
        if (null != currentTrayPaperSizeView) {
            currentTrayPaperSizeView.setVisibility(View.INVISIBLE);
        }
        if (null != currentTrayCustomPaperSizeView) {
            currentTrayCustomPaperSizeView.setVisibility(View.INVISIBLE);
        }
        if (null != currentTrayOrientationView) {
            currentTrayOrientationView.setVisibility(View.INVISIBLE);
        }
    }
}
