/*
 * Feeds a strip of person cards from a list of PersonItem. Each bind sets the avatar, and the
 * title, call-to-action and badge text localized by the adapter's header text. It fills up to
 * three thumbnail slots from the item's items array and attaches a CollectionClickListener
 * carrying the source name and section. Header, source and section are fixed per adapter and
 * shared by every row.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.ArticleViewPerson;

import java.util.List;

public final class PersonStripAdapter extends RecyclerView.Adapter {

  private List<PersonItem> persons;
  private String headerText;
  private String sourceName;
  private Section trackingInfo;

  @Override
  public int getItemCount() {
    // No cap is applied here, unlike the twenty-item limit in MangaStripAdapter.
    return persons.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.v3_item_strip_person, parent, false);
    return new PersonStripViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final PersonStripViewHolder viewHolder = (PersonStripViewHolder) holder;
    final PersonItem item = persons.get(position);
    final String headerText = this.headerText;
    final String sourceName = this.sourceName;
    final Section trackingInfo = this.trackingInfo;
    viewHolder.personView.setAvatarUrl(item.personAvatarUrl);
    viewHolder.personView.setTextTitle(item.getLocalizedPersonName(headerText));
    String action = item.getLocalizedCta(headerText);
    // A null or empty localized call-to-action falls back to the literal "Check it out".
    if (action == null || "".equals(action)) {
      action = "Check it out";
    }
    viewHolder.personView.setTextAction(action);
    viewHolder.personView.setTextDescription(item.getLocalizedBadge(headerText));
    // Thumbnails fill by index. With two entries, slots 1 and 2 get URLs and slot 3 is set to
    // null. A null or empty array clears all three, so a recycled card never keeps old images.
    if (item.items != null && item.items.length > 0) {
      if (item.items.length > 0) {
        Workspace workspace = Workspace.getInstance();
        // Each URL comes from formatRange with the constant 71 and the entry. Restricted mode
        // passes an empty string, which differs from the null used for an absent slot.
        viewHolder.personView.setThumnail1Url(workspace.isRestricted()
            ? "" : workspace.accountSettings.formatRange(71, item.items[0]));
      } else {
        viewHolder.personView.setThumnail1Url(null);
      }
      if (item.items.length > 1) {
        Workspace workspace = Workspace.getInstance();
        viewHolder.personView.setThumnail2Url(workspace.isRestricted()
            ? "" : workspace.accountSettings.formatRange(71, item.items[1]));
      } else {
        viewHolder.personView.setThumnail2Url(null);
      }
      if (item.items.length > 2) {
        Workspace workspace = Workspace.getInstance();
        viewHolder.personView.setThumnail3Url(workspace.isRestricted()
            ? "" : workspace.accountSettings.formatRange(71, item.items[2]));
      } else {
        viewHolder.personView.setThumnail3Url(null);
      }
    } else {
      viewHolder.personView.setThumnail1Url(null);
      viewHolder.personView.setThumnail2Url(null);
      viewHolder.personView.setThumnail3Url(null);
    }
    // The listener is rebuilt on every bind with this row's item and the adapter's tracking
    // values.
    viewHolder.personView
        .setOnClickListener(new CollectionClickListener(viewHolder, sourceName, trackingInfo, item));
  }

  /**
   * Keeps the caller's list reference, so later edits show only after the adapter is notified.
   */
  public PersonStripAdapter(List<PersonItem> persons, String headerText, String sourceName,
      Section trackingInfo) {
    this.persons = persons;
    this.headerText = headerText;
    this.sourceName = sourceName;
    this.trackingInfo = trackingInfo;
  }

  public static final class PersonStripViewHolder extends RecyclerView.ViewHolder {

    ArticleViewPerson personView;

    public PersonStripViewHolder(View itemView) {
      super(itemView);
      personView = ButterKnife.findById(itemView, R.id.item_strip_person);
    }
  }
}
