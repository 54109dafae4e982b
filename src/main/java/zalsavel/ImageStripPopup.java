/*
 * Shows a short-lived, centered popup containing a row of image views built from queued drawable
 * resource ids. Message 1 makes the handler rebuild the row from resIds, show the popup over the
 * activity window, empty the queue and schedule message 2 three seconds later. Message 2 dismisses
 * the popup. All popup work runs on the looper of the thread that constructed this object, and
 * dismiss cancels every pending message before hiding the popup.
 */
package zalsavel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zalsavel.mangarock.android.app.R;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class ImageStripPopup
{
    public static final ConstructorMarker Companion = new ConstructorMarker((byte) 0);
    /**
     * The queue of resource ids to show. It is cleared only after a successful show, so ids queued
     * while the popup cannot be shown stay queued for the next message 1.
     */
    public final ArrayList<Integer> resIds;
    /**
     * Read by message 1; when it is false the row is still rebuilt but the popup is not shown.
     */
    public boolean visible;
    public Handler handler;
    private final Activity activity;
    private final LinearLayout container;
    private final PopupWindow popup;

    public ImageStripPopup(final Activity activity)
    {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
        this.container = new LinearLayout((Context) this.activity);
        this.resIds = new ArrayList<Integer>();
        // -2 is WRAP_CONTENT, so the popup sizes itself to the row of images.
        this.popup = new PopupWindow((View) this.container, -2, -2);
        this.popup.setAnimationStyle(R.style.FadeAnimation);
        // A Handler built with no arguments binds to the looper of the constructing thread, so
        // both messages are handled on that thread.
        this.handler = (Handler) new Handler()
        {
            @Override
            public final void handleMessage(final Message message)
            {
                Intrinsics.checkParameterIsNotNull(message, "message");
                switch (message.what)
                {
                    // 1: rebuild the strip from the queued resources and show it centered
                    case 1:
                    {
                        // Clearing first keeps views from earlier shows from piling up in the row.
                        ImageStripPopup.getContainer(ImageStripPopup.this).removeAllViews();
                        Iterator iterator = ImageStripPopup.getResIds(ImageStripPopup.this).iterator();
                        while (iterator.hasNext())
                        {
                            Number resId = (Integer) iterator.next();
                            ViewGroup group = ImageStripPopup.getContainer(ImageStripPopup.this);
                            Intrinsics.checkExpressionValueIsNotNull(resId, "resId");
                            group.addView((View) ImageStripPopup.createImageView(ImageStripPopup.this, resId.intValue()));
                        }

                        // The popup is shown only while the activity is neither destroyed nor
                        // finishing and the visible flag is set; otherwise only the row is
                        // rebuilt.
                        if (!ImageStripPopup.getActivity(ImageStripPopup.this).isDestroyed()
                                && !ImageStripPopup.getActivity(ImageStripPopup.this).isFinishing()
                                && ImageStripPopup.isVisible(ImageStripPopup.this))
                        {
                            final Window window = ImageStripPopup.getActivity(ImageStripPopup.this).getWindow();
                            Intrinsics.checkExpressionValueIsNotNull(window, "activity.window");
                            // 17 is Gravity.CENTER
                            ImageStripPopup.getPopup(ImageStripPopup.this).showAtLocation(window.getDecorView(), 17, 0, 0);
                            // Emptying the queue after the show means each show displays only the
                            // ids added since the previous show.
                            ImageStripPopup.getResIds(ImageStripPopup.this).clear();
                            ImageStripPopup.scheduleDismiss(ImageStripPopup.this);
                        }
                        break;
                    }
                    // 2: hide the popup
                    case 2:
                    {
                        ImageStripPopup.getPopup(ImageStripPopup.this).dismiss();
                        break;
                    }
                    default:
                    {
                        break;
                    }
                }
            }
        };
    }

    public static final boolean isVisible(final ImageStripPopup receiver)
    {
        return receiver.visible;
    }

    public static final PopupWindow getPopup(final ImageStripPopup receiver)
    {
        return receiver.popup;
    }

    public static final ImageView createImageView(final ImageStripPopup receiver, final int resId)
    {
        ImageView imageView = new ImageView((Context) receiver.activity);
        // The 10-pixel padding on every side spaces the images apart; the values are raw pixels.
        imageView.setPadding(10, 10, 10, 10);
        imageView.setImageResource(resId);
        return imageView;
    }

    public static final ArrayList getResIds(final ImageStripPopup receiver)
    {
        return receiver.resIds;
    }

    public static final Activity getActivity(final ImageStripPopup receiver)
    {
        return receiver.activity;
    }

    public static final LinearLayout getContainer(final ImageStripPopup receiver)
    {
        return receiver.container;
    }

    public static final void scheduleDismiss(final ImageStripPopup receiver)
    {
        Handler handler = receiver.handler;
        if (handler == null)
        {
            Intrinsics.throwNpe();
        }
        // An existing timer is not pushed back: if message 2 is already pending, no new one is
        // sent, so shows repeated within three seconds still close at the first deadline.
        if (!handler.hasMessages(2))
        {
            Handler handler1 = receiver.handler;
            if (handler1 == null)
            {
                Intrinsics.throwNpe();
            }
            // Message 2 arrives 3000 ms after the show and dismisses the popup.
            handler1.sendEmptyMessageDelayed(2, 3000L);
        }
    }

    public final void dismiss()
    {
        Handler handler = this.handler;
        if (handler == null)
        {
            Intrinsics.throwNpe();
        }
        // Passing null removes every pending callback and message, including queued shows and the
        // timed dismissal, so nothing reopens the popup afterwards.
        handler.removeCallbacksAndMessages(null);
        if (this.popup.isShowing())
        {
            this.popup.dismiss();
        }
    }


    /**
     * A marker type whose only instance is the static Companion field; the byte constructor just
     * delegates to the private one.
     */
    public final static class ConstructorMarker
    {
        private ConstructorMarker()
        {
        }

        public ConstructorMarker(final byte paramByte)
        {
            this();
        }
    }
}
