/*
 * RecyclerView adapter that shows one row per RockTransaction, using InviteHistoryHolder views
 * inflated from a fixed layout. Binding reads a theme color from the MRStyle attributes, picks the
 * row text by the transaction's extra.subType and shows how long ago updatedAt was. The list is
 * stored by reference, so the caller must notify the adapter after changing it.
 */
package zalsavel;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.parse.RockTransaction;
import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteHistoryHolder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class InviteHistoryAdapter extends RecyclerView.Adapter {
    private List<RockTransaction> transactions;
    private Context context;
    
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        InviteHistoryHolder inviteHistoryHolder = (InviteHistoryHolder) viewHolder;
        RockTransaction transaction = transactions.get(i);
        int intValue = transaction.amount.intValue();
        int[] attrs = R.styleable.MRStyle;
        Context context = this.context;
        // The TypedArray must be recycled after reading; that happens right after the color is
        // read, before any other work.
        TypedArray typedArray = context.obtainStyledAttributes(attrs);
        // Falls back to focus_light when the styled attribute at index 17 is not set.
        int color = typedArray.getColor(17, ContextCompat.getColor(context, R.color.focus_light));
        typedArray.recycle();
        // hex color with the alpha part dropped
        String colorHex = Integer.toHexString(color).substring(2);
        String description;
        Object[] args;
        Spanned spanned;
        switch (transaction.extra.subType) {
            case "inviteFriend":
                inviteHistoryHolder.mImageViewCheck.setVisibility(View.VISIBLE);
                // The signed-up string takes four arguments, in this order: the color, an empty
                // string, the color again and the amount. The result is parsed as HTML.
                args = new Object[]{colorHex, "", colorHex, Integer.valueOf(intValue)};
                spanned = Html.fromHtml(context.getString(R.string.invite_friends_signed_up, args));
                inviteHistoryHolder.mTextDes.setText(spanned);
                break;
            default:
                // Gone, so the check icon takes up no space.
                inviteHistoryHolder.mImageViewCheck.setVisibility(View.GONE);
                // Only non-invite rows reset the avatar to its no-avatar state.
                inviteHistoryHolder.mAvatar.setOnNoAvatar();
                args = new Object[]{colorHex, Integer.valueOf(intValue)};
                // This text is set as plain text and is not parsed as HTML, unlike the invite
                // case.
                description = context.getString(R.string.invite_friends_you_earned, args);
                inviteHistoryHolder.mTextDes.setText(description);
                break;
        }
        // A new formatter is built for each bind. It reads timestamps with milliseconds and a
        // literal Z, taken as UTC.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        long time = 0;
        String timeAgo;
        try {
            // If updatedAt is null or fails to parse, time stays 0 and the age is counted from the
            // Unix epoch.
            time = simpleDateFormat.parse(transaction.updatedAt).getTime();
        } catch (Exception ex) {

        }
        // Elapsed whole seconds; for example, an update 90,000 ms ago gives 90.
        timeAgo = DateTimeUtils.timeAgo(context, (System.currentTimeMillis() - time) / 1000);
        inviteHistoryHolder.mTextDate.setText(timeAgo);
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.v3_item_invite_history_holder, viewGroup, false);
        return new InviteHistoryHolder(view);
    }
    
    public InviteHistoryAdapter(Context context, List<RockTransaction> list) {
        transactions = list;
        this.context = context;
    }
    
    @Override
    public final int getItemCount() {
        // Follows the stored list's current size.
        return transactions.size();
    }
}
