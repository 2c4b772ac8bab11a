/*
 * Inflates each layout listed in fillTable under a plain Application, measures and lays it out at
 * the size its row gives, and checks that every listed id is found and is an instance of the
 * listed class. It also checks that the view's right and bottom edges lie inside the root's
 * measured size. Views in animation layouts must also be the layout's root. The free message lines
 * are checked inside their own blocks. A second test loads every file in the raw and drawable
 * resource folders: raw files through the svg-android parser, the rest through
 * Resources.getDrawable.
 */
package jp.co.velralio.advop.simpleprinter.ui.screen;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.larvalabs.svgandroid.SVGBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jp.co.velralio.advop.simpleprinter.R;

/**
 * Every layout the code inflates holds the views the code looks up, of the type it casts them to,
 * inside the size the layout gets on the panel (1024x600 dp, see robolectric.properties).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutsTest {
    /**
     * Short names for the classes the table checks views against.
     */
    private static final Class<?> TV = TextView.class, IV = ImageView.class, RL = RelativeLayout.class,
            NW = NoWordWrapTextView.class, VG = ViewGroup.class;
    /** Panel, tray row, job row, tray list in activity_root, machine illustration, animation (own size). */
    private static final int[] FULL = {1024, 600}, ROW = {720, 0}, JOB_ROW = {1000, 0}, TRAYS = {720, 310}, ILLUST = {280, 310},
            ANIM = {0, 0};

    /**
     * Each row holds a layout id, its size array, and the flat id and class pairs to check.
     */
    private final List<Object[]> table = new ArrayList<Object[]>();

    /** layout, size, then pairs of view id and type. */
    private void layout(int layoutId, int[] size, Object... views) {
        table.add(new Object[] {layoutId, size, views});
    }

    /**
     * Text list and the three button frames with their labels, shared by every blue dialog layout.
     */
    private static final Object[] BLUE_KEYS = {R.id.dialog_text_list, TV, R.id.dialog_left_button, RL,
            R.id.dialog_left_button_text, TV, R.id.dialog_center_button, RL, R.id.dialog_center_button_text, TV,
            R.id.dialog_right_button, RL, R.id.dialog_right_button_text, TV};
    private static final Object[] FEEDBACK = {R.id.dialog_feedback_message1, NW, R.id.dialog_feedback_message2, NW,
            R.id.dialog_feedback_message3, NW};
    private static final Object[] TRAY_ROW = {R.id.tray_list_icon_detail, RL, R.id.mtray_help, IV,
            R.id.noduplex_icon_detail_txt, TV, R.id.traylock_icon_detail_txt, TV, R.id.tray_list_divider, IV,
            R.id.tray_list_name_image, IV, R.id.tray_list_spana_image, IV, R.id.tray_list_papersize_1line, TV,
            R.id.tray_list_papersize_2line1_textview, TV, R.id.tray_list_papersize_2line2_textview, TV,
            R.id.tray_list_paperorientation, IV, R.id.tray_list_noduplex, IV, R.id.tray_list_lock, IV,
            R.id.tray_list_paperkind_1line, NW, R.id.tray_list_paperkind_2line1_textview, TV,
            R.id.tray_list_paperkind_2line2_textview, TV, R.id.tray_list_current_tray, IV};

    /**
     * Joins the arrays in order into one flat array, keeping id and class pairs intact.
     */
    private static Object[] concat(Object[]... parts) {
        List<Object> all = new ArrayList<Object>();
        for (Object[] part : parts) {
            all.addAll(Arrays.asList(part));
        }
        return all.toArray();
    }

    private void fillTable() {
        layout(R.layout.act_main, FULL, R.id.top_base, VG, R.id.job_list, VG, R.id.job_info_detail, VG);
        layout(R.layout.please_wait, FULL, R.id.please_wait, VG);
        layout(R.layout.none, FULL);
        layout(R.layout.layout_top_screen, FULL, R.id.ready_base, RL, R.id.ready_message, TV, R.id.ready_job_info, TV,
                R.id.waiting_base, RL, R.id.waiting_job_info, TV, R.id.form_feed_button, RL,
                R.id.form_feed_button_txt, TV, R.id.printing_base, RL, R.id.printing_message, TV,
                R.id.job_name, NW, R.id.user_name, NW, R.id.job_copies_title, TV, R.id.job_copies_info, TV,
                R.id.stop_button, RL, R.id.pict_stop, IV, R.id.job_operation_button, RL,
                R.id.emulation_button, RL, R.id.emulation_name, TV, R.id.support_job_operation_emulation_button, RL,
                R.id.support_job_operation_emulation_name, TV, R.id.free_message_info, RL,
                R.id.support_job_operation_free_message_info, RL, R.id.activity_root, VG);
        layout(R.layout.top_printing_anime, ANIM, R.id.top_printing_anime, ViewFlipper.class);
        layout(R.layout.illust_printing_anime, ANIM, R.id.tray_printing_anime, ViewFlipper.class);
        layout(R.layout.illust_rolltray_printing_anime, ANIM, R.id.tray_printing_anime, ViewFlipper.class);
        layout(R.layout.illust_mtray_printing_anime, ANIM, R.id.mtray_printing_anime, ViewFlipper.class);
        layout(R.layout.layout_top_screen_trayinfo, TRAYS, R.id.tray_listview, ListView.class, R.id.top_tray_title, TV);
        layout(R.layout.layout_top_screen_rolltrayinfo, TRAYS, R.id.tray_listview, ListView.class);
        layout(R.layout.layout_list_tray, ROW, TRAY_ROW);
        layout(R.layout.layout_list_rolltray, ROW, concat(TRAY_ROW, new Object[] {R.id.tray_list_mtray_image, IV,
                R.id.tray_list_icon_tray_roll_image, IV, R.id.tray_list_icon_remain_image, IV,
                R.id.tray_list_current_tray_select, TV, R.id.tray_list_current_tray_papersize, TV,
                R.id.tray_list_current_tray_custom_papersize, TV, R.id.tray_list_current_tray_orientation, IV}));
        // Layout n+1 holds the m views and the text, animation and picture views for trays 1 to
        // n+1. For example n=2 checks illustration3 for trays 1, 2 and 3.
        int[] illust = {R.layout.layout_machine_illustration1, R.layout.layout_machine_illustration2,
                R.layout.layout_machine_illustration3, R.layout.layout_machine_illustration4,
                R.layout.layout_machine_illustration5, R.layout.layout_machine_illustration6};
        int[] text = {R.id.tray_list_text_1, R.id.tray_list_text_2, R.id.tray_list_text_3, R.id.tray_list_text_4,
                R.id.tray_list_text_5, R.id.tray_list_text_6};
        int[] anime = {R.id.tray_list_anime_1, R.id.tray_list_anime_2, R.id.tray_list_anime_3,
                R.id.tray_list_anime_4, R.id.tray_list_anime_5, R.id.tray_list_anime_6};
        int[] image = {R.id.tray_list_illust_1, R.id.tray_list_illust_2, R.id.tray_list_illust_3,
                R.id.tray_list_illust_4, R.id.tray_list_illust_5, R.id.tray_list_illust_6};
        List<Object> roll = new ArrayList<Object>();
        for (int n = 0; n < 6; n++) {
            List<Object> views = new ArrayList<Object>(Arrays.asList(R.id.tray_list_anime_m, RL,
                    R.id.tray_list_illust_m1, IV, R.id.tray_list_illust_m2, IV));
            for (int k = 0; k <= n; k++) {
                views.addAll(Arrays.asList(text[k], TV, anime[k], RL, image[k], IV));
            }
            layout(illust[n], ILLUST, views.toArray());
            // The roll illustration gets only the animation frame of each of the six trays.
            roll.addAll(Arrays.asList(anime[n], RL));
        }
        layout(R.layout.layout_rolltray_machine_illustration, ILLUST, roll.toArray());
        layout(R.layout.layout_job_operation_screen, FULL, R.id.job_operation_close_button, RL,
                R.id.job_operation_refresh_button, RL, R.id.job_operation_priority_button, RL,
                R.id.job_operation_detail_button, RL, R.id.job_operation_delete_button, RL,
                R.id.job_operation_total_job, TV, R.id.job_list_view, ListView.class, R.id.job_operation_progress, RL);
        layout(R.layout.layout_list_job_info, JOB_ROW, R.id.job_info_list_select, IV, R.id.job_info_list_jobstatus, TV,
                R.id.job_info_list_jobmode, IV, R.id.job_info_list_userid, NW, R.id.job_info_list_jobname, NW,
                R.id.job_info_list_pages, TV, R.id.job_info_list_copies, TV, R.id.job_info_list_priority, IV);
        layout(R.layout.layout_job_info_detail_screen, FULL, R.id.job_info_detail_close_button, RL,
                R.id.job_info_detail_username_text, NW, R.id.job_info_detail_userid_text, NW,
                R.id.job_info_detail_jobname_text, NW, R.id.job_info_detail_mode_image, IV,
                R.id.job_info_detail_mode_text, TV, R.id.job_info_detail_pages_text, TV,
                R.id.job_info_detail_copies_text, TV, R.id.job_info_detail_date_text, TV,
                R.id.job_info_detail_priority_text, TV);
        layout(R.layout.dialog01_normal, FULL, BLUE_KEYS);
        layout(R.layout.dialog02_statusbt_01, FULL, concat(BLUE_KEYS, FEEDBACK));
        layout(R.layout.jobreset_dialog, FULL, concat(BLUE_KEYS, FEEDBACK, new Object[] {
                R.id.dialog_joblist_button, RL, R.id.dialog_joblist_button_text, TV}));
        Object[] chargeKey = {R.id.dialog_text_list, TV, R.id.charge_device_left_button, RL,
                R.id.charge_device_left_button_text, TV};
        layout(R.layout.charge_device_dialog, FULL, concat(chargeKey, new Object[] {
                R.id.charge_device_feedback_message, TV}));
        layout(R.layout.charge_device_dialog2, FULL, concat(chargeKey, new Object[] {
                R.id.charge_device_select_button1, RL, R.id.charge_device_select_button1_text, TV,
                R.id.charge_device_select_button2, RL, R.id.charge_device_select_button2_text, TV}));
        layout(R.layout.layout_manual_feed_help, FULL, R.id.manual_feed_help_title, TV,
                R.id.manual_feed_help_image, IV, R.id.manual_feed_help_line1, TV, R.id.manual_feed_help_line2, TV,
                R.id.manual_feed_help_line3, TV, R.id.manual_feed_help_line4, TV, R.id.manual_feed_help_line5, TV,
                R.id.manual_feed_help_close_button, RL);
        layout(R.layout.layout_screen_msg, FULL, R.id.msg_textview, RL, R.id.msg_infoview, RL,
                R.id.msg_2line_textview, TV, R.id.msg_action_button, IV);
    }

    private static int spec(int dp) {
        // Zero gives UNSPECIFIED, so rows and animations take their own size along that side; any
        // other value is an exact size in pixels.
        return dp == 0 ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                : View.MeasureSpec.makeMeasureSpec(dp, View.MeasureSpec.EXACTLY); // mdpi: 1 dp = 1 px
    }

    @Test
    public void everyLayoutHoldsTheViewsTheCodeCastsAndTheyFit() {
        fillTable();
        Context context = RuntimeEnvironment.getApplication();
        // The layout sizes assume the 1024 dp wide panel configuration.
        assertTrue(context.getResources().getConfiguration().screenWidthDp == 1024);
        for (Object[] row : table) {
            int layoutId = (Integer) row[0];
            int[] size = (int[]) row[1];
            Object[] views = (Object[]) row[2];
            String name = context.getResources().getResourceEntryName(layoutId);
            // Inflated with no parent, so the root's own layout parameters do not change its
            // measured size.
            View root = LayoutInflater.from(context).inflate(layoutId, null);
            // Measure and layout must run first so getWidth and getHeight give real sizes for the
            // bounds check.
            root.measure(spec(size[0]), spec(size[1]));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            for (int i = 0; i < views.length; i += 2) {
                View view = root.findViewById((Integer) views[i]);
                String what = name + "/" + context.getResources().getResourceEntryName((Integer) views[i]);
                assertNotNull(what, view);
                assertTrue(what + " is " + view.getClass(), ((Class<?>) views[i + 1]).isInstance(view));
                if (size == ANIM) {
                    assertSame(what + " must be the root, the code adds it to another view", root, view);
                }
                // The view's box is moved into the root's coordinates before the edge check.
                Rect bounds = new Rect(0, 0, view.getWidth(), view.getHeight());
                ((ViewGroup) (root instanceof ViewGroup ? root : view.getParent())).offsetDescendantRectToMyCoords(view, bounds);
                // Only the right and bottom edges are compared with the root's size.
                assertTrue(what + " at " + bounds + " outside " + root.getWidth() + "x" + root.getHeight(),
                        bounds.right <= root.getWidth() && bounds.bottom <= root.getHeight());
            }
        }
        // The free message lines are looked up inside their block.
        View top = LayoutInflater.from(context).inflate(R.layout.layout_top_screen, null);
        // Each block lists its container first, then its three lines, which must be TextViews
        // found within that container.
        for (int[] block : new int[][] {
                {R.id.free_message_info, R.id.free_message1, R.id.free_message2, R.id.free_message3},
                {R.id.support_job_operation_free_message_info, R.id.support_job_operation_free_message1,
                        R.id.support_job_operation_free_message2, R.id.support_job_operation_free_message3}}) {
            for (int k = 1; k < block.length; k++) {
                assertTrue(top.findViewById(block[0]).findViewById(block[k]) instanceof TextView);
            }
        }
    }

    /**
     * Each raw picture is an SVG the svg-android parser takes (TrayInfoUtil falls back to
     * getDrawable, which throws for a raw file, when it does not); each drawable loads.
     */
    @Test
    public void everyPictureLoads() {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        for (String dir : new String[] {"raw", "drawable"}) {
            // Reads the folders relative to the working directory. The resource name is the file
            // name up to its first dot, so for example "a.9.png" looks up "a".
            for (String file : new File("src/main/res/" + dir).list()) {
                int id = res.getIdentifier(file.substring(0, file.indexOf('.')), dir, context.getPackageName());
                // Raw files must parse as SVG, while drawables load by id; each must give a
                // non-null Drawable.
                Drawable picture = dir.equals("raw") ? new SVGBuilder().readFromResource(res, id).build().getDrawable()
                        : res.getDrawable(id, null);
                assertNotNull(file, picture);
            }
        }
    }
}
