/*
 * Builds each of the four common dialog kinds on one activity with their chained with… setters,
 * shows it, reads its texts back by view id and taps its buttons. Every listener appends a label
 * to taps, and one final assertion checks the whole sequence. A tap that reaches no listener, the
 * wrong listener, or two listeners therefore changes the list. Each tap runs the main looper
 * before the next one, so buttons tapped one after another on a single dialog are all taken.
 */
package com.jaltabex.framework.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.framework.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The common dialogs show what they were given and hand each button's tap to their listener. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogsTest {

    /**
     * Shared by the listeners of all four dialogs; its order is the order of the taps.
     */
    private final List<String> taps = new ArrayList<>();

    @After
    public void resetRouter() {
        // ARouter keeps the context it started with; the next test starts another Application.
        ARouter.getInstance().destroy();
    }

    /**
     * Casts the view at that id; an id missing from the dialog's layout throws a
     * NullPointerException, and a view that isn't a TextView throws a ClassCastException.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void tap(Dialog dialog, int id) {
        // The frameword_dialog_* ids are used across all four dialog kinds, so one helper taps any
        // of them.
        dialog.findViewById(id).performClick();
        // ButterKnife takes one tap at a time, until the main looper has run again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachDialogShowsItsTextsAndReportsItsButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only which button was tapped is recorded; the Dialog and boolean arguments are ignored.
        CommonDialog.DialogButtonListener listener = new CommonDialog.DialogButtonListener() {
            @Override
            public void onSubmit(Dialog dialog, boolean b) {
                taps.add("submit");
            }

            @Override
            public void onCancel(Dialog dialog, boolean b) {
                taps.add("cancel");
            }
        };

        // Each with… call returns the dialog, so the whole setup chains, ending with the listener.
        CommonDialog common = new CommonDialog(activity, R.style.dialog).withTitle("确定放弃支付吗？")
                .withMessage("订单将被取消").withNegativeText("暂时放弃").withPositiveText("继续支付").withListener(listener);
        common.show();
        assertEquals("确定放弃支付吗？", text(common, R.id.frameword_dialog_title));
        assertEquals("订单将被取消", text(common, R.id.frameword_dialog_content));
        assertEquals("暂时放弃", text(common, R.id.frameword_dialog_cancel));
        // Cancel, then submit, on the same dialog gives the first two entries.
        tap(common, R.id.frameword_dialog_cancel);
        tap(common, R.id.frameword_dialog_submit);

        CommonTitleDialog titled = new CommonTitleDialog(activity, R.style.dialog).withTitle("删除地址？");
        // withListener is called on its own here, so its return value is not used.
        titled.withListener(new CommonTitleDialog.TitleDialogListener() {
            @Override
            public void onSubmit(Dialog dialog, boolean b) {
                taps.add("title submit");
            }

            @Override
            public void onCancel(Dialog dialog, boolean b) {
                taps.add("title cancel");
            }
        });
        titled.show();
        assertEquals("删除地址？", text(titled, R.id.frameword_dialog_title));
        // Only cancel is tapped, giving "title cancel".
        tap(titled, R.id.frameword_dialog_cancel);

        CommonSingleDialog single = new CommonSingleDialog(activity, R.style.dialog).withMessage("已提交");
        // This listener's onSubmit gets just the Dialog, with no boolean.
        single.withListener(new CommonSingleDialog.SingleDialogListener() {
            @Override
            public void onSubmit(Dialog dialog) {
                taps.add("single submit");
            }
        });
        single.show();
        assertEquals("已提交", text(single, R.id.frameword_dialog_content));
        tap(single, R.id.frameword_dialog_submit);

        CommonIconDialog icon = new CommonIconDialog(activity, R.style.dialog).withSubmitText("知道了")
                .withListener(new CommonIconDialog.IconDialogListener() {
                    @Override
                    public void onSubmit(Dialog dialog) {
                        taps.add("icon submit");
                    }
                });
        icon.show();
        assertTrue(icon.isShowing());
        // The submit button's own text is read, so that id is a TextView in this layout.
        assertEquals("知道了", text(icon, R.id.frameword_dialog_submit));
        tap(icon, R.id.frameword_dialog_submit);

        // Five entries: two from the first dialog and one from each of the other three.
        assertEquals("[cancel, submit, title cancel, single submit, icon submit]", taps.toString());
    }
}
